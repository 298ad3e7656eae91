/*
 * Builds lookup tables from exchange definitions that turn an exchange code into an eSignal
 * regional code (prefixed '=') or a per-security-type foreign code (prefixed '-'), plus a reverse
 * table from code back to exchange. load fills these maps and records in dataFlags which data
 * types (top, depth, history) each security type and exchange offers. loadServices then removes
 * flags for active services, and a later call to load would put them back. collectCodes, isEnabled
 * and buildLabels read the maps and flags to pick exchanges, gate data types and describe each
 * exchange for display.
 */
package rallero;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jfix.SecurityType;

import rallero.EsignalUtilities.DataType;

import jutils.Log;

public class EsignalExchangeMapper {
	public static final String REGIONAL_SOURCE = "eSignal regional";
	public static final String FOREIGN_SOURCE = "eSignal foreign";

	public static final String DISABLED = "disabled";

	public static final String TOP = "top";
	public static final String DEPTH = "depth";
	public static final String HISTORY = "history";

	public static final String EQUALS = "=";
	public static final String DASH = "-";
	public static final String ASTERISK = "*";
	public static final String EMPTY = "";

	// Exchange code to regional code, or empty when the exchange has no regional code
	private Map<String, String> regionalCodes = new HashMap<String, String>();

	// Security type to a map of exchange code to foreign code
	private Map<SecurityType, Map<String, String>> foreignCodes = new HashMap<SecurityType, Map<String, String>>();

	// Regional or foreign code to exchange code
	private Map<String, String> reverseCodes = new HashMap<String, String>();

	// Supported data types (top, depth, history) by security type and exchange code
	private OptionTagCache dataFlags = new OptionTagCache();

	/**
	 * For each exchange and each of its security entries, a regional code wins over a foreign one,
	 * and an entry with neither still registers the exchange with an EMPTY regional code. Regional
	 * and EMPTY entries keep the first value seen for an exchange, while foreign codes and their
	 * reverse entries are overwritten by later ones.
	 */
	public void load(ArExchanges exchanges) {
		for (Exg exchange : exchanges) {
			String code = exchange.getCode();
			for (Secs$Sec sec : exchange.getSecs()) {
				SecurityType st = SecurityType.fromCode(sec.getCode());
				String value;
				if (sec.getRegional() != null) {		// a regional code takes precedence over a foreign one
					value = ensureEqualsPrefix(sec.getRegional());
					if (exchange.getRegional() != null) {
						// The reverse key here is the exchange's own regional field as given, not
						// the prefixed value, and only the first exchange to claim it is kept.
						if (!reverseCodes.containsKey(exchange.getRegional())) reverseCodes.put(exchange.getRegional(), exchange.getCode());
					}
					if (!regionalCodes.containsKey(exchange.getCode())) regionalCodes.put(exchange.getCode(), value);
				} else if (sec.getForeign() != null) {
					value = ensureDashPrefix(sec.getForeign());
					putForeignCode(st, value, code);
					// The reverse key drops one leading '=' or '-', so a foreign code '-L' is
					// found by getCodeForSymbol("L").
					reverseCodes.put(stripPrefix(sec.getForeign()), code);
				} else {
					value = null;
					if (!regionalCodes.containsKey(exchange.getCode())) regionalCodes.put(exchange.getCode(), EMPTY);
				}
				// value is null here when the entry had neither code, and the flag is still
				// recorded under the exchange code.
				if (sec.getHistory() > 0) dataFlags.putValue(DataType.HISTORY, st, code, value);
				if (sec.getDepth() > 0) dataFlags.putValue(DataType.DEPTH, st, code, value);
				if (sec.getTop() > 0) dataFlags.putValue(DataType.TOP, st, code, value);
			}
		}
	}

