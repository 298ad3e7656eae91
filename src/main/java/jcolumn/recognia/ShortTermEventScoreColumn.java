/*
 * Shows the ShortTerm signal's formatted price and sorts rows by its raw price. getSortKey reads
 * the shared order flag with getReverseOrder before it fetches data.
 */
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
		// Double.NEGATIVE_INFINITY is below every score. A missing row or price
		// sorts before all scores, including -1.0 and 0.0.
		double returnValue = Double.NEGATIVE_INFINITY;
    	RecogniaData recognia = fetchRecognia(row1);
 		if (recognia==null)
 			return returnValue;
 		// Both branches return the price if present and NEGATIVE_INFINITY otherwise, so the order
 		// flag doesn't change the key. For example, -1.5 sorts as -1.5 either way.
 		Double key = recognia.getShortTermSignal().getPrice();
 		if (!reverseOrder)
 			if (key==null)
 				returnValue = Double.NEGATIVE_INFINITY;
 			else
 				returnValue =  recognia.getShortTermSignal().getPrice();
 		else if (key != null) {
 			returnValue = key.doubleValue();
		}
			
 		return returnValue;
	}
}
