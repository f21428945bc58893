/*
 * Checks the mixing screen. A stored palette shows as ratio bars, the result button shows the mix
 * as a hex code, and moving a bar both changes the mix and saves its ratio. The helpers start a
 * new main activity, find a row's ratio bar and read the result text.
 */
package ru.cyvetec.mixpalette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	static ThumbSeekBar ratioBar(MainActivity activity, int row) {
		ListView list = (ListView) activity.findViewById(R.id.list);
		return (ThumbSeekBar) list.getChildAt(row).findViewById(R.id.ratio);
	}

	static String result(MainActivity activity) {
		return ((Button) activity.findViewById(R.id.result)).getText().toString();
	}

	@Test
	public void barsMixThePaletteAndKeepTheirRatios() {
		ColorStore colorStore = new ColorStore(start());
		assertEquals(60, colorStore.getMainColors().size());
		// Writes the palette straight under its storage key, so the next start loads red and
		// yellow.
		colorStore.saveColors(Arrays.asList(new MixColor(0xFFFF0000, "red"),
				new MixColor(0xFFFFFF00, "yellow")), "new_mix_palette_palette");

		MainActivity activity = start();
		assertEquals(2, ((ListView) activity.findViewById(R.id.list)).getChildCount());
		// Red and yellow at equal ratios give this code, and the result text starts with a space.
		assertEquals(" 7F3F00", result(activity));
		ratioBar(activity, 0).setProgress(3);
		// A 3 to 1 ratio moves the mix toward red, and the new ratio is saved at once, with no
		// other step.
		assertEquals(" BF2F00", result(activity));
		assertEquals(3, colorStore.loadPaletteColors().get(0).ratio);

		// A new activity reads the saved ratio back, so both the bar position and the mix are the
		// same.
		activity = start();
		assertEquals(3, ratioBar(activity, 0).getProgress());
		assertEquals(" BF2F00", result(activity));
		Drawable thumb = new ColorDrawable(0xFF00FF00);
		ratioBar(activity, 1).setThumb(thumb);
		assertSame(thumb, ratioBar(activity, 1).getThumb());
	}

	@Test
	public void aColourMixedWithItselfStaysItself() {
		new ColorStore(start()).saveColors(Arrays.asList(new MixColor(0xFFC9C9C9, "grey"),
				new MixColor(0xFFC9C9C9, "grey")), "new_mix_palette_palette");
		// Two equal greys must mix back to the same code, so the mixing round trip keeps this
		// colour exactly.
		assertEquals(" C9C9C9", result(start()));
	}
}
