/*
 * Hosts the Cocos2d-x game and connects it to a pay SDK and an activity lifecycle SDK. The game
 * asks for a purchase through an inAppBilling method, which only records itemNum and posts a
 * message to mHandler. The handler then shows one of four prebuilt dialogs. Pressing buy turns the
 * checked row into a pay code for SdkPay, and the success callback maps the returned id back to an
 * item count that is passed into native code. The dialogs share the builderIsShowing and select
 * state.
 */
package com.eltero.mdby;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fdgame.tall_sdk.activitylifecycle.ActivityLifeCycleSdk;
import com.fdgame.tall_sdk.activitylifecycle.SdkInitCallBack;
import com.fdgame.tall_sdk.pay.PayCallBack;
import com.fdgame.tall_sdk.pay.SdkPay;

import org.cocos2dx.lib.Cocos2dxActivity;

@SuppressLint("NewApi")
public class MainActivity extends Cocos2dxActivity {
	private ProgressDialog mProgressDialog;// 进度条
	/**
	 * Static handle to the running instance, set in onCreate and returned by cppCall; it is null
	 * until the first onCreate and afterwards points at the most recently created instance.
	 */
	public static Object activity;
	SharedPreferences sp;
	/**
	 * Index of the checked row in whichever package dialog is open. All three package dialogs
	 * write it and their buy buttons read it, so the handler resets it to 0 to match the
	 * preselected first row.
	 */
	private int select;

	private ActivityLifeCycleSdk mActivityLifeCycleSdk;
	private SdkPay mSdkPay;

	/**
	 * True from the moment the handler shows a dialog until that dialog's dismiss listener fires;
	 * while it is true, new purchase requests are dropped rather than queued.
	 */
	private boolean builderIsShowing;
	private AlertDialog.Builder magneticBuilder;
	private AlertDialog.Builder shadowBuilder;
	private AlertDialog.Builder skipBuilder;
	private AlertDialog.Builder unlockAllBuilder;

	public static int itemNum;
	public static int buyIndex;

	/**
	 * Pay codes sent to SdkPay and compared with the id it reports. Each must be unique across all
	 * packages because paySuccess matches on the id alone; for example, "3" grants 7 magnets.
	 */
	public static final String payCode_1magnetic = "1";
	public static final String payCode_4magnetic = "2";
	public static final String payCode_7magnetic = "3";
	public static final String payCode_13magnetic = "4";

	public static final String payCode_2shadow = "5";
	public static final String payCode_5shadow = "6";
	public static final String payCode_9shadow = "7";
	public static final String payCode_15shadow = "8";

	public static final String payCode_1skip = "9";
	public static final String payCode_3skip = "10";
	public static final String payCode_6skip = "11";
	public static final String payCode_10skip = "12";

	public static final String payCode_unlockAll = "13";

