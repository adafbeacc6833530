/*
 * Builds a full-screen splash from an asset image, then posts a delayed task that opens
 * LoadingActtivity and finishes this activity. The app therefore moves from the splash to the
 * login screen and then to the game.
 */
package com.eltero.mdby;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import java.io.IOException;
import java.io.InputStream;

/**
 * 启动界面，3秒后跳转到加载界面
 */
public class StatActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
        AssetManager assets = getResources().getAssets();
        try {
            // A missing or unreadable asset only prints a trace; an empty layout is shown and the
            // timer still runs.
            InputStream in = assets.open("game_splash.jpg");
            Drawable backgroundImage = new BitmapDrawable(BitmapFactory.decodeStream(in));
            layout.setBackground(backgroundImage);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
		// Must come before setContentView, because requesting a window feature after content is
		// set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(layout);

		// The Handler is bound to this thread's looper. After 3000 ms the task runs, and finish
		// keeps Back from returning to the splash.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivity(new Intent(StatActivity.this, LoadingActtivity.class));
				finish();
			}
		}, 3000);
	}
}
