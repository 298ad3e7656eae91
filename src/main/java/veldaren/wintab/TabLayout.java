package veldaren.wintab;

import java.awt.BorderLayout;

/**
 * The layout of a tab's panel: a BorderLayout (content by side, the rest in the centre) under the
 * name its callers use.
 */
public class TabLayout extends BorderLayout {

	private static final long serialVersionUID = 1L;
}
