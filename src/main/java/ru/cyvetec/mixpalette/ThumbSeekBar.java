/*
 * A seek bar whose getThumb returns the thumb on any API level, taking it from the framework from
 * API 16 on and from its own field below that.
 */
package ru.cyvetec.mixpalette;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

public class ThumbSeekBar extends AppCompatSeekBar {

	// SeekBar.getThumb() only exists from API 16, so older versions keep their own reference
	private Drawable fallbackThumb;

	public ThumbSeekBar(Context context) {
		super(context);
	}

	public ThumbSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ThumbSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public Drawable getThumb() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			return super.getThumb();
		} else {
			return fallbackThumb;
		}
	}

	@Override
	public void setThumb(Drawable thumb) {
		super.setThumb(thumb);

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			// The field has no initializer, so a thumb set while the super constructor runs stays
			// stored.
			fallbackThumb = thumb;
		}
	}
}
