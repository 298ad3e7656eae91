package veldaren.wintab;

import java.awt.BorderLayout;

/**
 * The layout of a wintab header or cell: a border layout whose unplaced component fills the
 * centre, with no gaps.
 */
@SuppressWarnings("serial")
public class WinTabLayout extends BorderLayout {
}
