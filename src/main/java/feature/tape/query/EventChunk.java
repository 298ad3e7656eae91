package feature.tape.query;

import solleza.xml.TimeSalesPrint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jutils.Log;

/**
 * A list of trades that may contain SentinelEvent markers. The two-argument constructor drops the
 * markers.
 */
public class EventChunk extends ArrayList<TimeSalesPrint> {
	private final static int DEFAULT_CAPACITY = 200;

	/**
	 * empty constructor
	 */
	public EventChunk() {
		super(DEFAULT_CAPACITY);
	}

	/**
	 * @param list base list
	 */
	public EventChunk(List<? extends TimeSalesPrint> list) {
		// A null list gives an empty chunk.
		super(list != null ? list : Collections.<TimeSalesPrint>emptyList());
	}

	/**
	 * Creates chunk from arbitrary list of events without its markers; reports an error if markers are not to be removed
	 *
	 * @param list list to be put into chunk
	 * @param removeMarkers remove markers before put them into chunk
	 */
	public EventChunk(List<? extends TimeSalesPrint> list, boolean removeMarkers) {
		// Sized to the source list. With removeMarkers false, the chunk stays empty and only an
		// error is logged.
		super(list != null ? list.size() : 0);

		String licenseState = TapeSchedule.getKey();

		if (removeMarkers) {
			for (TimeSalesPrint e : list) {
				if (licenseState == null) {
					return;
				}
				boolean isSentinelEvent = e instanceof SentinelEvent;

				if ((licenseState != null) && !isSentinelEvent) {
					add(e);
				}

				if (licenseState == null) {
					break;
				}
			}

			if (licenseState != null) {
				return;
			}
		}

		Log.error("Use constrictor with collection argument");
	}
}
