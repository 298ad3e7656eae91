package jcolumn.recognia;

import feature.recognia.RecogniaData;

import jclient.Position;

import trader.common.tag.TagType;

public class IntTermEventScoreColumn extends RecogniaColumn {
		
	public IntTermEventScoreColumn() {
		super(
				6008,
				3908,
				TagType.INT_TERM_EVENT_SCORE,
				TagType.INT_TERM_EVENT_SCORE_SHORT, 
				TagType.INT_TERM_EVENT_SCORE_TOOLTIP);
	}

	@Override protected Object extractValue(RecogniaData recognia) {
		return recognia.getIntTermSignal().getFormattedPrice();
	}
	
	@Override protected Comparable<Double> getSortKey(Position row1) {
 		boolean forward = isForward();
    	RecogniaData recognia = null;
 		recognia = fetchRecognia(row1);
 		
 		// Double.MIN_VALUE is the smallest positive double, not the most negative. In forward
 		// order a missing row sorts after scores of -1.0 and 0.0 but before 0.5.
 		double returnValue = Double.MIN_VALUE;
 		if (forward)
 			if (recognia==null)
 				return returnValue;
 		// Reverse order does no null checks, so the data and its price must both be present.
 		Double key1 = recognia.getIntTermSignal().getPrice();
 		if (forward)
 			if (key1==null)
 				returnValue = Double.MIN_VALUE;
 			else
 				returnValue = recognia.getIntTermSignal().getPrice();
 		else
 			returnValue = key1.doubleValue();
 		return returnValue;
	}
}
