/*
 * Stand-in for the tall_sdk billing service, which can't be had here:
 * toPay answers unpaid, payFail(payCode). Only a test's own call to
 * setPaid(true) makes it answer paySuccess(payCode).
 */
package com.fdgame.tall_sdk.pay;

import android.app.Activity;

public class SdkPay {
	private static boolean paid;

	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public void toPay(Activity activity, PayCallBack callBack, String payCode) {
		if (paid) {
			callBack.paySuccess(payCode);
		} else {
			callBack.payFail(payCode);
		}
	}
}
