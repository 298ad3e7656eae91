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
	    // Double.MIN_VALUE is the smallest positive double. In forward order a missing row sorts
	    // after scores of -1.0 and 0.0 but before 0.5.
	    double returnValue = Double.MIN_VALUE;
		RecogniaData recognia = fetchRecognia(row1);
		if (forward)
			if (recognia==null)
				return returnValue;
		// Reverse order does no null checks, so the data and its price must both be present.
		Double key = recognia.getLongTermSignal().getPrice();
		if (forward)
			if (key==null)
				returnValue = Double.MIN_VALUE;
			else
				returnValue = recognia.getLongTermSignal().getPrice();
		else
			returnValue = key.doubleValue();
		return returnValue;
	}
}
