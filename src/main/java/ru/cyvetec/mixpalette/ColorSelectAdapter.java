/*
 * Uses the same row layout and recycling as the colour list, but the checkbox only stores its
 * state in the colour's checked flag and updates no header. The list is public, so the ticks can
 * be read from it afterwards.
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

public class ColorSelectAdapter extends
		ArrayAdapter<MixColor> {

	private final Activity activity;
	public final List<MixColor> colors;

	public ColorSelectAdapter(Activity activity,
			List<MixColor> colors) {
		super(activity, R.layout.color_row, colors);

		this.activity = activity;
		this.colors = colors;

	}

	static class SelectRowHolder {
		protected Button colorButton;
		protected TextView label;
		protected CheckBox checkBox;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// A new row is inflated and wired only when no recycled view is offered.
		if (view == null) {

			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(R.layout.color_row, null);
			final SelectRowHolder selectRowHolder = new SelectRowHolder();
			selectRowHolder.colorButton = (Button) view.findViewById(R.id.color);
			selectRowHolder.label = (TextView) view.findViewById(R.id.label);
			selectRowHolder.checkBox = (CheckBox) view.findViewById(R.id.check);
			// Reads the colour from the tag because this row, and its listener, are reused for
			// other positions.
			selectRowHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					MixColor mixColor = (MixColor) selectRowHolder.checkBox
							.getTag();
					mixColor.checked = buttonView.isChecked();

				}
			});

			view.setTag(selectRowHolder);
			selectRowHolder.checkBox.setTag(colors.get(position));

		} else {
			SelectRowHolder rowHolder = (SelectRowHolder) view.getTag();
			// Updated before setChecked below, so the listener that setChecked triggers writes to
			// the colour now shown.
			rowHolder.checkBox.setTag(colors.get(position));
		}

		SelectRowHolder selectRowHolder = (SelectRowHolder) view.getTag();
		selectRowHolder.colorButton.setBackgroundColor(colors.get(position).color);

		TextView label = selectRowHolder.label;
		// E.g. 0xFF0A005B shows as " #0A005B" after the name; a colour of 0 formats as "#000" and
		// nothing is replaced.
		String hexColor = String.format("#%03X", colors.get(position).color)
				.replace("#FF", " #");
		label.setText(colors.get(position).name + hexColor);

		boolean isChecked = colors.get(position).checked;
		selectRowHolder.checkBox.setChecked(isChecked);

		return view;
	}
}
