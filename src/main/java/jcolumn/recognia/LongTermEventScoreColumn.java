/*
 * Shows the LongTerm signal's formatted price and sorts rows by its raw price as a Double key.
 * fetchRecognia supplies the data and may return null.
 */
package jcolumn.recognia;

import feature.recognia.RecogniaData;

import jclient.Position;

import trader.common.tag.TagType;

public class LongTermEventScoreColumn extends RecogniaColumn {

	public LongTermEventScoreColumn() {
		super(6003, 3903, TagType.LONG_TERM_EVENT_SCORE, TagType.LONG_TERM_EVENT_SCORE_SHORT, TagType.LONG_TERM_EVENT_SCORE_TOOLTIP);
	}

	@Override protected Object extractValue(RecogniaData recognia) {
		return recognia.getLongTermSignal().getFormattedPrice();
	}
	
	@Override protected Comparable<Double> getSortKey(Position row1) {
		boolean forward = isForward();
	    // Double.NEGATIVE_INFINITY is below every score, so a missing row or price sorts
	    // before all scores, including -1.0 and 0.0.
	    double returnValue = Double.NEGATIVE_INFINITY;
		RecogniaData recognia = fetchRecognia(row1);
		if (recognia==null)
			return returnValue;
		// Both orders return the price when present and NEGATIVE_INFINITY otherwise. For example,
		// prices 3.0 and null give keys 3.0 and NEGATIVE_INFINITY, so the row without a price
		// compares below the other.
		Double key = recognia.getLongTermSignal().getPrice();
		if (forward)
			if (key==null)
				returnValue = Double.NEGATIVE_INFINITY;
			else
				returnValue = recognia.getLongTermSignal().getPrice();
		else if (key != null)
			returnValue = key.doubleValue();
		return returnValue;
	}
}
