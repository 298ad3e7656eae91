package com.ib.chart.spreadanalyzer.business;

/**
 * The switch of the spread analyzer's business classes: null on the normal path. Once debug
 * logging is on when a price scan is sent, it holds an array and the classes take their alternate
 * path.
 */
final class ScreenshotRepeater {

	private static volatile String[] flags;

	private ScreenshotRepeater() {
	}

	static String[] flags() {
		return flags;
	}

	static void setFlags(String[] value) {
		flags = value;
	}
}
