/*
 * Shows each colour as a row with a swatch, a name-and-hex label and a checkbox. The checkbox
 * writes its state back to the colour's checked flag and refreshes the activity's header with the
 * number of ticked colours. Rows are recycled through a holder kept in the view tag.
 */
package ru.cyvetec.mixpalette;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

public class ColorListAdapter extends
		ArrayAdapter<MixColor> {

	private final Activity activity;
	private final List<MixColor> colors;

	public ColorListAdapter(Activity activity,
			List<MixColor> colors) {
		super(activity, R.layout.color_row, colors);

		this.activity = activity;
		this.colors = colors;

	}

	static class ColorRowHolder {
		protected Button colorButton;
		protected TextView label;
		protected CheckBox checkBox;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		if (view == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(R.layout.color_row, null);
			final ColorRowHolder colorRowHolder = new ColorRowHolder();
			colorRowHolder.colorButton = (Button) view.findViewById(R.id.color);
			colorRowHolder.label = (TextView) view.findViewById(R.id.label);

			colorRowHolder.checkBox = (CheckBox) view.findViewById(R.id.check);
			// The listener is made once per inflated row and kept across recycling, so it finds
			// its colour through the checkbox tag instead of the captured position.
			colorRowHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					MixColor mixColor = (MixColor) colorRowHolder.checkBox
							.getTag();
					mixColor.checked = buttonView.isChecked();

					// count the checked colors and show the number in the header
					int selectCount = 0;
					// Counts every item in the adapter, not just the visible rows.
					for (int i = 0; i < ColorListAdapter.this.getCount(); i++) {
						MixColor mixColor1 = ColorListAdapter.this
								.getItem(i);
						if (mixColor1.checked) {
							selectCount++;
						}
					}
					TextView headerTextView = (TextView) activity
							.findViewById(R.id.header);

					headerTextView.setText(activity.getString(
							R.string.edit_header_select, selectCount));

				}
			});

			view.setTag(colorRowHolder);
			// Both branches set the tag before setChecked below, so the listener call that
			// setChecked triggers updates the row's new colour and not the one it showed before.
			colorRowHolder.checkBox.setTag(colors.get(position));

		} else {
			ColorRowHolder rowHolder = (ColorRowHolder) view.getTag();
			rowHolder.checkBox.setTag(colors.get(position));
		}

		ColorRowHolder colorRowHolder = (ColorRowHolder) view.getTag();
		colorRowHolder.colorButton.setBackgroundColor(colors.get(position).color);

		TextView label = colorRowHolder.label;
		// An opaque 0xFFA4201B formats as "#FFA4201B" and becomes " #A4201B"; other alpha values
		// keep all eight digits.
		String hexColor = String.format("#%03X", colors.get(position).color)
				.replace("#FF", " #");
		label.setText(colors.get(position).name + hexColor);
		
		boolean isChecked = colors.get(position).checked;
		colorRowHolder.checkBox.setChecked(isChecked);

		return view;
	}
}
