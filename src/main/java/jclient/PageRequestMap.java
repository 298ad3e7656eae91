package jclient;

import java.util.LinkedHashMap;
import java.util.List;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

/**
 * The contracts whose definitions pages are waiting for, each with the places on the pages that
 * show it, in the order they were asked for.
 */
public class PageRequestMap extends LinkedHashMap<ConidExchangePair, List<PageLocation>>
{
	private static final long serialVersionUID = 1L;

	/**
	 * The contracts waiting, as one batch to request.
	 */
	public ArConidExchangePair getPairs() {
		return new ArConidExchangePair(keySet().toArray(new ConidExchangePair[0]));
	}
}
