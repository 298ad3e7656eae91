/*
 * Shows the LongTerm signal's note and sorts rows by it as a string key.
 */
package jcolumn.recognia;

import feature.recognia.RecogniaData;
import feature.recognia.TradeSignal;

import jclient.Position;

import jutils.Log;

import trader.common.tag.TagType;

public class LongTermTechEventNameColumn extends RecogniaColumn {

	public LongTermTechEventNameColumn() {
		super(6002, 3902, TagType.LONG_TERM_TECH_EVENT_NAME, TagType.LONG_TERM_TECH_EVENT_NAME_SHORT, TagType.LONG_TERM_TECH_EVENT_NAME_TOOLTIP);
	}

	@Override protected Object extractValue(RecogniaData recognia) {
		return recognia.getLongTermSignal().getNote();
	}
	
	@Override protected Comparable<String> getSortKey(Position row1) {
		RecogniaData recognia = fetchRecognia(row1);
		boolean forward = isForward();
		// Missing data gives Log.EMPTY only in forward order. Reverse order falls through to the
		// check below.
		if (forward)
		  	if (recognia==null)
		  		return Log.EMPTY;
		// Reverse order returns the note as is, which may be null; missing data also gives
		// null.
		if (!forward && recognia==null)
			return null;
		// recognia is non-null here, because the forward null case returned Log.EMPTY above and
		// the reverse null case returned null. The comparator orders a null key before any
		// non-null key.
		TradeSignal signal = recognia.getLongTermSignal();
		if (!forward)
			return signal.getNote();
		else
		 	if (signal.getNote()==null)
		 		return Log.EMPTY;
		 	else
		 		return recognia.getLongTermSignal().getNote();
		 }
}
