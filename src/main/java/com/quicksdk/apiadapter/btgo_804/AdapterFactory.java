/*
 * Gives the framework this channel's adapters. Each method returns the shared singleton of its
 * adapter class, so repeated calls yield the same object and whatever state that singleton keeps.
 */
package com.quicksdk.apiadapter.btgo_804;

import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.apiadapter.IAdapterFactory;
import com.quicksdk.apiadapter.IExtendAdapter;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.apiadapter.IUserAdapter;

public class AdapterFactory implements IAdapterFactory {

	

	public IPayAdapter adtPay() {
		return PayAdapter.getInstance();
	}

	public IUserAdapter adtUser() {
		return UserAdapter.getInstance();
	}

	public ISdkAdapter adtSdk() {
		return SdkAdapter.getInstance();
	}

	public IActivityAdapter adtActivity() {
		return ActivityAdapter.getInstance();
	}

	public IExtendAdapter adtExtend() {

		return ExtendAdapter.getInstance();
	}

}
