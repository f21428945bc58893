/*
 * Drives the select and edit screens from the main screen under Robolectric, and checks that
 * ticked rows end up as the stored palette or table. The helpers click a main-screen button, check
 * which activity the intent names, build that activity from the same intent, tick row check boxes,
 * and press OK, expecting the screen to finish.
 */
package ru.cyvetec.mixpalette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ChooseColorsTest {

	/**
	 * Under Robolectric the started intent is only recorded, not launched, so the target activity
	 * is built by hand from it.
	 */
	static <T extends Activity> T open(MainActivity main, int button, Class<T> type) {
		main.findViewById(button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static void tick(Activity activity, int row) {
		ListView list = (ListView) activity.findViewById(R.id.list);
		// ListView.getChildAt counts only rows that are laid out, so the row asked for must be on
		// screen.
		list.getChildAt(row).findViewById(R.id.check).performClick();
	}

	static void ok(Activity activity) {
		activity.findViewById(R.id.ok).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void selectedColorsBecomeThePalette() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		ColorStore colorStore = new ColorStore(main.get());
		List<MixColor> mainColors = colorStore.getMainColors();

		SelectActivity select = open(main.get(), R.id.select, SelectActivity.class);
		tick(select, 1);
		tick(select, 3);
		ok(select);
		// Pausing and resuming makes onResume rebuild the palette from the saved positions 1 and
		// 3. Idling the main looper lets the list lay out its rows before they are counted.
		main.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		ListView palette = (ListView) main.get().findViewById(R.id.list);
		assertEquals(2, palette.getChildCount());
		TextView label = (TextView) palette.getChildAt(1).findViewById(R.id.label);
		// The palette keeps the ticked order, 1 then 3, so its second row is main colour 3.
		assertTrue(label.getText().toString().startsWith(mainColors.get(3).name));
		// A newly chosen palette colour starts at ratio 1.
		assertEquals(1, MainActivityTest.ratioBar(main.get(), 1).getProgress());

		// Pressing OK with nothing ticked must leave the stored palette of two colours unchanged.
		ok(open(main.get(), R.id.select, SelectActivity.class));
		assertEquals(2, colorStore.loadPaletteColors().size());
		assertEquals(mainColors.get(1).color, colorStore.loadPaletteColors().get(0).color);
	}

	@Test
	public void editHeaderCountsTicksAndOkSavesTheTable() {
		MainActivity main = MainActivityTest.start();
		ColorStore colorStore = new ColorStore(main);
		EditActivity edit = open(main, R.id.edit, EditActivity.class);
		TextView header = (TextView) edit.findViewById(R.id.header);
		assertEquals("Selected: 0", header.getText().toString());
		tick(edit, 0);
		tick(edit, 2);
		// Trace: ticking 0 and 2 gives two. Unticking 0 and ticking 4 twice leaves only 2. Ticking
		// 5 then makes the set 2 and 5.
		assertEquals("Selected: 2", header.getText().toString());
		tick(edit, 0);
		tick(edit, 4);
		tick(edit, 4);
		assertEquals("Selected: 1", header.getText().toString());
		tick(edit, 5);
		ok(edit);

		List<MixColor> table = colorStore.loadTableColors();
		// The table loads as a placeholder with code 0 first, then main colours 2 and 5.
		assertEquals(3, table.size());
		assertEquals(0, table.get(0).color);
		assertEquals(colorStore.getMainColors().get(2).color, table.get(1).color);
		assertEquals(colorStore.getMainColors().get(5).color, table.get(2).color);
	}
}
