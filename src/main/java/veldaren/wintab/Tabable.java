package veldaren.wintab;

import java.awt.Component;

import veldaren.wintab.grid.WintabViewMode;

import trader.configuration.data.TraderConfig;

/**
 * The view of a wintab: its component, shown in full or compact, and the settings it is shown
 * with.
 */
public interface Tabable {

	Component getComponent();

	void setViewMode(WintabViewMode viewMode);

	TraderConfig getTraderConfig();
}
