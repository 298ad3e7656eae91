/*
 * Restores a time-and-sales content from a tab's XML element, filling its instruments from the
 * quote elements that getQuoteElements reads. Outside the bypass flow an empty list is replaced by
 * a single Instrument2.DEFAULT, so the content does not start without an instrument.
 */
package feature.tabs;

import java.util.Collections;
import java.util.List;

import jclient.Instrument2;

import belvalio.AbstractContent;
import belvalio.TimeSalesContent;

import mivalia.parser.XmlElement;

import twslaunch.jutils.CollectionHelper;

class TimeSalesRestorer extends TabContentFactory {
	TimeSalesRestorer(TabSupport tabSupport) {
		super(null);
		owner = tabSupport;
	}

	/**
	 * this capture 'this' of TabSupport
	 */
	final TabSupport owner;

	@Override
	public ContentHolder<AbstractContent> createContent(final XmlElement aElement,
			final ContentRequest contentRequest2) {
		TimeSalesContent timesalescontent = new TimeSalesContent();
		boolean bypass = TabSupport.isBypassFlow();
		List list = getQuoteElements(aElement);
		if (!bypass) {
			// The list is set first and replaced only when CollectionHelper.isEmpty reports it
			// empty; an element yielding no quotes therefore ends with [DEFAULT].
			timesalescontent.setInstruments(list);
			if (CollectionHelper.isEmpty(list))
				timesalescontent.setInstruments(Collections.singletonList(Instrument2.DEFAULT));
		}
		return TabSupport.wrapContent(timesalescontent);
	}
}
