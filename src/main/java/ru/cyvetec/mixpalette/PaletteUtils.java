/*
 * Converts colors between RGB and a red-yellow-blue mix space, maps hues between the two columns
 * of a shared anchor table, and labels buttons with a color's hex code. The two converters mirror
 * each other: each removes the common white part, moves one secondary channel into the others,
 * rescales to the old peak and adds the white back. The static fields hold mutable state shared by
 * every caller.
 */
package ru.cyvetec.mixpalette;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.Button;

import java.util.Vector;

public class PaletteUtils {
    /**
     * Vector synchronizes each single call, but not a sequence of calls made by one caller.
     */
    public static Vector<Object> items = new Vector<Object>();
    public static boolean enabledA = true;
    public static boolean enabledB = true;
    public static boolean enabledC = true;

    static float inverseHueMap(double h) {
        // Pairs of corresponding hue values, interpolated linearly
        double[][] hmap = {
                {0,       0},
                {15,      8},
                {30,      17},
                {45,      26},
                {60,      34},
                {75,      41},
                {90,      48},
                {105,     54},
                {120,     60},
                {135,     81},
                {150,     103},
                {165,     123},
                {180,     138},
                {195,     155},
                {210,     171},
                {225,     187},
                {240,     204},
                {255,     219},
                {270,     234},
                {285,     251},
                {300,     267},
                {315,     282},
                {330,     298},
                {345,     329},
                {360,     0},
        };

        double h1;
        double h2;
        double h1a;
        double h2a;

        double d = 0;

        boolean found = false;

        for (int i = 0; i < hmap.length-1; i++) {
            h1 = hmap[i][0];
            h2 = hmap[i+1][0];

            h1a = hmap[i][1];
            h2a = hmap[i+1][1];
            // The last pair wraps from 329 to 0, so 0 is lifted to 360; thus 344.5 maps to 345 +
            // 15*15.5/31 = 352.5.
            if (h2a < h1a) h2a += 360.0f;
            // found keeps the first matching segment. Input outside [0,360) matches none and
            // returns 0. Example: 20 lies in 17..26, giving 30 + 15*3/9 = 35.
            if (!found && h1a <= h && h2a > h) {
                d = (h2 - h1) * (h-h1a) / (h2a-h1a);
                d = (h1+d) % 360.0f;
                found = true;
            }
        }
        return (float) d;
    }

    public static void styleButton(Button btn, int color, boolean large)
    {
        btn.setBackgroundColor(color);

        // For an opaque color the sign-extended hex starts with FF, so opaque red 0xFFFF0000
        // prints as #FFFF0000 and the label becomes FF0000.
        String sHex = String.format("#%03X", color).replace("#FF","");

        float [] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        float brightness = hsv[2];
        // Dark colors with a value below 0.5 get white text; brighter ones get dark gray if their
        // saturation exceeds 0.5, otherwise black.
        if (brightness < 0.5f) {
            btn.setTextColor(Color.WHITE);
        } else if (brightness >= 0.5f && hsv[1] > 0.5f) {
            btn.setTextColor(Color.DKGRAY);
        } else {
            btn.setTextColor(Color.BLACK);
        }

        if (large) {
            // Only large buttons are set to 6sp; other buttons keep their existing text size.
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
        }

        btn.setText(sHex);
    }

// Convert RGB to RYB

    /** Converts RGB into RYB color space */
    public static int[] rgbToRyb(double r, double g, double b) {
        double white = Math.min(Math.min(r, g), b);

        // Subtract white
        r -= white;
        g -= white;
        b -= white;

        // This is the peak of the chromatic part, kept so the result can be scaled back to the
        // same intensity.
        double maxChannel = Math.max(Math.max(r, g), b);

        double yellow = Math.min(r, g);
        r -= yellow;
        g -= yellow;

        // Leftover green feeds both yellow and blue; when blue is also present both are halved
        // first, so cyan (0,255,255) gives yellow 127.5 and blue 255 rather than 255 and 510.
        if (b != 0.0 && g != 0.0) {
            b /= 2.0;
            g /= 2.0;
        }

        yellow += g;
        b += g;

        double scale = Math.max(Math.max(r, yellow), b);
        // Scale is zero only when all input channels are equal, and then the division is skipped.
        // Otherwise the largest channel is brought back to maxChannel, so green (0,255,0) yields
        // (0,255,255).
        if (scale > 0.0) {
            double n = maxChannel / scale;
            r *= n;
            yellow *= n;
            b *= n;
        }

        r += white;
        yellow += white;
        b += white;

        // The cast truncates toward zero, so 127.5 becomes 127.
        return new int[] {(int) r, (int) yellow, (int) b};
    }


    /**
     * Maps h from the first column of the table to the second, the reverse direction of
     * inverseHueMap. For example, 20 lies in 15..30 and gives 8 + 9*5/15 = 11. Input outside
     * [0,360) matches no segment and returns 0.
     */
    static float hueMap(double h) {
        // Pairs of corresponding hue values, interpolated linearly
        double[][] hmap = {
                {0,      0},
                {15,     8},
                {30,     17},
                {45,     26},
                {60,     34},
                {75,     41},
                {90,     48},
                {105,    54},
                {120,    60},
                {135,    81},
                {150,    103},
                {165,    123},
                {180,    138},
                {195,    155},
                {210,    171},
                {225,    187},
                {240,    204},
                {255,    219},
                {270,    234},
                {285,    251},
                {300,    267},
                {315,    282},
                {330,    298},
                {345,    329},
                {360,    0},
        };

        // Calculate the new hue based on the interpolation between points (hues)
        double h1;
        double h2;
        double h1a;
        double h2a;
        double d = 0;

        for (int i = 0; i< hmap.length-1; i++) {
            h1 = hmap[i][0];
            h2 = hmap[i+1][0];

            h1a = hmap[i][1];
            h2a = hmap[i+1][1];
            if (h2a < h1a) h2a += 360.0f;
            // The break keeps the first matching segment. An input of 350 uses the wrapped last
            // pair and gives 329 + 31*5/15 ≈ 339.3.
            if (h1 <= h && h2 > h) {
                d = (h2a - h1a) * (h-h1) / (h2-h1);
                d = (h1a+d) % 360.0f;
                break;
            }
        }
        return (float)d;
    }

    /** Converts from RYB to RGB */
    public static int[] rybToRgb(double r, double y, double b) {
        double white = Math.min(Math.min(r, y), b);

        // Subtract white
        r -= white;
        y -= white;
        b -= white;

        double maxChannel = Math.max(Math.max(r, y), b);

        double green = Math.min(y, b);
        y -= green;
        b -= green;

        // Doubling when blue remains alongside green mirrors the halving step in rgbToRyb.
        if (b != 0.0 && green != 0.0) {
            b *= 2.0;
            green *= 2.0;
        }

        // Remaining yellow feeds both red and green. RYB (255,255,0) therefore gives red 510 and
        // green 255, which the 255/510 rescale turns into (255,127,0).
        r += y;
        green += y;

        double scale = Math.max(Math.max(r, green), b);
        if (scale > 0.0) {
            double n = maxChannel / scale;
            r *= n;
            green *= n;
            b *= n;
        }

        r += white;
        green += white;
        b += white;

        return new int[] {(int) r, (int) green, (int) b};
    }


}