	/**
	 * This Handler is bound to the thread that constructs the activity, so the dialogs are shown
	 * there even when an inAppBilling method is called from another thread. What 0 shows the
	 * already-bought toast; 1 to 4 open the magnet, shadow, skip and unlock dialogs.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(MainActivity.this, "您已经购买过此商品", Toast.LENGTH_LONG)
						.show();
				break;
			case 1:
				if (!builderIsShowing) {
					builderIsShowing = true;
					select = 0;// 默认为选用0
					magneticBuilder.show();
				}
				break;
			case 2:
				if (!builderIsShowing) {
					builderIsShowing = true;
					select = 0;// 默认为选用0
					shadowBuilder.show();
				}
			case 3:
				if (!builderIsShowing) {
					builderIsShowing = true;
					select = 0;// 默认为选用0
					skipBuilder.show();
				}
			case 4:
				if (!builderIsShowing) {
					builderIsShowing = true;
					select = 0;// 默认为选用0
					unlockAllBuilder.show();
				}
				break;
			}
		}
	};
	static {
		// Loads the native game library when the class is first used, before any of the native
		// methods declared at the end can be called.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivityLifeCycleSdk = new ActivityLifeCycleSdk();
		mSdkPay = new SdkPay();

		activity = this;

		magneticBuilder = new AlertDialog.Builder(this);
		magneticBuilder.setIcon(R.drawable.ic_launcher);
		magneticBuilder.setTitle("请您选择购买的套餐");
		String[] magneticSet = { "2元      增加1个磁铁", "6元      增加4个磁铁",
				"10元    增加7个磁铁", "16元    增加13个磁铁" };
		// Row 0 is checked at first. This listener only records the tapped row; the purchase waits
		// for the buy button.
		magneticBuilder.setSingleChoiceItems(magneticSet, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						select = which;
					}
				});
		magneticBuilder.setPositiveButton("购  买",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Example: the user checks the third row, so select is 2 and payCode
						// becomes "3". When SdkPay reports success with payId "3", native code
						// receives 7.
						String payCode = "";
						if (select == 0) {
							payCode = payCode_1magnetic;
						} else if (select == 1) {
							payCode = payCode_4magnetic;
						} else if (select == 2) {
							payCode = payCode_7magnetic;
						} else if (select == 3) {
							payCode = payCode_13magnetic;
						}
						mSdkPay.toPay(MainActivity.this, new PayCallBack() {
							public void paySuccess(String payId) {
								// The grant follows the id the SDK reports, not select, so it
								// matches the code that was actually paid for.
								if (payId.equals(MainActivity.payCode_1magnetic)) {
									buyMagneticSuccess(1);
								} else if (payId
										.equals(MainActivity.payCode_4magnetic)) {
									buyMagneticSuccess(4);
								} else if (payId
										.equals(MainActivity.payCode_7magnetic)) {
									buyMagneticSuccess(7);
								} else if (payId
										.equals(MainActivity.payCode_13magnetic)) {
									buyMagneticSuccess(13);
								}
							}
							// A failed payment grants nothing and shows no message.
							@Override
							public void payFail(String payId) {
							}
						}, payCode);
					}
				});
		magneticBuilder.setNegativeButton("取  消", null);
		// Clears the guard however the dialog closes, whether by buy, cancel, Back or an outside
		// tap, so the next request can open a dialog.
		magneticBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				builderIsShowing = false;
			}
		});

		// Built like the magnet dialog; rows map to codes "5" to "8" and grant 2, 5, 9 or 15
		// shadows.
		shadowBuilder = new AlertDialog.Builder(this);
		shadowBuilder.setIcon(R.drawable.ic_launcher);
		shadowBuilder.setTitle("请您选择购买的套餐");
		String[] shadowSet = { "4元      增加2个影子", "8元      增加5个影子",
				"12元    增加9个影子", "18元    增加15个影子" };
		shadowBuilder.setSingleChoiceItems(shadowSet, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						select = which;
					}
				});
		shadowBuilder.setPositiveButton("购  买",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String payCode = "";
						if (select == 0) {
							payCode = payCode_2shadow;
						} else if (select == 1) {
							payCode = payCode_5shadow;
						} else if (select == 2) {
							payCode = payCode_9shadow;
						} else if (select == 3) {
							payCode = payCode_15shadow;
						}
						mSdkPay.toPay(MainActivity.this, new PayCallBack() {
							@Override
							public void paySuccess(String payId) {
								if (payId.equals(MainActivity.payCode_2shadow)) {
									buyShadowSuccess(2);
								} else if (payId
										.equals(MainActivity.payCode_5shadow)) {
									buyShadowSuccess(5);
								} else if (payId
										.equals(MainActivity.payCode_9shadow)) {
									buyShadowSuccess(9);
								} else if (payId
										.equals(MainActivity.payCode_15shadow)) {
									buyShadowSuccess(15);
								}
							}
							@Override
							public void payFail(String payId) {
							}
						}, payCode);
					}
				});
		shadowBuilder.setNegativeButton("取  消", null);
		shadowBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				builderIsShowing = false;
			}
		});

		// Same pattern; rows map to codes "9" to "12" and pass 1, 3, 6 or 10 to buySkipSuccess.
		skipBuilder = new AlertDialog.Builder(this);
		skipBuilder.setIcon(R.drawable.ic_launcher);
		skipBuilder.setTitle("请您选择购买的套餐");
		String[] skipSet = { "5元      增加1个电池", "9元      增加3个电池",
				"15元    增加6个电池", "20元    增加10个电池" };
		skipBuilder.setSingleChoiceItems(skipSet, 0,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						select = which;
					}
				});
		skipBuilder.setPositiveButton("购  买",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String payCode = "";
						if (select == 0) {
							payCode = payCode_1skip;
						} else if (select == 1) {
							payCode = payCode_3skip;
						} else if (select == 2) {
							payCode = payCode_6skip;
						} else if (select == 3) {
							payCode = payCode_10skip;
						}
						mSdkPay.toPay(MainActivity.this, new PayCallBack() {
							@Override
							public void paySuccess(String payId) {
								if (payId.equals(MainActivity.payCode_1skip)) {
									buySkipSuccess(1);
								} else if (payId
										.equals(MainActivity.payCode_3skip)) {
									buySkipSuccess(3);
								} else if (payId
										.equals(MainActivity.payCode_6skip)) {
									buySkipSuccess(6);
								} else if (payId
										.equals(MainActivity.payCode_10skip)) {
									buySkipSuccess(10);
								}
							}
							@Override
							public void payFail(String payId) {
								
							}
						}, payCode);
					}
				});
		skipBuilder.setNegativeButton("取  消", null);
		skipBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				builderIsShowing = false;
			}
		});
		// This dialog only shows a message and starts no payment; either button just closes it,
		// which resets the guard.
		unlockAllBuilder = new AlertDialog.Builder(this);
		unlockAllBuilder.setIcon(R.drawable.ic_launcher);
		unlockAllBuilder.setMessage("完成上一章节时自动解锁");
		unlockAllBuilder.setNegativeButton("取消", null);
		unlockAllBuilder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		unlockAllBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				builderIsShowing = false;
			}
		});

		// Runs after all dialogs are built. Both init callbacks are empty, so startup goes on the
		// same way whether init succeeds or fails.
		mActivityLifeCycleSdk.activityLifeCycle_onCreate(this, new SdkInitCallBack() {
			
			@Override
			public void initSuccess() {
				
			}
			@Override
			public void initFail() {
				
			}
		});
	}

	/**
	 * Each lifecycle override calls super first and then forwards the same event to the lifecycle
	 * SDK, so it sees every step from create to destroy.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		mActivityLifeCycleSdk.activityLifeCycle_onStart();
	}
	@Override
	protected void onResume() {
		super.onResume();
		mActivityLifeCycleSdk.activityLifeCycle_onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
		mActivityLifeCycleSdk.activityLifeCycle_onPause();
	}
	@Override
	protected void onStop() {
		super.onStop();
		mActivityLifeCycleSdk.activityLifeCycle_onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mActivityLifeCycleSdk.activityLifeCycle_onDestp();
	}
	public static Object cppCall() {
		return activity;
	}

	/**
	 * Stores the count and leaves the dialog to mHandler, which drops the request if a dialog is
	 * already open.
	 */
	public void inAppBilling_Magnetic(int iItemNum) {
		itemNum = iItemNum;
		Message msg = mHandler.obtainMessage();
		msg.what = 1;
		mHandler.sendMessage(msg);
	}

	public void inAppBilling_Shadow(int iItemNum) {
		itemNum = iItemNum;
		Message msg = mHandler.obtainMessage();
		msg.what = 2;
		mHandler.sendMessage(msg);
	}

	public void inAppBilling_Skip(int iItemNum) {
		itemNum = iItemNum;
		Message msg = mHandler.obtainMessage();
		msg.what = 3;
		mHandler.sendMessage(msg);
	}

	public void inAppBilling_UnlockAll() {
		Message msg = mHandler.obtainMessage();
		if ("".equals("")) {
			msg.what = 4;
			mHandler.sendMessage(msg);
		} else {
			msg.what = 0;
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Implemented in the native library loaded above; the pay callbacks call the buy*Success
	 * methods with the number of items granted.
	 */
	public static native void buyChapterSuccess();// 解锁关卡完毕后调用

	public static native void buyMagneticSuccess(int magneticNum);

	public static native void buyShadowSuccess(int shadowNum);

	public static native void buySkipSuccess(int skipNum);
}
