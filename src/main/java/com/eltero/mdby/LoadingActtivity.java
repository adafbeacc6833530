/*
 * Shows a full-screen start page with a background image read from the app's assets and a start
 * button near the bottom. Tapping the button hands control to the login SDK, and whichever way its
 * callback reports back, the screen opens MainActivity and closes itself.
 */
package com.eltero.mdby;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fdgame.tall_sdk.login.LoginCallBack;
import com.fdgame.tall_sdk.login.SdkLogin;

import java.io.IOException;
import java.io.InputStream;

public class LoadingActtivity extends Activity {

	private SdkLogin mSdkLogin;
	
	private double scaleWidth, scaleHeight;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSdkLogin = new SdkLogin();//login Sdk初始化
		RelativeLayout layout = new RelativeLayout(this);
        AssetManager assets = getResources().getAssets();
        try {
            // If the asset cannot be opened, only a stack trace is printed; the layout has no
            // background, but the button is still added.
            InputStream in = assets.open("banghao.png");
            Drawable backgroundImage = new BitmapDrawable(BitmapFactory.decodeStream(in));
            layout.setBackgroundDrawable(backgroundImage);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
		ImageView btn_startGame = new ImageView(this);
		btn_startGame.setImageResource(R.drawable.startgame);
		btn_startGame.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both callback branches call gotoGame, so a failed login still leads into the
				// game.
				mSdkLogin.toLogin(LoadingActtivity.this, new LoginCallBack() {
					
					@Override
					public void loginSuccess() {
						gotoGame();
					}
					@Override
					public void loginFail() {
						gotoGame();
					}
				});
			}
		});
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);// 靠底部
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// bottomMargin is in pixels, so the visible gap changes with screen density.
		layoutParams.bottomMargin = 100;
		layout.addView(btn_startGame, layoutParams);

		// requestWindowFeature must run before setContentView, so the title and full-screen
		// settings are applied just before the layout is attached.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(layout);
	}

	private void gotoGame() {
		// finish removes this screen from the back stack, so Back from the game does not return
		// here.
		startActivity(new Intent(LoadingActtivity.this, MainActivity.class));
		finish();
	}
}
