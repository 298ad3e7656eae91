package twslaunch;

import java.io.IOException;

import jutils.Log;

import twslaunch.belvalio.MarketDepthSection;

/**
 * What the launcher keeps for the next start: the font size (in the ini file's Logon section),
 * and the default font size of its dialogs.
 */
public final class Launcher {
	private static volatile int defaultFontSize;

	private Launcher() {
	}

	/** Keeps the size for the next start. */
	public static void storeFontSize(int size) {
		try {
			MarketDepthSection.setValue("Logon", "FontSize", Integer.toString(size));
		}
		catch (IOException e) {
			Log.warn("Cannot store the font size", e);
		}
	}

	public static void setDefaultFontSize(int size) {
		defaultFontSize = size;
	}

	/** The font size of the dialogs; 0 while none is set. */
	public static int getDefaultFontSize() {
		return defaultFontSize;
	}
}
