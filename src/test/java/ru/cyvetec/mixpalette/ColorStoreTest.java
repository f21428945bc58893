/*
 * Checks ColorStore's storage under Robolectric: seeding the default main list, saving and loading
 * named lists, appending, turning a position string into colours, and saving the table and
 * palette. Each test gets a new instance and so a new store. Most tests call initDefaults first so
 * the main list holds its 60 defaults.
 */
package ru.cyvetec.mixpalette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Color;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorStoreTest {
	private final ColorStore colorStore = new ColorStore(RuntimeEnvironment.getApplication());

	@Test
	public void initDefaultsWritesTheDefaultsOnce() {
		colorStore.initDefaults();
		List<MixColor> main = colorStore.getMainColors();
		assertEquals(60, main.size());
		assertEquals(Color.parseColor("#A4201B"), main.get(0).color);
		assertEquals("Titanium White", main.get(59).name);

		// Cutting the main list to two entries shows that a second initDefaults leaves a stored
		// list as it is.
		colorStore.saveColors(main.subList(0, 2));
		colorStore.initDefaults();
		assertEquals(2, colorStore.getMainColors().size());
	}

	@Test
	public void savedListKeepsItsEntriesButThoseWithCodeZero() {
		// The middle entry has colour code 0 and is dropped on load. The last entry keeps its
		// ratio of 0, so only the colour code decides what is dropped.
		colorStore.saveColors(Arrays.asList(new MixColor(0xFF112233, "a", 3),
				new MixColor(0, "gone", 1), new MixColor(0xFF445566, "b", 0)), "test");
		List<MixColor> loaded = colorStore.loadColors("test");
		assertEquals(2, loaded.size());
		assertEquals(0xFF112233, loaded.get(0).color);
		assertEquals("a", loaded.get(0).name);
		assertEquals(3, loaded.get(0).ratio);
		assertEquals(0xFF445566, loaded.get(1).color);
		assertEquals(0, loaded.get(1).ratio);
	}

	@Test
	public void appendColorAddsAtTheEndOfTheMainList() {
		colorStore.initDefaults();
		colorStore.appendColor(new MixColor(0xFF010203, "mine", 2));
		List<MixColor> main = colorStore.getMainColors();
		assertEquals(61, main.size());
		assertEquals(0xFF010203, main.get(60).color);
		assertEquals("mine", main.get(60).name);
	}

	@Test
	public void parseColorsPicksMainColorsByPosition() {
		colorStore.initDefaults();
		List<MixColor> main = colorStore.getMainColors();
		// Position 99 lies past the 60 main colours and is skipped, which leaves two results. Each
		// parsed colour gets ratio 1.
		MixColor[] parsed = colorStore.parseColors("0,2,99");
		assertEquals(2, parsed.length);
		assertEquals(main.get(0).color, parsed[0].color);
		assertEquals(main.get(2).name, parsed[1].name);
		assertEquals(1, parsed[1].ratio);
		// An empty string, or one with a part that is not a number, gives null instead of an
		// array.
		assertNull(colorStore.parseColors(""));
		assertNull(colorStore.parseColors("1,x"));
	}

	@Test
	public void tableComesBackBehindItsPlaceholder() {
		colorStore.initDefaults();
		colorStore.saveTable("1,3");
		List<MixColor> table = colorStore.loadTableColors();
		// Two saved positions load as three entries, because a placeholder with code 0 comes ahead
		// of main colours 1 and 3.
		assertEquals(3, table.size());
		assertEquals(0, table.get(0).color);
		assertEquals(colorStore.getMainColors().get(1).color, table.get(1).color);
		assertEquals(colorStore.getMainColors().get(3).color, table.get(2).color);
	}

	@Test
	public void rejectedSourceKeepsTableAndPalette() {
		colorStore.initDefaults();
		colorStore.saveTable("1,3");
		colorStore.savePalette("2");
		// An empty string and a string with a space after the comma are both refused, so the table
		// of three and the palette of one stay as they were.
		colorStore.saveTable("");
		colorStore.savePalette("1, 3");
		assertEquals(3, colorStore.loadTableColors().size());
		assertEquals(1, colorStore.loadPaletteColors().size());
	}
}
