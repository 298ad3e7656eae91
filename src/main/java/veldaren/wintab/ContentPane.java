package veldaren.wintab;

/**
 * The content of a window's wintab pane, as the window's owner reaches it.
 */
public interface ContentPane extends WintabPane {
}
