/*
 * Shows the IntTerm signal's formatted timestamp and sorts rows by the raw Long timestamp, which
 * is unboxed to long and boxed again as the returned key.
 */
package jcolumn.recognia;

import feature.recognia.RecogniaData;

import jclient.Position;

import trader.common.tag.TagType;

public class IntTermTechEventDateColumn extends RecogniaColumn {

	public IntTermTechEventDateColumn() {
		super(6006, 3906, TagType.INT_TERM_TECH_EVENT_DATE, TagType.INT_TERM_TECH_EVENT_DATE_SHORT, TagType.INT_TERM_TECH_EVENT_DATE_TOOLTIP);
	}

	@Override protected Object extractValue(RecogniaData recognia) {
		return recognia.getIntTermSignal().getFormattedTimestamp();
	}
	
	@Override protected Comparable<Long> getSortKey(Position row1) {
		boolean forward = isForward();
		// Missing data or a missing timestamp sorts as Long.MIN_VALUE, before
		// every real timestamp.
		long returnValue = Long.MIN_VALUE;
		RecogniaData recognia = fetchRecognia(row1);
		if (recognia==null)
			return returnValue;
		// keyReverse is read in both orders. Each branch returns the timestamp if present, else
		// Long.MIN_VALUE, so a timestamp of 1000 sorts as 1000 whichever way the flag is set.
		Long keyReverse = recognia.getIntTermSignal().getTimestamp();
		if (forward)
			if (keyReverse==null)
				returnValue = Long.MIN_VALUE;
			else
				returnValue = recognia.getIntTermSignal().getTimestamp();
		else if (keyReverse != null)
			returnValue = keyReverse.longValue();
		return returnValue;
	}
}
