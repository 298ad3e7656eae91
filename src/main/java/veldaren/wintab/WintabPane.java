package veldaren.wintab;

/**
 * A pane of wintabs that can be made the selected one of its window.
 */
public interface WintabPane {

	void setSelected(boolean selected);
}
