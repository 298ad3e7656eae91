/*
 * Shows the IntTerm signal's opportunity description and sorts rows by that text. The key starts
 * as Log.EMPTY and stays that way when fetchRecognia finds no data, for instance when the quote
 * isn't eligible or, in forward order, the feature is disabled.
 */
package jcolumn.recognia;

import feature.recognia.RecogniaData;
import feature.recognia.TradeSignal;

import jclient.Position;

import jutils.Log;

import trader.common.tag.TagType;

public class IntTermTradeTypeColumn extends RecogniaColumn {

	public IntTermTradeTypeColumn() {
		super(6009, 3909, TagType.INT_TERM_TRADE_TYPE, TagType.INT_TERM_TRADE_TYPE_SHORT, TagType.INT_TERM_TRADE_TYPE_TOOLTIP);
	}

	@Override protected Object extractValue(RecogniaData recognia) {
		return recognia.getIntTermSignal().getOpportunityDescription();
	}
		
	@Override protected Comparable<String> getSortKey(Position row1) {
 		boolean forward = isForward();
    	RecogniaData recognia = null;
 		recognia = fetchRecognia(row1);
 		
 		String returnString = Log.EMPTY;
 		if (recognia==null)
 			return returnString;
 		// Reverse order returns the description as is, which may be null.
 		TradeSignal signal = recognia.getIntTermSignal();
 		// Only the forward branch guards against a null description, replacing it with Log.EMPTY.
 		if (!forward)
 			returnString = signal.getOpportunityDescription();
 		else
 			if (signal.getOpportunityDescription()==null)
 				returnString = Log.EMPTY;
 			else
 				returnString = recognia.getIntTermSignal().getOpportunityDescription();
 		
 		return returnString;
	}
}
