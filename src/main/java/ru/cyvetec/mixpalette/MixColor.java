package ru.cyvetec.mixpalette;

import android.graphics.Color;

/**
 * ratio is the mixing weight, 1 unless given; checked marks a ticked row in the list adapters.
 */
class MixColor {
	int color;
	String name;
	String group;
	boolean checked = false;
	int ratio = 1;

	MixColor(int color, String name) {
		this.color = color;
		this.name = name;
		this.group = "";
	} // MixColor(int color, String name)

	MixColor(String color, String name, String group) {
		this.color = Color.parseColor(color);
		this.name = name;
		this.group = group;
	} // MixColor(String color, String name, String group)

	MixColor(int color, String name, int ratio) {
		this.color = color;
		this.name = name;
		this.group = "";
		this.ratio = ratio;
	} // MixColor(int color, String name, int ratio)

	/**
	 * name and group stay null here.
	 */
	MixColor() {
		this.color = Color.BLACK;
	}
}
