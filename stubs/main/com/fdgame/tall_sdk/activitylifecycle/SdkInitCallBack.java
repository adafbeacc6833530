/*
 * Stand-in for the tall_sdk lifecycle service's callback.
 */
package com.fdgame.tall_sdk.activitylifecycle;

public interface SdkInitCallBack {
	void initSuccess();

	void initFail();
}
