/*
 * Collects the device's advertising identifiers (OAID, VAID, AAID) and reports readiness through a
 * callback. requestIds starts two separate lookups: DeviceID fills thirdOaid, and a reflective
 * call into MSA SDK classes registers a dynamic proxy listener whose OnSupport fills oaid, vaid
 * and aaid. markReady is reached from the skip check, from that listener and from a 2000 ms
 * timeout. It takes the stored callback under the instance lock, so onComplete is posted to the
 * main thread at most once per stored callback. The getters turn null into an empty string, and
 * for VAID, AAID and the fallback OAID they consult the SdkContext OAID provider.
 */
package com.brivivia.sdk.common.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.brivivia.android.oaid.DeviceID;
import com.brivivia.android.oaid.IGetter;
import com.brivivia.framework.debug.LogUtil;
import com.brivivia.sdk.common.core.SdkContext;
import com.brivivia.sdk.common.utils.DensityUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * oaid 获取帮助类
 */
public class OaidHelper {
    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built object.
     */
    public static volatile OaidHelper instance;

    /**
     * Set by markReady and never reset to false.
     */
    public boolean ready;

    public String oaid;

    public String vaid;

    public String aaid;

    /**
     * Written only by the DeviceID completion callback, which touches neither ready nor the stored
     * callback.
     */
    public String thirdOaid;

    /**
     * Held until markReady takes it; a later requestIds call replaces it.
     */
    public OaidCallback callback;

    public static OaidHelper getInstance() {
        if (instance == null) {
            synchronized (OaidHelper.class) {
                if (instance == null) {
                    instance = new OaidHelper();
                }
            }
        }

        return instance;
    }

    /**
     * Must be called on a thread with a Looper, since the timeout uses new Handler() bound to the
     * calling thread.
     */
    public void requestIds(Context context, OaidCallback callback) {
        this.callback = callback;

        // Errors here are only logged; thirdOaid then stays null and getThirdOaid returns an empty
        // string.
        DeviceID.getOAID(context, new IGetter() {
            @Override
            public void onOAIDGetError(Exception error) {
                LogUtil.d("--thirdOaid="+error.getMessage());
            }

            @Override
            public void onOAIDGetComplete(String result) {
                thirdOaid = result;
                LogUtil.d("--thirdOaid=" + thirdOaid);
            }
        });

        // 不走 MSA SDK 时直接标记就绪
        if (DensityUtil.shouldSkipOaidSdk(SdkContext.getContext())) {
            markReady(false);
            return;
        }

        // 防止意外无法通知ready
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                markReady(false);
            }
        }, 2000);

        try {
            // Any reflective failure, such as a missing class or method, lands in the outer catch,
            // which leaves the timeout to mark ready.
            Class<?> jLibraryClass = Class.forName("com.bun.miitmdid.core.JLibrary");
            jLibraryClass.getMethod("InitEntry", Context.class).invoke(null, context);
            final Class<?> callbackClass = Class.forName("com.bun.supplier.IIdentifierListener");
            // The proxy implements the SDK listener interface at runtime, so the SDK is not needed
            // at compile time; every call returns null, and only OnSupport is acted on.
            Object identifierListener = Proxy.newProxyInstance(callbackClass.getClassLoader(),
                    new Class<?>[]{callbackClass},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) {
                            try {
                                if ("OnSupport".equals(method.getName())) {
                                    // args[0] is the support flag and args[1] the supplier; ids
                                    // are read only when both indicate support, otherwise they
                                    // stay null.
                                    boolean isSupport = (Boolean) args[0];
                                    Object supplier = args[1];
                                    if (supplier != null && isSupport) {
                                        Class<?> supplierClass = supplier.getClass();
                                        oaid = (String) supplierClass.getMethod("getOAID").invoke(supplier);
                                        vaid = (String) supplierClass.getMethod("getVAID").invoke(supplier);
                                        aaid = (String) supplierClass.getMethod("getAAID").invoke(supplier);
                                    }
                                    // markReady can run twice, from this callback and from the
                                    // timeout; the callback is taken by the first call, so
                                    // onComplete fires once.
                                    markReady(true);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }
                    });
            // InitSdk receives the proxy listener; ids arrive only if OnSupport is later invoked
            // on it.
            Class<?> mdidSdkHelperClass = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            ((Integer) mdidSdkHelperClass.getMethod("InitSdk",
                    Context.class, boolean.class, callbackClass).invoke(null, context, true, identifierListener)).intValue();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void markReady(boolean needNotify) {
        final OaidCallback pending;
        // notifyAll wakes any thread waiting on this instance's monitor for readiness.
        synchronized (this) {
            ready = true;
            notifyAll();
            // Taken under the lock, so a second call finds none and posts nothing.
            pending = callback;
            callback = null;
        }
        if (pending != null) {
            // onComplete runs on the main looper, outside the lock, whatever thread markReady ran
            // on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    pending.onComplete();
                }
            });

        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The empty string is stored back into the field, so later calls return the same value.
     */
    public String getOaid() {
        if (oaid == null) {
            oaid = "";
        }
        return oaid;
    }

    public String getVaid() {
        // Only an empty value is refilled from the SdkContext OAID provider; a non-empty value
        // is kept once set.
        if (TextUtils.isEmpty(vaid)) {
            if (SdkContext.getOaidProvider() != null) {
                vaid = SdkContext.getOaidProvider().getVAID();
            }
        }
        if (vaid == null) {
            vaid = "";
        }
        return vaid;
    }

    /**
     * Same refill rule as getVaid: only an empty value is fetched from the provider.
     */
    public String getAaid() {
        if (TextUtils.isEmpty(aaid)) {
            if (SdkContext.getOaidProvider() != null) {
                aaid = SdkContext.getOaidProvider().getAAID();
            }
        }
        if (aaid == null) {
            aaid = "";
        }
        return aaid;
    }

    public String getThirdOaid() {
        if (thirdOaid == null) {
            thirdOaid = "";
        }
        return thirdOaid;
    }

    /**
     * Order of precedence: SDK oaid, then thirdOaid, then the SdkContext OAID provider's OAID; the
     * result is never null and is not cached.
     */
    public String getOaidWithFallback() {
        String oaid = "";
        // The local variable shadows the field; this.oaid is the value from the SDK listener.
        if (!TextUtils.isEmpty(this.oaid)) {
            // 当前设备支持OAID
            oaid = this.oaid;
        } else if (!TextUtils.isEmpty(thirdOaid)) {
            // 当前设备支持OAID(三方接口)
            oaid = thirdOaid;
        } else {
            // 当前设备不支持
            if (SdkContext.getOaidProvider() != null) {
                oaid = SdkContext.getOaidProvider().getOAID();
            }
        }
        if (oaid == null) {
            oaid = "";
        }
        return oaid;
    }

    public static interface OaidCallback {
        void onComplete();
    }
}