	/**
	 * With withForeign, returns the exchanges that have a foreign code for st and a set flag for
	 * dt; otherwise returns the regional-table exchanges flagged for dt and st. withDemo is passed
	 * to dataFlags.containsKey in every check.
	 */
	public Set<String> collectCodes(DataType dt, SecurityType st, boolean withForeign, boolean withDemo) {
		Set<String> codes = new HashSet<String>();
		if (withForeign) {
			for (SecurityType ist : foreignCodes.keySet())
				if (st == ist) {
					Map<String, String> byst = foreignCodes.get(ist);
					if (byst == null) continue;
					for (String exch : byst.keySet()) {
						boolean t = dataFlags.containsKey(DataType.TOP, ist, exch, withDemo);
						boolean d = dataFlags.containsKey(DataType.DEPTH, ist, exch, withDemo);
						boolean h = dataFlags.containsKey(DataType.HISTORY, ist, exch, withDemo);
						if ((t && dt == DataType.TOP) ||
						(d && dt == DataType.DEPTH) ||
						(h && dt == DataType.HISTORY)
						) codes.add(exch);
					}
				}
			// ONE is kept out of the foreign set, while the regional branch below adds it whenever
			// it is flagged.
			codes.remove("ONE");
		} else {
			for (String exch : regionalCodes.keySet())
				if (dataFlags.containsKey(dt, st, exch, withDemo)) codes.add(exch);
			// PINK, OTCBB and ONE are added when flagged even if they never appeared in
			// regionalCodes; OPT is removed and nothing below adds it back.
			codes.remove("OPT");
			if (dataFlags.containsKey(dt, st, "PINK", withDemo)) codes.add("PINK");
			if (dataFlags.containsKey(dt, st, "OTCBB", withDemo)) codes.add("OTCBB");
			if (dataFlags.containsKey(dt, st, "ONE", withDemo)) codes.add("ONE");
		}
		return codes;
	}

	/**
	 * Returns exchange code to security type to label text. Foreign labels go under their own
	 * security type and regional labels under SecurityType.DEFAULT, so one exchange can carry
	 * both.
	 */
	public Map<String, Map<SecurityType, String>> buildLabels() {
		Map<String, Map<SecurityType, String>> labels = new HashMap<String, Map<SecurityType, String>>();
		for (SecurityType st : foreignCodes.keySet()) {
			Map<String, String> fcbyst = foreignCodes.get(st);
			if (fcbyst == null) continue;
			for (String exch : fcbyst.keySet()) {
				boolean t = dataFlags.hasValue(DataType.TOP, st, exch);
				boolean d = dataFlags.hasValue(DataType.DEPTH, st, exch);
				boolean h = dataFlags.hasValue(DataType.HISTORY, st, exch);
				// E.g. a foreign value '-L' with top and history flagged gives 'eSignal foreign -L
				// ( top history )'; with no flags it gives 'eSignal foreign -L disabled'.
				String sub = (t || d || h)
					? " (" + (t ? " top" : "") + (d ? " depth" : "") + (h ? " history" : "") + " )"
					: " " + DISABLED;
				Map<SecurityType, String> entry = labels.get(exch);
				String value = fcbyst.get(exch);
				if (value != null) {
					if (entry == null) labels.put(exch, entry = new HashMap<SecurityType, String>());
					entry.put(st, FOREIGN_SOURCE + " " + value + sub);
				}
			}
		}
		// Regional labels sum up flags across every security type, and the exchange shows as
		// disabled only when no type has any flag. An EMPTY regional code still gets a label, with
		// two spaces after the source name.
		for (Map.Entry<String, String> entry : regionalCodes.entrySet()) {
			String sub = " (";
			boolean disabled = true;
			for (SecurityType st : SecurityType.all()) {
				boolean t = dataFlags.hasValue(DataType.TOP, st, entry.getKey());
				boolean d = dataFlags.hasValue(DataType.DEPTH, st, entry.getKey());
				boolean h = dataFlags.hasValue(DataType.HISTORY, st, entry.getKey());
				if (t || d || h) {
					// Each flagged type appends 'type:  flags, ', so the finished text ends in ',
					// )'.
					sub += st.toString() + ": " + (t ? " top" : "") + (d ? " depth" : "") + (h ? " history" : "") + ", ";
					disabled = false;
				}
			}
			sub = disabled ? " " + DISABLED : sub + " )";
			Map<SecurityType, String> labs = labels.get(entry.getKey());
			String value = entry.getValue();
			if (value != null) {
				if (labs == null) labels.put(entry.getKey(), labs = new HashMap<SecurityType, String>());
				labs.put(SecurityType.DEFAULT, REGIONAL_SOURCE + " " + value + sub);
			}
		}
		return labels;
	}

