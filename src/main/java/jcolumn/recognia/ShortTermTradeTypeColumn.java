/*
 * Shows the ShortTerm signal's opportunity description and sorts rows by that text. getSortKey
 * reads the shared flag with getReverseOrder, and the key defaults to Log.EMPTY.
 */
package jcolumn.recognia;

import feature.recognia.RecogniaData;
import feature.recognia.TradeSignal;

import jclient.Position;

import jutils.Log;

import trader.common.tag.TagType;

public class ShortTermTradeTypeColumn extends RecogniaColumn {

	public ShortTermTradeTypeColumn() {
		super(6014, 3914, TagType.SHORT_TERM_TRADE_TYPE, TagType.SHORT_TERM_TRADE_TYPE_SHORT, TagType.SHORT_TERM_TRADE_TYPE_TOOLTIP);
	}

	@Override protected Object extractValue(RecogniaData recognia) {
		return recognia.getShortTermSignal().getOpportunityDescription();
	}
	
	@Override protected Comparable<String> getSortKey(Position row1) {
 		boolean reverseOrder = getReverseOrder();
    	RecogniaData recognia = fetchRecognia(row1);
 		String returnString = Log.EMPTY;
		// fetchRecognia gives null, for example when the quote fails OptionQuote.isEligible or, in
		// forward order, when RecogniaData.isEnabled is false.
		if (recognia==null)
			return returnString;
		// In reverse order the description is returned as is and may be null.
		TradeSignal signal = recognia.getShortTermSignal();
		// Only the non-reverse branch replaces a null description with Log.EMPTY.
		if (reverseOrder)
			returnString = signal.getOpportunityDescription();
		else
 			if (signal.getOpportunityDescription()==null)
 				returnString = Log.EMPTY;
 			else
 				returnString = recognia.getShortTermSignal().getOpportunityDescription();
			
		return returnString;
	}
}
