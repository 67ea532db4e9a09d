/* Stand-in for the AdView network's targeting settings (the network can't be had here). */
package com.ralbevik;

public class AdViewTargeting {
	public enum SwitcherMode { DEFAULT }

	private static SwitcherMode switcherMode = SwitcherMode.DEFAULT;

	public static void setSwitcherMode(SwitcherMode mode) {
		switcherMode = mode;
	}
}