	/**
	 * Returns the '='-prefixed code, EMPTY for an exchange with no regional code, or null for an
	 * exchange load never saw.
	 */
	public String getRegionalCode(String from) {
		return regionalCodes.get(from);
	}

	public String getForeignCode(SecurityType stype, String from) {
		Map<String, String> byst = foreignCodes.get(stype);
		return byst == null ? null : byst.get(from);
	}

	public String getCodeForSymbol(String symbol) {
		return reverseCodes.get(symbol);
	}

	/**
	 * The last write wins; a repeated exchange for the same security type is only logged.
	 */
	private void putForeignCode(SecurityType st, String foreign, String exch) {
		if (exch == null) return;
		if (foreign == null) return;
		Map<String, String> byst = foreignCodes.get(st);
		if (byst == null) foreignCodes.put(st, byst = new HashMap<String, String>());
		if (byst.containsKey(exch)) Log.warn("Duplicated exchange code has been detected: " + st + "/" + exch);
		byst.put(exch, foreign);
	}

	/**
	 * E.g. 'N' becomes '=N'.
	 */
	private static String ensureEqualsPrefix(String from) {
		// codes already starting with '=' or '-' are left untouched
		return from.startsWith(EQUALS) || from.startsWith(DASH) ? from : EQUALS + from;
	}

	private static String ensureDashPrefix(String from) {
		// codes already starting with '=' or '-' are left untouched
		return from.startsWith(EQUALS) || from.startsWith(DASH) ? from : DASH + from;
	}

	/**
	 * Only one leading sign is removed: '--L' becomes '-L'.
	 */
	private static String stripPrefix(String from) {
		return from.startsWith(EQUALS) || from.startsWith(DASH) ? from.substring(1) : from;
	}

	/**
	 * For each active service, builds the same prefixed value load would use (regional before
	 * foreign) and removes it from dataFlags for each data type the service lists.
	 */
	public void loadServices(Map<String, List<Service>> services) {
		for (Map.Entry<String, List<Service>> entry : services.entrySet())
			for (Service service : entry.getValue()) {
				if (service.isActive()) {
					String value = null;
					String regional = service.getRegional();
					if (regional != null) value = ensureEqualsPrefix(service.getRegional());
					else if (service.getForeign() != null) value = ensureDashPrefix(service.getForeign());
					SecurityType st = null;
					// An empty or '*' security leaves st null for the removals below.
					if (!Log.isEmpty(service.getSecurity()) && !service.getSecurity().equals(ASTERISK)) st = SecurityType.fromCode(service.getSecurity());
					int h = service.getHistory();
					if (h > 0) dataFlags.removeValue(DataType.HISTORY, st, value);
					int d = service.getDepth();
					if (d > 0) dataFlags.removeValue(DataType.DEPTH, st, value);
					int t = service.getTop();
					if (t > 0) dataFlags.removeValue(DataType.TOP, st, value);
				}
			}
	}

	/**
	 * False when the flag for dt, st and from is unset. For a set flag, MIXED defers to
	 * enabledForeign if from has a MIXED foreign code and to enabledRegional otherwise; every
	 * other type is enabled.
	 */
	public boolean isEnabled(DataType dt, SecurityType st, String from, boolean enabledRegional, boolean enabledForeign) {
		boolean combo = dataFlags.hasValue(dt, st, from);
		return combo ? (st == SecurityType.MIXED ? (getForeignCode(st, from) != null ? enabledForeign : enabledRegional) : true) : false;
	}

	/**
	 * Collects the prefixed foreign code values, not exchange codes, across all security types;
	 * regional codes are not included.
	 */
	public Set<String> getAllCodes() {
		Set<String> codes = new HashSet<String>();
		for (SecurityType st : foreignCodes.keySet()) {
			Map<String, String> byst = foreignCodes.get(st);
			if (byst == null) continue;
			for (String code : byst.values())
				if (code != null)
					codes.add(code);
		}
		return codes;
	}
}
