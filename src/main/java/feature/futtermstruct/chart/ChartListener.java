package feature.futtermstruct.chart;

import veldaren.wintab.ContentEvent;

/**
 * A term structure chart as its source sees it: told of every content event the source publishes.
 */
public interface ChartListener {

	/** Sent when the source dropped its data; the chart clears what it draws. */
	ContentEvent CLEARED = ContentEvent.Plain.CLEARED;

	void onEvent(ContentEvent e);
}
