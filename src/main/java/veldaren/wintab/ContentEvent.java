package veldaren.wintab;

/**
 * What a chart's content asks of it: to be drawn again, or reset and drawn anew.
 */
public enum ContentEvent {
	REPAINT,
	RESET
}
