package com.talvelor.pathejyjy;

import android.app.Activity;

/**
 * The program's wallpaper settings screen. This part of the program uses only its change
 * intervals.
 */
public class SetDeskActivity extends Activity{
	/**
	 * Seconds between timed wallpaper changes, picked by the "changeIndex" preference.
	 */
	public static final int[] TIME_LONGS = {5, 30, 60, 300, 600, 1800, 3600};
}
