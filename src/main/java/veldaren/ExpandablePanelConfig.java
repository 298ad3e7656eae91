/*
 * Adds appearance settings to ExpandableBase: the open label's foreground, expanded and collapsed
 * icons, when the icon and border show, and the icon's appearance.
 */
package veldaren;

import java.awt.Color;

import javax.swing.Icon;

/**
 * Configures the appearance of an expandable panel.
 */
public interface ExpandablePanelConfig extends ExpandableBase {

	Color openLabelFg();
	ISpringExpandablePanelConfig$ExpandCollapseAppearance expnadCollapseIconAppearance();
	boolean showExpandCollapseBorder();
	boolean showExpnadCollapseIconAlways();
	boolean showExpnadCollapseIcon();
	Icon expandedIcon();
	Icon collapsedIcon();
}
