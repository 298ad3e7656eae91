package veldaren.wintab;

import java.awt.Component;

import veldaren.wintab.grid.WintabViewMode;

/**
 * The view of a wintab: its component, shown in full or compact.
 */
public interface Tabable {

	Component getComponent();

	void setViewMode(WintabViewMode viewMode);
}
