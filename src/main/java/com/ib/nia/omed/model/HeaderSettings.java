package com.ib.nia.omed.model;

/**
 * What the header above a volatility chart shows: the models' labels and their legends.
 */
public class HeaderSettings {

	private final boolean headerVisible;
	private final boolean legendsVisible;

	public HeaderSettings(boolean headerVisible, boolean legendsVisible) {
		this.headerVisible = headerVisible;
		this.legendsVisible = legendsVisible;
	}

	public boolean isHeaderVisible() {
		return headerVisible;
	}

	public boolean isLegendsVisible() {
		return legendsVisible;
	}
}
