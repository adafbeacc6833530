/*
 * Tests the game's purchase dialogs, opened by the inAppBilling_ requests on the activity that
 * cppCall() returns. SdkPay answers paid only after setPaid(true), and ShadowMainActivity adds
 * each successful purchase to its static magnet, shadow or skip total. Each test chooses a list
 * row, presses the buy button, and checks which total moved.
 */
package com.eltero.mdby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.fdgame.tall_sdk.pay.SdkPay;

import game.ShadowMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The game's purchase requests, made on the activity that cppCall() hands to the native side. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	/**
	 * This holds the activity taken from cppCall() after setup, not the controller's own
	 * reference.
	 */
	private MainActivity game;

	@Before
	public void startGame() {
		Robolectric.buildActivity(MainActivity.class).setup();
		game = (MainActivity) MainActivity.cppCall();
		// The paid flag and the shadow's totals are static and outlive each test, so they are
		// reset before every test.
		SdkPay.setPaid(false);
		ShadowMainActivity.magnets = ShadowMainActivity.shadows = ShadowMainActivity.skips = 0;
	}

	private static AlertDialog shown() {
		shadowOf(Looper.getMainLooper()).idle();
		// This is the newest dialog shown, after posted work has run; it is null if none was
		// shown.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void buy(AlertDialog dialog, int row) {
		// Rows count from zero, so row 1 is the second row; both position and id are set to the
		// row.
		dialog.getListView().performItemClick(null, row, row);
		assertEquals("购  买", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void magnetsSecondRowPaidGivesFour() {
		SdkPay.setPaid(true);
		game.inAppBilling_Magnetic(4);
		buy(shown(), 1);
		assertEquals(4, ShadowMainActivity.magnets);
	}

	@Test
	public void shadowsFourthRowPaidGivesFifteen() {
		SdkPay.setPaid(true);
		game.inAppBilling_Shadow(15);
		buy(shown(), 3);
		assertEquals(15, ShadowMainActivity.shadows);
	}

	@Test
	public void skipsThirdRowPaidGivesSix() {
		SdkPay.setPaid(true);
		game.inAppBilling_Skip(6);
		buy(shown(), 2);
		assertEquals(6, ShadowMainActivity.skips);
	}

	@Test
	public void unpaidPurchaseReachesNothing() {
		game.inAppBilling_Magnetic(1);
		AlertDialog dialog = shown();
		buy(dialog, 0);
		// An unpaid answer still closes the dialog but adds nothing to any total.
		assertFalse(dialog.isShowing());
		assertEquals(0, ShadowMainActivity.magnets + ShadowMainActivity.shadows + ShadowMainActivity.skips);
	}

	@Test
	public void oneDialogAtATimeUntilCancelled() {
		game.inAppBilling_Magnetic(1);
		AlertDialog magnets = shown();
		// While the magnet dialog is up, these four requests must open nothing new.
		game.inAppBilling_Magnetic(4);
		game.inAppBilling_Shadow(2);
		game.inAppBilling_Skip(3);
		game.inAppBilling_UnlockAll();
		assertEquals(magnets, shown());
		// getShownDialogs counts every dialog shown so far, not just open ones, so it reads 2 once
		// the skip dialog follows.
		assertEquals(1, ShadowDialog.getShownDialogs().size());

		press(magnets, DialogInterface.BUTTON_NEGATIVE);
		assertEquals("取  消", magnets.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		game.inAppBilling_Skip(1);
		AlertDialog skips = shown();
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertEquals("5元      增加1个电池", skips.getListView().getItemAtPosition(0));
	}

	@Test
	public void unlockAllShowsItsMessageThenLetsPurchasesThrough() {
		game.inAppBilling_UnlockAll();
		AlertDialog unlockAll = shown();
		assertEquals("完成上一章节时自动解锁", ((ShadowAlertDialog) shadowOf(unlockAll)).getMessage().toString());

		// Accepting the unlock-all message must leave later requests free to open their dialogs.
		press(unlockAll, DialogInterface.BUTTON_POSITIVE);
		game.inAppBilling_Magnetic(1);
		assertEquals("2元      增加1个磁铁", shown().getListView().getItemAtPosition(0));
	}
}
