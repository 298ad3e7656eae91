/*
 * Shows the ShortTerm signal's note and sorts rows by it as a string key, with Log.EMPTY for rows
 * that lack data.
 */
package jcolumn.recognia;

import feature.recognia.RecogniaData;
import feature.recognia.TradeSignal;

import jclient.Position;

import jutils.Log;

import trader.common.tag.TagType;

public class ShortTermTechEventNameColumn extends RecogniaColumn {

	public ShortTermTechEventNameColumn() {
		super(6012, 3912, TagType.SHORT_TERM_TECH_EVENT_NAME, TagType.SHORT_TERM_TECH_EVENT_NAME_SHORT, TagType.SHORT_TERM_TECH_EVENT_NAME_TOOLTIP);		
	}

	@Override protected Object extractValue(RecogniaData recognia) {
		return recognia.getShortTermSignal().getNote();
	}
	
	@Override protected Comparable<String> getSortKey(Position row1) {
		boolean forward = isForward();
		RecogniaData recognia = fetchRecognia(row1);
		if (recognia==null)
			return Log.EMPTY;
		// Reverse order returns the note as is, which may be null.
		TradeSignal signal  = recognia.getShortTermSignal();
		// Only forward order swaps a null note for Log.EMPTY. A null in reverse order reaches the
		// comparator, which orders null before any non-null key.
		if (!forward)
			return signal.getNote();
		else
			if (signal.getNote()==null)
				return Log.EMPTY;
			else
				return recognia.getShortTermSignal().getNote();
	}
}
