/* Stand-in for the ipaynow payment plugin (com.ipaynow.plugin), which is not served by any */
/* registry: the pay result the plugin hands to ReceivePayResult. respCode: "00" paid, */
/* "01" failed, "02" cancelled, "03" unknown. */
package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {
    public String respCode;
    public String errorCode;
    public String respMsg;
}
