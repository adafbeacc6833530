/*
 * Stand-in for the game's native library "game", which can't be loaded here:
 * a Robolectric shadow of MainActivity's called native methods that keeps the
 * totals they bring, as the game's stock would.
 */
package game;

import com.eltero.mdby.MainActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(MainActivity.class)
public class ShadowMainActivity extends ShadowActivity {
	public static int magnets, shadows, skips;

	@Implementation
	protected static void buyMagneticSuccess(int magneticNum) {
		magnets += magneticNum;
	}

	@Implementation
	protected static void buyShadowSuccess(int shadowNum) {
		shadows += shadowNum;
	}

	@Implementation
	protected static void buySkipSuccess(int skipNum) {
		skips += skipNum;
	}
}
