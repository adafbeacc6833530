/*
 * Stand-in for the tall_sdk sign-in service, which can't be had here:
 * toLogin answers loginFail(), there being no sign-in service.
 */
package com.fdgame.tall_sdk.login;

import android.app.Activity;

public class SdkLogin {
	public void toLogin(Activity activity, LoginCallBack callBack) {
		callBack.loginFail();
	}
}
