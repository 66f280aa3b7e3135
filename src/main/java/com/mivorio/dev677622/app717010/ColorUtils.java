/*
 * Color helpers: state-set arrays for building state lists, the CIEDE2000 difference between two
 * Lab colors, darkening in HSV, and a perceived-brightness test. The methods share no state and do
 * not call each other.
 */
package com.mivorio.dev677622.app717010;

import android.graphics.Color;

public final class ColorUtils {
	/**
	 * A negative attribute id in a state set means that state must be absent, so this matches
	 * disabled views.
	 */
	static final int[] STATE_NOT_ENABLED = { -android.R.attr.state_enabled };
	static final int[] STATE_FOCUSED = { android.R.attr.state_focused };
	static final int[] STATE_ACTIVATED = { android.R.attr.state_activated };
	static final int[] STATE_PRESSED = { android.R.attr.state_pressed };
	static final int[] STATE_CHECKED = { android.R.attr.state_checked };
	static final int[] STATE_SELECTED = { android.R.attr.state_selected };
	static final int[] STATE_NOT_PRESSED_NOT_FOCUSED = { -android.R.attr.state_pressed, -android.R.attr.state_focused };
	/**
	 * An empty state set matches any state, so in a state list it belongs last as the default.
	 */
	static final int[] EMPTY_STATE = {};
	static final int[] STATE_PRESSED_ENABLED = { android.R.attr.state_pressed, android.R.attr.state_enabled };
	static final int[] STATE_FOCUSED_ENABLED = { android.R.attr.state_focused, android.R.attr.state_enabled };
	static final int[] STATE_CHECKED_ENABLED = { android.R.attr.state_checked, android.R.attr.state_enabled };
	static final int[] STATE_SELECTED_ENABLED = { android.R.attr.state_selected, android.R.attr.state_enabled };


    /**
     * lab1 and lab2 are L*, a*, b* triples at indexes 0, 1 and 2. Hues are handled in radians, and
     * identical inputs give 0.
     */
    public static double deltaE2000( double[] lab1, double[] lab2 ) {
    	    double lBar = (lab1[0] + lab2[0])/2.0;
    	    double cab1 = Math.sqrt(lab1[1]*lab1[1] + lab1[2]*lab1[2]);
    	    double cab2 = Math.sqrt(lab2[1]*lab2[1] + lab2[2]*lab2[2]);
    	    double cAbBar = (cab1 + cab2)/2.0;

    	    // For example, a mean chroma of 25 makes the root sqrt(0.5), about 0.707, so g is
    	    // about 0.146 and a* is scaled by 1.146.
    	    double g = (1.0 - Math.sqrt(Math.pow(cAbBar,7)/(Math.pow(cAbBar,7)+Math.pow(25,7))))/2;
    	    double a1P = lab1[1]*(1.0 + g);
    	    double a2P = lab2[1]*(1.0 + g);

    	    double c1P = Math.sqrt(a1P*a1P + lab1[2]*lab1[2]);
    	    double c2P = Math.sqrt(a2P*a2P + lab2[2]*lab2[2]);

    	    double cPBar = (c1P+c2P)/2.0;
    	    // atan2 returns values in (-pi, pi], and adding 2pi to negative ones puts the hue in
    	    // [0, 2pi), so -pi/2 becomes 3pi/2.
    	    double h1P = (Math.atan2(lab1[2],a1P)+((Math.atan2(lab1[2],a1P) < 0) ? 1 : 0)*Math.PI*2.0);
    	    double h2P = (Math.atan2(lab2[2],a2P)+((Math.atan2(lab2[2],a2P) < 0) ? 1 : 0)*Math.PI*2.0);
    	    double deltahP = h2P-h1P;
    	    // When the hues are more than pi apart, the mean goes the short way round through 0.
    	    // For example, 0.1 and 6.1 give (6.2 + 2pi)/2, about 6.24.
    	    double hPBar = (Math.abs(h1P-h2P)>Math.PI) ? (h1P+h2P+2.0*Math.PI)/2.0 : (h1P+h2P)/2.0;
    	    double t = 1.0-0.17*Math.cos(hPBar-Math.PI/6.0)+0.24*Math.cos(2.0*hPBar)+0.32*Math.cos(3.0*hPBar+Math.PI/30.0)-
    	          0.2*Math.cos(4*hPBar-63.0/180.0*Math.PI);
    	    // The hue difference is wrapped into [-pi, pi], so h1 = 6.1 and h2 = 0.1 give 0.1 -
    	    // 6.1 + 2pi, about 0.283.
    	    double delta = ((Math.abs(h1P-h2P)<=Math.PI) ?
    	          deltahP :
    	          ((h2P <= h1P) ?
    	            (h2P-h1P+Math.PI*2.0) :
    	            (h2P-h1P-Math.PI*2.0)));

    	    double dLP = lab2[0]-lab1[0];
    	    double dCP = c2P-c1P;
    	    double dHP = 2.0*Math.sqrt(c1P*c2P)*Math.sin(delta/2);
    	    // SL is 1 at a mean lightness of 50 and grows as the mean moves toward black or white.
    	    double SL = 1.0+((0.015*(lBar - 50)*(lBar - 50))/Math.sqrt(20+(lBar - 50)*(lBar - 50)));
    	    double SC = 1.0+0.045*cPBar;
    	    double SH = 1.0+0.015*cPBar*t;
    	    // This is the rotation term. The mean hue is converted to degrees and weighted by
    	    // exp(-((h - 275)/25)^2), which peaks at a hue of 275 degrees.
    	    double RT = -2.0*Math.sqrt(Math.pow(cPBar,7)/(Math.pow(cPBar,7)+Math.pow(25.0,7)))*Math.sin(Math.PI/3.0*Math.exp(-((hPBar*180/Math.PI)-275)/25*((hPBar*180/Math.PI)-275)/25));
    	    // The weighting factors for lightness, chroma and hue are all 1.
    	    double kL = 1;
    	    double kC = 1;
    	    double kH = 1;
    	    return Math.sqrt(Math.pow(dLP/(kL*SL), 2) + Math.pow(dCP/(kC*SC), 2) + Math.pow(dHP/(kH*SH), 2) + (RT*(dCP/(kC*SC))*(dHP/(kH*SH))));
    }//deltaE2000

	/**
	 * Only the HSV value is scaled by 0.8, so pure red (255, 0, 0) becomes about (204, 0, 0).
	 * HSVToColor without an alpha argument returns an opaque color.
	 */
	public static int darken(final int color) {
		final float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] = hsv[2] * 0.8f; // value component
		return Color.HSVToColor(hsv);
	}

	public static boolean isDark(final int color) {
		final int red = Color.red(color);
		final int green = Color.green(color);
		final int blue = Color.blue(color);
		// The weighted squares are compared with 130 squared instead of taking a square root. Mid
		// gray 128 gives 16384, below 16900, so it counts as dark. Alpha is ignored.
		final int hsp = (int) (0.241 * red * red + 0.691 * green * green + 0.068 * blue * blue);
		return hsp < 130 * 130;
	}
}
