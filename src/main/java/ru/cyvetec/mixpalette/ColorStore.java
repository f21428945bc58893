/*
 * Persists colour lists in private SharedPreferences files. The main list and a version marker
 * live under "new_mix_palette_", and the table and palette lists live under that name with "table"
 * or "palette" appended. Each list is stored as colors_size plus indexed colors_codeN,
 * colors_descN and colors_ratioN keys; saveColors writes them, appendColor extends them and
 * loadColors reads them back. savePalette and saveTable pass a comma-separated string of main-list
 * positions through parseColors and overwrite the matching file. Until initDefaults has run, the
 * main list is empty, so parseColors finds nothing to pick.
 */
package ru.cyvetec.mixpalette;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ColorStore {
	/**
	 * Every method reads preferences through this context, so it has to be set before any call.
	 */
	public Context context =null;
	ColorStore(Context context){
		this.context =context;
	} //ColorStore(Context context)
	
	/**
	 * Reads colors_size entries in index order. A code stored as 0, or missing, skips that index,
	 * so the result can be shorter than colors_size. Names default to "" and ratios to 0; the
	 * group is not stored and comes back as "".
	 */
	public ArrayList<MixColor> loadColors(String sharedPrefsName) {
		ArrayList<MixColor> colors = new ArrayList<MixColor>();
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				sharedPrefsName, Context.MODE_PRIVATE);
		int size = sharedPrefs.getInt("colors_size", 0);

		for (int i = 0; i < size; i++) {
			int code = sharedPrefs.getInt("colors_code" + i, 0);
			String desc = sharedPrefs.getString("colors_desc" + i, "");
			int ratio = sharedPrefs.getInt("colors_ratio" + i, 0);
			if (code != 0) {
				colors.add(new MixColor(code, desc, ratio));
			} 			
		} // for (int i=0; i<size; i++)
		return colors;
	} // public ArrayList<MixColor> loadColors(String sharedPrefsName)
	
	/**
	 * Builds a new array on each call and returns a fixed-size list over it, so callers can change
	 * items but cannot add or remove them.
	 */
	public List<MixColor> defaultColors(){
		MixColor defaultColors[] = {

				new MixColor("#A4201B", "English Red", "Artists Oils"),
				new MixColor("#A90C21", "Rose Madder Lake", "Artists Oils"),
				new MixColor("#CB0003", "Cadmium Red Deep", "Artists Oils"),
				new MixColor("#E02200", "Cadmium Red Light", "Artists Oils"),
				new MixColor("#CE160C", "Cadmium Red Med", "Artists Oils"),
				new MixColor("#F35A0E", "Cadmium Red Orange", "Artists Oils"),
				new MixColor("#8B2520", "Indian Red", "Artists Oils"),
				new MixColor("#860919", "Permanent Alizarin Crimson",
						"Artists Oils"),
				new MixColor("#940000", "Alizarin Crimson", "Artists Oils"),
				new MixColor("#A22E17", "Perm Tuscan Earth", "Artists Oils"),
				new MixColor("#A3461B", "Red Ochre Tint", "Artists Oils"),
				new MixColor("#A94219", "Venetian Red", "Artists Oils"),
				new MixColor("#783613", "Burnt Sienna", "Artists Oils"),
				new MixColor("#592E1E", "Burnt Umber", "Artists Oils"),
				new MixColor("#966926", "Raw Sienna", "Artists Oils"),
				new MixColor("#FF9503", "Cadmium Yellow Orange",
						"Artists Oils"),
				new MixColor("#F8AD04", "Cadmium Yellow Deep", "Artists Oils"),
				new MixColor("#F6E245", "Cadmium Yellow Lemon",
						"Artists Oils"),
				new MixColor("#E9E26D", "Naples Yellow", "Artists Oils"),
				new MixColor("#FBDF00", "Cadmium Yellow Light",
						"Artists Oils"),
				new MixColor("#EED902", "Lemon Yellow", "Artists Oils"),
				new MixColor("#F5CC00", "Cadmium Yellow Med", "Artists Oils"),
				new MixColor("#D9AD2A", "Light Yellow Ochre", "Artists Oils"),
				new MixColor("#B98B11", "Yellow Ochre", "Artists Oils"),
				new MixColor("#BD9502", "Indian Yellow", "Artists Oils"),
				new MixColor("#B4CA1D", "Permanent Yellow Green",
						"Artists Oils"),
				new MixColor("#009F31", "Permanent Green", "Artists Oils"),
				new MixColor("#447F3D", "Chromium Oxide Green",
						"Artists Oils"),
				new MixColor("#327518", "Chromium Green Deep",
						"Artists Oils"),
				new MixColor("#2B6018", "Sap Green", "Artists Oils"),
				new MixColor("#324B36", "Green Earth", "Artists Oils"),
				new MixColor("#25412A", "Olive Green", "Artists Oils"),
				new MixColor("#2A4D46", "Viridian", "Artists Oils"),
				new MixColor("#218676", "Cobalt Green Light", "Artists Oils"),
				new MixColor("#0097A2", "Cobalt Turquoise", "Artists Oils"),
				new MixColor("#1BB7B6", "Turquoise Light", "Artists Oils"),
				new MixColor("#7386C8", "Violet Pastel", "Artists Oils"),
				new MixColor("#006EC5", "Cerulean Blue", "Artists Oils"),
				new MixColor("#003EC1", "Cobalt Blue", "Artists Oils"),
				new MixColor("#4D1472", "Manganese Violet", "Artists Oils"),
				new MixColor("#0A005B", "French Ultramarine", "Artists Oils"),
				new MixColor("#251846", "Ultramarine Violet", "Artists Oils"),
				new MixColor("#121536", "Phthalo Blue", "Artists Oils"),
				new MixColor("#04152F", "Prussian Blue", "Artists Oils"),
				new MixColor("#041C38", "Indigo", "Artists Oils"),
				new MixColor("#1A2632", "Paynes Gray", "Artists Oils"),
				new MixColor("#2D2A23", "Sepia", "Artists Oils"),
				new MixColor("#504029", "Raw Umber", "Artists Oils"),
				new MixColor("#0A0A0A", "Mars Black", "Artists Oils"),
				new MixColor("#050505", "Ivory Black", "Artists Oils"),
				new MixColor("#741A4D", "Magenta", "Artists Oils"),
				new MixColor("#681F66", "Ultramarine Rose", "Artists Oils"),
				new MixColor("#900036", "Quinacridone Magenta",
						"Artists Oils"),
				new MixColor("#E83D67", "Permanent Rose", "Artists Oils"),
				new MixColor("#F1BFA6", "Naples Yellow Warm", "Artists Oils"),
				new MixColor("#D59081", "Blush Tint", "Artists Oils"),
				new MixColor("#E5DAAD", "Naples Yellow Light", "Artists Oils"),
				new MixColor("#B5A895", "Warm Gray", "Artists Oils"),
				new MixColor("#FDFDFD", "Zinc White", "Artists Oils"),
				new MixColor("#EEEBEB", "Titanium White", "Artists Oils") };

		return Arrays.asList(defaultColors);
	}
	
	
	/**
	 * Saves to the main list's file.
	 */
	public void saveColors(List<MixColor> colors) {
		saveColors(colors, "new_mix_palette_");
	} // public void saveColors(List<MixColor> colors)
	
	/**
	 * Replaces the list stored in sharedPrefsName. It first removes every indexed key up to the
	 * old colors_size, so shrinking from 5 entries to 3 leaves no keys at index 3 or 4. It then
	 * writes each entry and raises colors_size to i + 1 after it. An empty list leaves colors_size
	 * at 0.
	 */
	public void saveColors(List<MixColor> colors, String sharedPrefsName) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				sharedPrefsName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		int size = sharedPrefs.getInt("colors_size", 0);

		for (int i = 0; i < size; i++) {
			editor.remove("colors_code" + i);
			editor.remove("colors_desc" + i);
			editor.remove("colors_ratio" + i);
		}

		editor.putInt("colors_size", 0);
		editor.apply();
		editor.commit();

		for (int i = 0; i < colors.size(); i++) {
			editor.putInt("colors_code" + i, colors.get(i).color);
			editor.putString("colors_desc" + i, colors.get(i).name);
			editor.putInt("colors_ratio" + i, colors.get(i).ratio);
			editor.putInt("colors_size", i + 1);
			editor.apply();
			editor.commit();
		} // for (int i=0; i<colors.size(); i++)

		editor.apply();
		editor.commit();
	} // public void saveColors(List<MixColor> colors, String sharedPrefsName)
	
	/**
	 * Adds one colour after the last one in the main list: with colors_size 3 it writes index 3
	 * and sets the size to 4, leaving every other index untouched.
	 */
	public void appendColor(MixColor mixColor) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				"new_mix_palette_", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();
		int size = sharedPrefs.getInt("colors_size", 0);

		editor.putInt("colors_code" + size, mixColor.color);
		editor.putString("colors_desc" + size, mixColor.name);
		editor.putInt("colors_ratio" + size, mixColor.ratio);
		editor.putInt("colors_size", ++size);

		editor.apply();
		editor.commit();
	} // public void appendColor(MixColor mixColor)
	
	public ArrayList<MixColor> loadMainColors() {		
		return loadColors("new_mix_palette_");		
	} // public ArrayList<MixColor> loadMainColors()
	
	/**
	 * Maps each comma-separated number to a copy of that position in the main list, carrying only
	 * colour and name, so ratio resets to 1 and checked to false. Numbers outside 0..size-1 are
	 * dropped, so "0,7" against a five-colour list gives one colour. Any piece that is not an
	 * integer makes the whole call return null. An empty string splits to one empty piece, which
	 * fails to parse, so it also gives null.
	 */
	public MixColor[] parseColors(String colorSource) {
		List<String> selectedColorsList = Arrays.asList(colorSource.split(","));
		MixColor selectedColors[] = null;

		if (!selectedColorsList.isEmpty()) {
			List<MixColor> colors = getMainColors();

			List<MixColor> selectedMixcolors = new ArrayList<MixColor>();
			for (int i = 0; i < selectedColorsList.size(); i++) {
				try {
					int j = Integer.parseInt(selectedColorsList.get(i));
					if ((j <colors.size()) && (j >=0)) {
						selectedMixcolors.add(new MixColor(
								colors.get(j).color, colors.get(j).name));							
					} // if((j < colors.size())&&(j >=0))
				} catch (Exception e) {

					return null;
				}
			} // for (int i=0; i<selectedColorsList.size(); i++)

			selectedColors = new MixColor[selectedMixcolors.size()];
			selectedMixcolors.toArray(selectedColors);
		} // if(!selectedColorsList.isEmpty())

		return selectedColors;
	}
	
	/**
	 * Prepends a blank entry with colour 0 and an empty name, so stored table colour i sits at
	 * index i + 1 of the result.
	 */
	public ArrayList<MixColor> loadTableColors() {
		ArrayList<MixColor> loadedColors = loadColors("new_mix_palette_table");
		loadedColors.add(0, new MixColor(0, ""));
		return loadedColors;
	}
	
	/**
	 * Overwrites the table list with the main-list colours named by colorSource, in the given
	 * order; e.g. "2,0" stores main colour 2 first, then main colour 0.
	 */
	public void saveTable(String colorSource) {
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				"new_mix_palette_", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();

		MixColor selectedColors[] = parseColors(colorSource);
		if (selectedColors == null) {
			return; // a source parseColors rejects leaves the stored table as it is
		}
		saveColors(new ArrayList<MixColor>(Arrays.asList(selectedColors)),
				"new_mix_palette_table");

		editor.apply();
		editor.commit();
	}//public void saveTable(String colorSource)
	
	/**
	 * Fills the main list with defaultColors when the stored "initial" marker differs from
	 * currentVersionCode. A fresh install reads 0, writes 2 and stores the defaults; later calls
	 * do nothing until the code value changes. When it runs, it overwrites whatever the main list
	 * held.
	 */
	public void initDefaults(){	    
		List<MixColor> defaultColors = defaultColors();
	    
	    int currentVersionCode = 2;
	    
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				"new_mix_palette_", Context.MODE_PRIVATE);
		//This is the first launch in this version
		if(sharedPrefs.getInt("initial", 0) != currentVersionCode) {
			SharedPreferences.Editor editor = sharedPrefs.edit();
			editor.putInt("initial", currentVersionCode);
			editor.apply();
			editor.commit();
		    saveColors(defaultColors, "new_mix_palette_");		    
		}		
	}
	
	/**
	 * Works like saveTable, but writes the palette file that loadPaletteColors reads and that
	 * PaletteAdapter rewrites on each ratio change.
	 */
	public void savePalette(String colorSource){
		SharedPreferences sharedPrefs = context.getSharedPreferences(
				"new_mix_palette_", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPrefs.edit();

		MixColor selectedColors[] = parseColors(colorSource);
		if (selectedColors == null) {
			return; // a source parseColors rejects leaves the stored palette as it is
		}
		saveColors(new ArrayList<MixColor>(Arrays.asList(selectedColors)),
				"new_mix_palette_palette");

		editor.apply();
		editor.commit();
	}
	
	/**
	 * The positions of the ticked colours as "i,j,k", the form savePalette and saveTable take; ""
	 * when none is ticked.
	 */
	public static String checkedPositions(List<MixColor> colors) {
		List<Integer> positions = new ArrayList<Integer>();
		for (int i = 0; i < colors.size(); i++) {
			if (colors.get(i).checked) {
				positions.add(i);
			}
		}
		// E.g. ticks at positions 0, 2 and 5 join to "0,2,5".
		return TextUtils.join(",", positions);
	}

	/**
	 * Reads preferences again on every call; nothing is cached.
	 */
	public ArrayList<MixColor> getMainColors(){
		return loadMainColors();
	}
	public ArrayList<MixColor> loadPaletteColors(){
		return loadColors("new_mix_palette_palette");
	}
}
