/*
 * Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here:
 * it shows one plain solid-colour view where the engine would draw its scenes.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View scene = new View(this);
		scene.setBackgroundColor(Color.rgb(0x6A, 0x1B, 0x9A));
		setContentView(scene);
	}
}
