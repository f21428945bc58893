/*
 * Checks PaletteUtils: the conversions between RGB and RYB triples, the hue map and its inverse,
 * and the styling that writes a colour's hex code onto a button.
 */
package ru.cyvetec.mixpalette;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaletteUtilsTest {

	@Test
	public void rgbAndRybConvertBothWays() {
		// Green becomes full yellow plus blue in RYB and converts back, cyan gives half yellow,
		// and an equal grey stays the same in both directions.
		assertArrayEquals(new int[] {0, 255, 255}, PaletteUtils.rgbToRyb(0, 255, 0));
		assertArrayEquals(new int[] {0, 255, 0}, PaletteUtils.rybToRgb(0, 255, 255));
		assertArrayEquals(new int[] {0, 127, 255}, PaletteUtils.rgbToRyb(0, 255, 255));
		assertArrayEquals(new int[] {128, 128, 128}, PaletteUtils.rgbToRyb(128, 128, 128));
		assertArrayEquals(new int[] {128, 128, 128}, PaletteUtils.rybToRgb(128, 128, 128));
	}

	@Test
	public void hueMapsInterpolateAndGiveZeroOutsideTheCircle() {
		// Hues that fall between the map's points are interpolated. Values below 0, or 360 and
		// above, give 0 and do not wrap around.
		assertEquals(88.33f, PaletteUtils.hueMap(140), 0.01f);
		assertEquals(339.33f, PaletteUtils.hueMap(350), 0.01f);
		assertEquals(35f, PaletteUtils.inverseHueMap(20), 0.001f);
		assertEquals(350.32f, PaletteUtils.inverseHueMap(340), 0.01f);
		assertEquals(0f, PaletteUtils.hueMap(-1), 0f);
		assertEquals(0f, PaletteUtils.hueMap(360), 0f);
		assertEquals(0f, PaletteUtils.inverseHueMap(400), 0f);
	}

	@Test
	public void styleButtonShowsHexInAReadableTextColour() {
		Button button = new Button(RuntimeEnvironment.getApplication());
		// With the flag set to true, the text size is 6sp, and this mid blue gets dark grey text.
		PaletteUtils.styleButton(button, 0xFF336699, true);
		assertEquals("336699", button.getText().toString());
		assertEquals(Color.DKGRAY, button.getCurrentTextColor());
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6,
				button.getResources().getDisplayMetrics()), button.getTextSize(), 0.01f);

		PaletteUtils.styleButton(button, 0xFF202020, false);
		assertEquals(Color.WHITE, button.getCurrentTextColor());
		// A dark colour gets white text. A colour whose alpha is below FF is written as # and all
		// eight hex digits, and this light one gets black text.
		PaletteUtils.styleButton(button, 0x80EEEBEB, false);
		assertEquals("#80EEEBEB", button.getText().toString());
		assertEquals(Color.BLACK, button.getCurrentTextColor());
	}
}
