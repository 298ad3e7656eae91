/*
 * Shows the ShortTerm signal's event description and sorts rows by that text, using Log.EMPTY when
 * fetchRecognia returns no data.
 */
package jcolumn.recognia;

import feature.recognia.RecogniaData;
import feature.recognia.TradeSignal;

import jclient.Position;

import jutils.Log;

import trader.common.tag.TagType;

public class ShortTermTechEventClassColumn extends RecogniaColumn {

	public ShortTermTechEventClassColumn()			 {
		super(6010, 3910, TagType.SHORT_TERM_TECH_EVENT_CLASS, TagType.SHORT_TERM_TECH_EVENT_CLASS_SHORT, TagType.SHORT_TERM_TECH_EVENT_CLASS_TOOLTIP);
	}

	@Override protected Object extractValue(RecogniaData recognia) {
		return recognia.getShortTermSignal().getEventDescription();
	}
	
	@Override protected Comparable<String> getSortKey(Position row1) {
		RecogniaData recognia = fetchRecognia(row1);
		boolean forward = isForward();
		if (recognia==null)
		  	return Log.EMPTY;
		// Reverse order returns the description as is, which may be null.
		TradeSignal signal = recognia.getShortTermSignal();
		// Forward order maps a null description to Log.EMPTY. Otherwise the comparator orders the
		// null before every non-null key.
		if (!forward)
			return signal.getEventDescription();
		else
			if (signal.getEventDescription()==null)
				return Log.EMPTY;
			else
				return recognia.getShortTermSignal().getEventDescription();
	}
}
