/*
 * Lists the palette colours with a seek bar per row for each colour's mixing ratio, and shows
 * their weighted mix on a shared result button. Moving a bar sets that colour's ratio, recomputes
 * the mix through refreshMix and computeMix, and saves the whole list to the palette preferences
 * file. This keeps the adapter's list, the button and the stored palette in step.
 */
package ru.cyvetec.mixpalette;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

public class PaletteAdapter extends
		ArrayAdapter<MixColor> {

	private final Activity activity;
	public final List<MixColor> colors;
	/**
	 * Shared by every row; refreshMix repaints it from the whole list.
	 */
	Button resultButton = null;

	public PaletteAdapter(Activity activity,
			List<MixColor> colors, Button resultButton) {
		super(activity, R.layout.palette_row, colors);

		this.activity = activity;
		this.colors = colors;
		this.resultButton = resultButton;

	}

	static class PaletteRowHolder {
		protected TextView label;
		protected ThumbSeekBar ratioBar;
	}

	/**
	 * When all ratios are 0, computeMix would divide by a zero sum, so it is skipped and the
	 * button is cleared instead. Otherwise the button text is the mix's hex with the alpha and "#"
	 * removed, e.g. "#FFA4201B" becomes " A4201B".
	 */
	public void refreshMix() {
		int sum = 0;
		for (int i = 0; i < colors.size(); i++) {
			sum += colors.get(i).ratio;
		}
		if (sum != 0) {
			int avg[] = computeMix(colors, sum);
			int color = Color.rgb(avg[0], avg[1], avg[2]);

			String hexColor = String.format("#%03X", color).replace("#FF", " ");
			resultButton.setText(hexColor);
			resultButton.setBackgroundColor(0xFF000000 | color);
		} else {
			resultButton.setText("");
			resultButton.setBackgroundColor(Color.TRANSPARENT);
		}
		resultButton.invalidate();
	}

	/**
	 * Converts each colour through PaletteUtils.rgbToRyb, averages the three components weighted
	 * by ratio / sum, and converts back with rybToRgb. Ratios 3 and 1 give sum 4 and weights 0.75
	 * and 0.25; a colour with ratio 0 adds nothing.
	 */
	public int[] computeMix(List<MixColor> colors,
			int sum) {
		double sumRed = 0;
		double sumYellow = 0;
		double sumBlue = 0;

		// weighted average of the converted components
		for (int i = 0; i < colors.size(); i++) {
			int ryb[] = PaletteUtils.rgbToRyb(Color.red(colors.get(i).color),
					Color.green(colors.get(i).color),
					Color.blue(colors.get(i).color));
			sumRed = sumRed + (double) colors.get(i).ratio * ryb[0] / sum;
			sumYellow += (double) colors.get(i).ratio * ryb[1] / sum;
			sumBlue += (double) colors.get(i).ratio * ryb[2] / sum;

		}

		return PaletteUtils.rybToRgb(sumRed, sumYellow, sumBlue);
	}

	@Override
	public View getView(final int position, View convertedView, ViewGroup parent) {
		// Inflates a fresh row on every call and ignores convertedView, so the position captured
		// by the listener below always belongs to this row.
		LayoutInflater inflater = activity.getLayoutInflater();
		View rowView = inflater.inflate(R.layout.palette_row, null);
		final PaletteRowHolder paletteRowHolder = new PaletteRowHolder();

		paletteRowHolder.ratioBar = (ThumbSeekBar) rowView.findViewById(R.id.ratio);
		// Ratios run from 0 to 10 through the bar. The progress is set before the listener is
		// attached, so filling in a row saves nothing.
		paletteRowHolder.ratioBar.setMax(10);
		paletteRowHolder.ratioBar.setProgress(colors.get(position).ratio);
		paletteRowHolder.ratioBar
				.setProgressDrawable(activity.getResources().getDrawable(
						R.drawable.progressbar));

		paletteRowHolder.ratioBar.setSecondaryProgress(0);
		LayerDrawable progressRatioBarDrawable = (LayerDrawable) paletteRowHolder.ratioBar
				.getProgressDrawable();
		Drawable bg = progressRatioBarDrawable.getDrawable(0);

		Drawable primary = progressRatioBarDrawable.getDrawable(2);

		// SRC_IN with Color.TRANSPARENT hides layer 0; layer 2 takes the row colour
		// forced opaque. The cast needs a layer-list with at least three layers.
		bg.setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN);
		primary.setColorFilter(0xFF000000 | colors.get(position).color,
				PorterDuff.Mode.SRC_IN);

		paletteRowHolder.label = (TextView) rowView.findViewById(R.id.label);
		rowView.setTag(paletteRowHolder);

		String hexColor = String.format("#%03X", colors.get(position).color)
				.replace("#FF", " #");
		paletteRowHolder.label.setText(colors.get(position).name
				+ hexColor);

		paletteRowHolder.ratioBar
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

						// This fires for programmatic changes as well as drags, and each change
						// rewrites the whole palette file.
						colors.get(position).ratio = progress;

						refreshMix();

						ColorStore colorStore = new ColorStore(activity);
						colorStore.saveColors(colors,
								"new_mix_palette_palette");
					}
				});

		// Each row drawn recomputes the mix from the whole list.
		refreshMix();

		return rowView;
	} // public View getView(final int position, View convertedView, ViewGroup
		// parent)
}
