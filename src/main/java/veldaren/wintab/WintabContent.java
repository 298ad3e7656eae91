package veldaren.wintab;

import java.awt.Component;

import javax.swing.JFrame;

import veldaren.wintab.grid.WintabViewMode;

/**
 * A page that can be shown as a wintab: the wintab it is shown in, where it is placed, the frame
 * and components it floats over, and its view mode.
 */
public interface WintabContent {

	Wintab getWintab();

	WintabPlacement getPlacement();

	/** The component a floating copy of the page is placed over. */
	Component getFloatingParent();

	Component getFrameComponent();

	JFrame getFrame();

	void setParentComponent(Component c);

	void setViewMode(WintabViewMode viewMode);
}
