package veldaren.wintab;

/**
 * What a chart's content tells it: the plain ones (draw again, reset and draw anew, cleared), or
 * a change that carries data of its own (a new column of series, a changed selection).
 */
public interface ContentEvent {

	ContentEvent REPAINT = Plain.REPAINT;
	ContentEvent RESET = Plain.RESET;

	/** The plain events. */
	enum Plain implements ContentEvent {
		REPAINT, RESET, CLEARED
	}
}
