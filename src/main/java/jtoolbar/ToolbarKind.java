package jtoolbar;

/**
 * The kinds of bars that hold toolbar items: a toolbar proper, or a button panel inside a window.
 */
public enum ToolbarKind
{
	TOOLBAR,
	PANEL
}
