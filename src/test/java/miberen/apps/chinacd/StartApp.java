/*
 * Starts MainActivity in Robolectric as the system would, draws its window into a bitmap and saves
 * it as target/screenshot.png. It also prints the selected lesson and track and the text of every
 * visible button. NATIVE graphics mode makes the drawing produce real pixels.
 */
package miberen.apps.chinacd;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, saves the screen to target/screenshot.png and prints what it
 * shows. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Posted layout and startup work must run first, or the decor view may still have zero
		// size and createBitmap would throw.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Lesson: " + activity.spinBai.getSelectedItem() + ", track: "
				+ activity.spinCau.getSelectedItem());
		printButtons(root);
		System.out.println("Screenshot: target/screenshot.png");
	}

	/**
	 * Walks the view tree depth-first. A Button is printed only when it and its ancestors are
	 * visible. A hidden Button is skipped, and its subtree is not walked, because a Button is not
	 * a ViewGroup.
	 */
	private void printButtons(View view) {
		if (view instanceof Button && view.isShown()) {
			System.out.println("Button: " + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printButtons(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
