/*
 * Lets the user tick colours from the main list and, on OK, saves the ticked positions as the
 * palette and closes. The same list object goes to the adapter and to save, so the ticks made in
 * the rows are what save reads.
 */
package ru.cyvetec.mixpalette;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import java.util.List;

/**
 * Chooses the palette's colours from the main list.
 */
public class SelectActivity extends Activity {
	private ColorStore colorStore;
	private List<MixColor> colors;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select);
		colorStore = new ColorStore(this);
		colors = colorStore.getMainColors();
		((ListView) findViewById(R.id.list)).setAdapter(new ColorSelectAdapter(this, colors));
	}

	/** OK: the ticked colours become the palette, at ratio 1; with none ticked nothing is saved. */
	public void save(View view) {
		colorStore.savePalette(ColorStore.checkedPositions(colors));
		finish();
	}
}
