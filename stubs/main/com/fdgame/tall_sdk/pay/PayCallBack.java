/*
 * Stand-in for the tall_sdk billing service's callback.
 */
package com.fdgame.tall_sdk.pay;

public interface PayCallBack {
	void paySuccess(String payId);

	void payFail(String payId);
}
