/*
 * Shows the LongTerm signal's opportunity description and sorts rows by that text. getSortKey
 * reads the shared flag directly with getReverseOrder, and isForward is its negation.
 */
package jcolumn.recognia;

import feature.recognia.RecogniaData;
import feature.recognia.TradeSignal;

import jclient.Position;

import jutils.Log;

import trader.common.tag.TagType;

public class LongTermTradeTypeColumn extends RecogniaColumn {

	public LongTermTradeTypeColumn() {
		super(6004, 3904, TagType.LONG_TERM_TRADE_TYPE, TagType.LONG_TERM_TRADE_TYPE_SHORT, TagType.LONG_TERM_TRADE_TYPE_TOOLTIP);
	}

	@Override protected Object extractValue(RecogniaData recognia) {
		return recognia.getLongTermSignal().getOpportunityDescription();
	}
	
	@Override protected Comparable<String> getSortKey(Position row1) {
		RecogniaData recognia = fetchRecognia(row1);
 		boolean reverseOrder = getReverseOrder();
	    // Log.EMPTY is the key when fetchRecognia returns null, for instance when the quote is not
	    // eligible or, in forward order, the feature is disabled.
	    String returnString = Log.EMPTY;
 		if (recognia==null)
 			return returnString;
		// In reverse order the description is returned as is and may be null.
		TradeSignal signal = recognia.getLongTermSignal();
		if (reverseOrder)
			returnString = signal.getOpportunityDescription();
		else
 			if (signal.getOpportunityDescription()==null)
 				returnString = Log.EMPTY;
 			else
 				returnString = recognia.getLongTermSignal().getOpportunityDescription();
		return returnString;
	}
}
