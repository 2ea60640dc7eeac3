/*
 * An Application subclass that adds nothing to the platform's Application.
 */
package com.quicksdk.apiadapter.btgo_804;

import android.app.Application;

public class ChannelApplication extends Application {
}
