/* Stand-in for the MSA OAID SDK (com.bun.supplier), which is not served by any registry: */
/* the device ids the SDK hands to IIdentifierListener. */
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
