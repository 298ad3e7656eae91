package belvalio;

import jclient.record.RecordGroup;

import mivalia.DontObfuscate;
import mivalia.ListOfStrings;

/**
 * The market data symbols that the user has been told are delayed, and those for which the user
 * approved delayed data. The lists are read from the settings; setDefaults makes missing ones.
 */
public class DelayedMarketDataList implements DontObfuscate {
	private ListOfStrings m_approved;
	private ListOfStrings m_notified;

	/** The symbol that delayed data of a record group is recorded under: its first symbol. */
	public static String symbolOf(RecordGroup group) {
		for (String symbol : group.getSymbols()) {
			return symbol;
		}
		return null;
	}

	public void setDefaults() {
		if (m_approved == null) {
			m_approved = new ListOfStrings();
		}
		if (m_notified == null) {
			m_notified = new ListOfStrings();
		}
	}

	public String[] approved() {
		setDefaults();
		return m_approved.toArray(new String[m_approved.size()]);
	}

	public String[] notified() {
		setDefaults();
		return m_notified.toArray(new String[m_notified.size()]);
	}

	/** Every symbol of the list: the approved ones, then those only notified. */
	public java.util.Set<String> symbols() {
		java.util.Set<String> symbols = new java.util.LinkedHashSet<String>(java.util.Arrays.asList(approved()));
		symbols.addAll(java.util.Arrays.asList(notified()));
		return symbols;
	}
}
