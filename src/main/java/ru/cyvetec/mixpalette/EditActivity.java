/*
 * Lets the user tick colours from the main list and, on OK, saves the ticked positions as the
 * table and closes. The header shows a count of zero at first, since nothing is ticked yet.
 */
package ru.cyvetec.mixpalette;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Chooses the table's colours from the main list; the header counts the ticked rows.
 */
public class EditActivity extends Activity {
	private ColorStore colorStore;
	private List<MixColor> colors;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit);
		colorStore = new ColorStore(this);
		// This list must stay the same object that is handed to the adapter below, because save
		// reads the ticks back from it.
		colors = colorStore.getMainColors();
		((TextView) findViewById(R.id.header)).setText(getString(R.string.edit_header_select, 0));
		((ListView) findViewById(R.id.list)).setAdapter(new ColorListAdapter(this, colors));
	}

	/** OK: the ticked colours become the table; with none ticked nothing is saved. */
	public void save(View view) {
		colorStore.saveTable(ColorStore.checkedPositions(colors));
		finish();
	}
}
