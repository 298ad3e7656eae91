/*
 * Shows the IntTerm signal's formatted price as cell text and sorts rows by its raw price.
 * getCellValue passes extractValue only non-null data, while RecogniaColumnComparator calls
 * getSortKey once for each row it compares.
 */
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
 		
 		// Double.NEGATIVE_INFINITY is below every score, so a missing row or price sorts
 		// before all scores, including -1.0 and 0.0.
 		double returnValue = Double.NEGATIVE_INFINITY;
 		if (recognia==null)
 			return returnValue;
 		// Either order yields the same key: the price if present, else NEGATIVE_INFINITY. A price
 		// of 2.5 sorts as 2.5 both ways.
 		Double key1 = recognia.getIntTermSignal().getPrice();
 		if (forward)
 			if (key1==null)
 				returnValue = Double.NEGATIVE_INFINITY;
 			else
 				returnValue = recognia.getIntTermSignal().getPrice();
 		else if (key1 != null)
 			returnValue = key1.doubleValue();
 		return returnValue;
	}
}
