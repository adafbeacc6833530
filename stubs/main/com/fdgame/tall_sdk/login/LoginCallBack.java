/*
 * Stand-in for the tall_sdk sign-in service's callback.
 */
package com.fdgame.tall_sdk.login;

public interface LoginCallBack {
	void loginSuccess();

	void loginFail();
}
