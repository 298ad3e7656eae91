package jcolumn.recognia;

import feature.recognia.RecogniaData;

import jclient.Position;

import trader.common.tag.TagType;

public class ShortTermEventScoreColumn extends RecogniaColumn {

	public ShortTermEventScoreColumn() {
		super(6013, 3913, TagType.SHORT_TERM_EVENT_SCORE, TagType.SHORT_TERM_EVENT_SCORE_SHORT, TagType.SHORT_TERM_EVENT_SCORE_TOOLTIP);
	}

	@Override protected Object extractValue(RecogniaData recognia) {
		return recognia.getShortTermSignal().getFormattedPrice();
	}
	
	@Override protected Comparable<Double> getSortKey(Position row1) {
		boolean reverseOrder = getReverseOrder();
		// Double.MIN_VALUE is the smallest positive double. Outside reverse order a missing row
		// sorts after scores of -1.0 and 0.0 but before 0.5.
		double returnValue = Double.MIN_VALUE;
    	RecogniaData recognia = fetchRecognia(row1);
 		if (!reverseOrder)
 			if (recognia==null)
 				return returnValue;
 		// In reverse order nothing is null-checked, so the data and its price must both be
 		// present.
 		Double key = recognia.getShortTermSignal().getPrice();
 		if (!reverseOrder)
 			if (key==null)
 				returnValue = Double.MIN_VALUE;
 			else
 				returnValue =  recognia.getShortTermSignal().getPrice();
 		else {
 			returnValue = key.doubleValue();
		}
			
 		return returnValue;
	}
}
