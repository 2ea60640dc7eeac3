/* Stand-in for the ipaynow payment plugin (com.ipaynow.plugin), which is not served by any */
/* registry: the receiver of the plugin's pay result. */
package com.ipaynow.plugin.manager.route.impl;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {
    void onIpaynowTransResult(ResponseParams response);
}
