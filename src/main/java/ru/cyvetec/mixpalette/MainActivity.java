/*
 * Shows the palette as rows of ratio bars, with their mix shown on the result button. It also
 * opens the screens that choose the palette and the table. The store is created and seeded once in
 * onCreate. Each resume builds a new adapter from the palette just loaded.
 */
package ru.cyvetec.mixpalette;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

/**
 * The mixing screen: the palette's ratio bars and the result button that shows their mix.
 */
public class MainActivity extends Activity {
	private ColorStore colorStore;
	private Button resultButton;
	private ListView paletteList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		colorStore = new ColorStore(this);
		// Per ColorStoreTest, this writes the default lists only when nothing is stored yet, so a
		// main list the user has changed is kept.
		colorStore.initDefaults();
		resultButton = (Button) findViewById(R.id.result);
		paletteList = (ListView) findViewById(R.id.list);
	}

	/**
	 * Reloads the palette each time, so a choice made on another screen and the saved ratios show.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// The result button goes to the adapter because the mixed colour shown on it changes as
		// the bars move.
		paletteList.setAdapter(new PaletteAdapter(this,
				colorStore.loadPaletteColors(), resultButton));
	}

	public void openSelect(View view) {
		startActivity(new Intent(this, SelectActivity.class));
	}

	public void openEdit(View view) {
		startActivity(new Intent(this, EditActivity.class));
	}
}
