package feature.spread.gui;

import belvalio.AbstractContent;

import trader.tab.Tabable;

/**
 * The tab of the spread trader. The search recorder and the spread flavors know its tabs by this
 * class; the spread trader's own views are its subclasses' part.
 */
public abstract class Trade extends Tabable
{
	protected Trade(AbstractContent content) {
		super(content);
	}
}
