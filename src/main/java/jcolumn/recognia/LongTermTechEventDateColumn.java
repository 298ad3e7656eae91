/*
 * Shows the LongTerm signal's formatted timestamp and sorts rows by the raw timestamp as a long
 * key.
 */
package jcolumn.recognia;

import feature.recognia.RecogniaData;

import jclient.Position;

import trader.common.tag.TagType;

public class LongTermTechEventDateColumn extends RecogniaColumn {

	public LongTermTechEventDateColumn() {
		super(6001, 3901, TagType.LONG_TERM_TECH_EVENT_DATE, TagType.LONG_TERM_TECH_EVENT_DATE_SHORT, TagType.LONG_TERM_TECH_EVENT_DATE_TOOLTIP);
	}

	@Override protected Object extractValue(RecogniaData recognia) {
		return recognia.getLongTermSignal().getFormattedTimestamp();
	}
	
	@Override protected Comparable<Long> getSortKey(Position row1) {
    	RecogniaData recognia = null;
 		recognia = fetchRecognia(row1);
 		// Read after fetchRecognia. That call writes the order flag back unchanged, so the value
 		// matches one read before it.
 		boolean forward = isForward();
 		
 		// Missing data or a missing timestamp sorts as Long.MIN_VALUE, before
 		// every real timestamp.
 		long returnValue = Long.MIN_VALUE;
 		if (recognia==null)
 			return returnValue;
		// Each branch yields the timestamp or Long.MIN_VALUE. A row with timestamp 500 and a row
		// without one compare as 500 against Long.MIN_VALUE.
		Long key = recognia.getLongTermSignal().getTimestamp();
		if (forward)
			if (key==null)
				returnValue = Long.MIN_VALUE;
			else
				returnValue = recognia.getLongTermSignal().getTimestamp();
		else if (key != null)
			returnValue = key.longValue();
		
		return returnValue;
	}
}
