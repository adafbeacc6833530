/*
 * Stand-in for the tall_sdk lifecycle service, which can't be had here:
 * activityLifeCycle_onCreate answers initFail(); the other steps do nothing.
 */
package com.fdgame.tall_sdk.activitylifecycle;

import android.app.Activity;

public class ActivityLifeCycleSdk {
	public void activityLifeCycle_onCreate(Activity activity, SdkInitCallBack callBack) {
		callBack.initFail();
	}

	public void activityLifeCycle_onStart() {
	}

	public void activityLifeCycle_onResume() {
	}

	public void activityLifeCycle_onPause() {
	}

	public void activityLifeCycle_onStop() {
	}

	public void activityLifeCycle_onDestp() {
	}
}
