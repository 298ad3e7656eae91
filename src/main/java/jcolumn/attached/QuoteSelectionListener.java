/*
 * Receives instruments resolved by a symbol lookup. When the side-column flags are set, it adds
 * the quote to the column's combo if missing and records it in the shared recent list, evicting
 * the oldest entry at 10. When the flags are null it does nothing.
 */
package jcolumn.attached;

import jclient.Instrument2;

import trader.common.data.InstrumentListener;
import trader.configuration.data.QuoteElement;

class QuoteSelectionListener implements InstrumentListener
{
	final AttachedOrderSymbolInit init;

	QuoteSelectionListener(final AttachedOrderSymbolInit init)
	{
		this.init = init;
	}

	public @Override
	void onQuote(final Instrument2 q)
	{
		final String[] flags = AttachedOrderSideColumn.getFlags();
		final QuoteElement quote = QuoteElement.of(q);
		// Presence is checked before the flags, but it is used only when the flags are non-null.
		final boolean present = AttachedOrderSymbolColumn.getQuoteBox(init.column).containsItem(quote);
		if (flags != null)
		{
			if (!present)
			{
				AttachedOrderSymbolColumn.getQuoteBox(init.column).addItem(quote);
			}
			// A quote that is already recent keeps its place and is not moved to the end.
			if (AttachedOrderSymbolColumn.getRecentQuotes().contains(quote))
			{
				return;
			}
			// This hard-coded 10 mirrors MAX_RECENT in AttachedOrderSymbolColumn.
			if (AttachedOrderSymbolColumn.getRecentQuotes().size() == 10)
			{
				AttachedOrderSymbolColumn.getRecentQuotes().remove(0);
			}
			AttachedOrderSymbolColumn.getRecentQuotes().add(quote);
		}
	}
}
