/* Stand-in for the MSA OAID SDK (com.bun.miitmdid), which is not served by any registry. */
/* It answers as a device without an OAID service: InitSdk returns 1008612 (device not */
/* supported) and never calls the listener. Only after a test's own setOaid call does the */
/* device have one: InitSdk then calls OnSupport(true, supplier) at once and returns 0. */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MdidSdkHelper {
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    /** The device's OAID; null means the device has no OAID service. */
    public static String oaid;
    public static int initCount;

    /** For tests: gives the device an OAID service that answers with this id. */
    public static void setOaid(String oaid) {
        MdidSdkHelper.oaid = oaid;
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        initCount++;
        String id = oaid;
        if (id == null) {
            return INIT_ERROR_DEVICE_NOSUPPORT;
        }
        if (listener != null) {
            listener.OnSupport(true, new Supplier(id));
        }
        return 0;
    }

    /** Public, as the app reads its getters by reflection. VAID and AAID are not set here. */
    public static class Supplier implements IdSupplier {
        private final String oaid;

        public Supplier(String oaid) {
            this.oaid = oaid;
        }

        @Override
        public String getOAID() {
            return oaid;
        }

        @Override
        public String getVAID() {
            return "";
        }

        @Override
        public String getAAID() {
            return "";
        }
    }
}
