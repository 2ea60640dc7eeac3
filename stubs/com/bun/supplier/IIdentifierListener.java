/* Stand-in for the MSA OAID SDK (com.bun.supplier), which is not served by any registry: */
/* the listener MdidSdkHelper.InitSdk calls with the device's id supplier. */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
