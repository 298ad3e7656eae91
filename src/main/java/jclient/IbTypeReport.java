package jclient;

import java.util.ArrayList;
import java.util.List;

import jutils.Log;

/**
 * The product types that the checks of a request for quote found on a contract or its legs, each
 * with the symbol, the check that found it and the tab of the request.
 */
public class IbTypeReport
{
	/** One finding. */
	public static final class Entry
	{
		private final String symbol;
		private final String ibType;
		private final String source;
		private final AskTab tab;

		Entry(String symbol, String ibType, String source, AskTab tab) {
			this.symbol = symbol;
			this.ibType = ibType;
			this.source = source;
			this.tab = tab;
		}

		public String getSymbol() { return symbol; }
		public String getIbType() { return ibType; }
		public String getSource() { return source; }
		public AskTab getTab() { return tab; }
	}

	private final List<Entry> entries = new ArrayList<Entry>();

	public synchronized void add(String symbol, String ibType, String source, AskTab tab) {
		entries.add(new Entry(symbol, ibType, source, tab));
		Log.info(source + ": " + symbol + " " + ibType); // $NON-NLS-1$
	}

	public synchronized List<Entry> getEntries() {
		return new ArrayList<Entry>(entries);
	}
}
