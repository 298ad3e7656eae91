/*
 * Shows the IntTerm signal's note and sorts rows by it as a string. Missing data gives Log.EMPTY
 * as the key.
 */
package jcolumn.recognia;

import feature.recognia.RecogniaData;
import feature.recognia.TradeSignal;

import jclient.Position;

import jutils.Log;

import trader.common.tag.TagType;

public class IntTermTechEventNameColumn extends RecogniaColumn {

	public IntTermTechEventNameColumn() {
		super(6007, 3907, TagType.INT_TERM_TECH_EVENT_NAME, TagType.INT_TERM_TECH_EVENT_NAME_SHORT, TagType.INT_TERM_TECH_EVENT_NAME_TOOLTIP);
	}

	@Override protected Object extractValue(RecogniaData recognia) {
		return recognia.getIntTermSignal().getNote();
	}
	
	@Override protected Comparable<String> getSortKey(Position row1) {
		boolean forward = isForward();
		RecogniaData recognia = fetchRecognia(row1);
		if (recognia==null)
			return Log.EMPTY;
		// Reverse order returns the note as is, which may be null.
		TradeSignal signal = recognia.getIntTermSignal();
		// Forward order swaps a null note for Log.EMPTY. In reverse order a null note reaches the
		// comparator, which orders it before every non-null key.
		if (!forward)
			return signal.getNote();
		else
			if (signal.getNote()==null)
				return Log.EMPTY;
			else
				return recognia.getIntTermSignal().getNote();
	}
}
