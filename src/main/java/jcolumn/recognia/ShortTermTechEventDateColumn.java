/*
 * Shows the ShortTerm signal's formatted timestamp and sorts rows by the raw timestamp as a long
 * key.
 */
package jcolumn.recognia;

import feature.recognia.RecogniaData;

import jclient.Position;

import trader.common.tag.TagType;

public class ShortTermTechEventDateColumn extends RecogniaColumn {

	public ShortTermTechEventDateColumn() {
		super(6011, 3911, TagType.SHORT_TERM_TECH_EVENT_DATE, TagType.SHORT_TERM_TECH_EVENT_DATE_SHORT, TagType.SHORT_TERM_TECH_EVENT_DATE_TOOLTIP);
	}

	@Override protected Object extractValue(RecogniaData recognia) {
		return recognia.getShortTermSignal().getFormattedTimestamp();
	}
	
	@Override protected Comparable<Long> getSortKey(Position row1) {
 		// Read from the shared static flag. fetchRecognia below writes it back unchanged.
 		boolean reverseOrder = getReverseOrder();
		// Missing data or a missing timestamp sorts as Long.MIN_VALUE,
		// before every real timestamp.
		long returnValue = Long.MIN_VALUE;
		RecogniaData recognia = fetchRecognia(row1);
		if (recognia==null)
			return returnValue;
		// Each branch returns the timestamp when present and Long.MIN_VALUE otherwise. Timestamps
		// 200 and 100 compare as 200 greater than 100 in either flag state.
		Long key = recognia.getShortTermSignal().getTimestamp();
		if (!reverseOrder)
			if (key==null)
				returnValue = Long.MIN_VALUE;
			else
				returnValue = recognia.getShortTermSignal().getTimestamp();
		else if (key != null)
			returnValue = key.longValue();
		return returnValue;
	}
}
