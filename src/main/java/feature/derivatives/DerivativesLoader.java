/*
 * Turns a derivative definition reply into a sorted set of call and put entries and reports them
 * to a listener. process passes the raw list to the listener, then walks its groups through
 * traverse, which hands each selected item to a RecordHandler. LoaderRecordHandler routes items
 * back into completeRequest, which removes the item's key from pendingKeys. It builds entries into
 * the shared instruments set only while no error has been recorded, and reports the instruments or
 * the joined errors once no key is pending. loadInto runs the same walk but builds straight into a
 * caller's set without tracking pending keys. Keys must be registered with addPending before
 * replies arrive, or the first reply reports completion at once.
 */
package feature.derivatives;

import norrivio.attribs.holder.ExchangeHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.selectmenu.ReplyListener;

import jfix.ExpiryEntry;
import jfix.ExpiryPair$ExpiryType;
import jfix.OptionRight;
import jfix.FixGroupList;
import jfix.DerivativeDefinitionList;
import jfix.DerivativeGroupItem;
import jfix.SecurityType;
import jfix.DerivativeKey;
import jfix.FixUtil;

import jutils.Message;
import jutils.Log;

import elrelin.BatchDefinition;

import jmarketrules.MarketRules;

import optionmodel.Expiry;

/**
 * Helper class to load all derivatives, for more than 1 exchange
 */
public class DerivativesLoader implements ReplyListener {

	private final DerivativeRequest context;
	private final RequestListener listener;
	private final SecurityType status;
	private final List<String> symbols;

	/**
	 * Request keys added by addPending and removed as replies or errors arrive; the loader reports
	 * only when this set becomes empty.
	 */
	private final Set<String> pendingKeys = new CopyOnWriteArraySet<String>();
	/**
	 * Kept sorted by the natural ordering of DerivativeEntry. Entries that compare equal collapse
	 * into one instrument.
	 */
	private final SortedSet<DerivativeEntry> instruments = new TreeSet<DerivativeEntry>();
	/**
	 * Messages from onError; once this is non-empty, further building is skipped and the final
	 * report becomes onFailure; a repeated message is stored once.
	 */
	private final Set<String> errors = new CopyOnWriteArraySet<String>();

	List<String> getSymbols() {
		return symbols;
	}

	boolean isPending() {
		// True only when this loader was created for DIRECT while the request itself is not
		// SUBSTITUTE; getStatus then reports SUBSTITUTE instead of the request's type.
		return status == SecurityType.DIRECT && context.getSecurityType() != SecurityType.SUBSTITUTE;
	}

	/**
	 * @return the security type of the derivatives to resolve
	 */
	SecurityType getStatus() {
		if (isPending()) {
			return SecurityType.SUBSTITUTE;
		}
		return context.getSecurityType();
	}

	/**
	 * Create a derivatives loader instance
	 */
	DerivativesLoader(DerivativeRequest context, RequestListener listener, SecurityType status, List<String> symbols) {
		this.context = context;
		this.listener = listener;
		this.status = status;
		this.symbols = symbols;
	}

	void addPending(String reqKey) {
		this.pendingKeys.add(reqKey);
	}

	@Override
	public void process(Message result) {
		// Get the list and tell the listener
		final DerivativeDefinitionList dl = (DerivativeDefinitionList) result;
		// The listener sees the raw definitions under this loader's status before any entry is
		// built from them.
		listener.onDefinitions(status, dl);

		// Handler that completes the requests of this loader
		LoaderRecordHandler handler = new LoaderRecordHandler(this);

		// Go through all sets and build requests from them
		traverse(dl, this.context, handler);
	}

	public static boolean loadInto(DerivativeDefinitionList dl, final DerivativeRequest request, final DefinitionSource factory, final SecurityType status, final SortedSet<DerivativeEntry> into) {
		// Returns false if the walk threw, in which case into may already hold entries from items
		// handled before the failure.
		return traverse(dl, request, new SetRecordHandler(factory, into, status, request));
	}

	private static boolean traverse(final DerivativeDefinitionList dl, final DerivativeRequest request, RecordHandler handler) {
		try {
			final String reqKey = dl.getKey();
			for (DerivativeGroupItem derGroup : dl.getItemArray()) {
				// Traverse all sub groups
				FixGroupList subGroup = derGroup.getSubGroup();
				if (subGroup != null) {
					for (DerivativeGroupItem subItem : ((DerivativeDefinitionList) subGroup).getItemArray()) {
						// Filter sub groups by exchange id or underlying
						boolean passSE = subItem.getExchangeId() == request.getExchangeId();
						boolean passUL = !passSE && Log.equal(request.getUnderlying(), subItem.getUnderlying());

						if (passSE || passUL) {
							// Every call for one reply carries the same list key and market rule
							// table.
							handler.onRecord(reqKey, subItem, dl.getMarketRules());
						}
					}
				} else {
					// No sub groups, handle the item itself
					handler.onRecord(reqKey, derGroup, dl.getMarketRules());
				}
			}
			return true;
		} catch (Exception e) {
			// Any exception ends the walk; items already handled keep their effects.
			Log.error(e);
		}
		return false;
	}

	@Override
	public void onError(Object reqKey, String errMsg) {
		// The message is kept so that any later completeRequest skips building and reports
		// failure.
		this.errors.add(errMsg);
		Log.warning("option params query failed %s", errMsg);
		// The key object is converted with Log.asString to match the strings stored by addPending.
		pendingKeys.remove(Log.asString(reqKey));
		// Failure is reported only when the last pending key is gone; otherwise the error waits
		// for the remaining replies.
		if (pendingKeys.isEmpty()) {
			// Finish this request with error
			listener.onFailure(joinErrors(), status);
		}
	}

	private static void buildInstruments(final DerivativeGroupItem derGroup, Map<String, MarketRules> ruleTable, DefinitionSource factory, SortedSet<DerivativeEntry> into, SecurityType status, final DerivativeRequest request) {
		// Request types that are not per exchange produce no entries at all.
		if (request.getSecurityType().isPerExchange()) {
			// Only types with per exchange data are built
			Map<DerivativeKey, List<ExpiryEntry>> expiries = derGroup.getExpiries();
			Map<DerivativeKey, String> currencies = derGroup.getCurrencies();
			Map<DerivativeKey, String> marketRules = derGroup.getMarketRuleNames();
			Map<DerivativeKey, List<Double>> strikes = derGroup.getStrikes();
			Set<String> exchanges = derGroup.getExchanges();

			boolean error = false;
			if (expiries == null) {
				Log.error("Missing per exchange dates for %s", request.toString());
				error = true;
			}
			if (marketRules == null) {
				Log.error("Missing per exchange market rule for %s", request.toString());
				error = true;
			}
			if (currencies == null) {
				Log.error("Missing per exchange currencies for %s", request.toString());
				error = true;
			}
			if (strikes == null) {
				Log.error("Missing per exchange strikes for %s", request.toString());
				error = true;
			}

			// Expiries shared by all keys of the group
			Map<Object, Expiry> derExpiries = new HashMap<>();

			// All four per-key tables must be present; a single missing table skips the whole
			// group after each missing one has been logged.
			if (error) {
				return;
			}

			// Each key of the expiry table yields its own entries; strikes, currency and rule are
			// looked up by the same key, and a key absent from strikes gets no entries because
			// addInstrumentsTo returns on null strikes.
			for (Map.Entry<DerivativeKey, List<ExpiryEntry>> e : expiries.entrySet()) {
				final DerivativeKey kEntry = e.getKey();
				final List<ExpiryEntry> dd = e.getValue();
				List<Double> strikeList = strikes.get(kEntry);

				List<Expiry> expiryDate = new ArrayList<Expiry>();
				List<Expiry> expiryLine = new ArrayList<Expiry>();
				for (ExpiryEntry ed : dd) {
					// Expiry objects are cached by date across all keys of the group, so keys that
					// share a date reuse one Expiry instance.
					Expiry expiry = derExpiries.get(ed.getDate());
					if (expiry == null) {
						if (!derExpiries.containsKey(ed)) {
							expiry = Expiry.create(ed.getDate());
							derExpiries.put(ed.getDate(), expiry);
						}
					}

					// Build lists
					if (ed.getType() == ExpiryPair$ExpiryType.REGULAR) {
						expiryDate.add(expiry);
					} else {
						expiryLine.add(expiry);
					}
				}
				String currency = currencies.get(kEntry);
				// The key's rule name indexes the reply's market rule table; a name missing from
				// that table gives a null rule.
				MarketRules rule = ruleTable.get(marketRules.get(kEntry));

				// The key's own exchange must be valid and not skipped; only then are entries
				// built for it and, for a shared exchange, repeated for each valid non-fixed
				// exchange listed on the group.
				if (ExchangeHolder.isValid(kEntry.getExchange()) && !FixUtil.isSkippedExchange(kEntry.getExchange())) {
					addInstrumentsTo(kEntry, strikeList, expiryDate, expiryLine,
							currency, rule,
							factory, into, status, request);

					if (FixUtil.isSharedExchange(kEntry.getExchange()) && exchanges != null) {
						for (String exchange : exchanges) {
							if (ExchangeHolder.isValid(exchange) && !FixUtil.isFixedExchange(exchange)) {
								// Recreate the key for that exchange
								addInstrumentsTo(kEntry.withExchange(exchange),
										strikeList, expiryDate, expiryLine,
										currency, rule,
										factory, into, status, request);
							}
						}
					}
				}
			}
		}
	}

	private void completeRequest(String key, DerivativeGroupItem dItem, Map<String, jmarketrules.MarketRules> marketRulesTab) {
		// Remove this key from pending keys
		boolean completed = this.pendingKeys.remove(key);

		if (dItem != null) {
			// Building is skipped once any error exists, but the pending check below still runs,
			// so the final report is still issued.
			completed = errors.isEmpty();
			// Starting to build instruments
			if (completed) {
				buildInstruments(dItem, marketRulesTab, listener, this.instruments, this.status, this.context);
			}
			completed = pendingKeys.isEmpty();
		} else {
			// Without an item nothing is built; completion depends only on whether keys remain.
			completed = this.pendingKeys.isEmpty();
		}

		if (completed) {
			// Formulate results
			if (this.errors.isEmpty()) {
				listener.onInstruments(instruments, status);
			} else {
				listener.onFailure(joinErrors(), status);
			}
		}
	}

	private String joinErrors() {
		StringBuilder sb = new StringBuilder();
		for (String err : errors) {
			// A newline separates messages, with none before the first; an empty error set yields
			// an empty string.
			if (sb.length() != 0) {
				sb.append("\n");
			}
			sb.append(err);
		}
		return sb.toString();
	}

	protected void addInstruments(DerivativeKey derivativeKey, List<Double> strikes, List<Expiry> expiryDates, List<Expiry> expiryLines, String currency, MarketRules rule) {
		addInstrumentsTo(derivativeKey, strikes, expiryDates, expiryLines,
				currency, rule, listener, instruments, status, context);
	}

	private static void addInstrumentsTo(DerivativeKey key, List<Double> strikes,
			List<Expiry> expiryDates, List<Expiry> expiryLines, String currency,
			MarketRules rule, DefinitionSource factory,
			SortedSet<DerivativeEntry> into, SecurityType status, DerivativeRequest request) {
		// Get the security definition
		BatchDefinition ei = factory.getDefinition(key.getDefinitionKey());
		// The definition lookup happens before the strike check, so the factory is queried even
		// when no entries result.
		if (strikes == null) {
			return;
		}
		// Create all call and puts
		for (Expiry date : expiryDates) {
			for (Double st : strikes) {
				into.add(new DerivativeEntry(request, key, ei, date, ExpiryPair$ExpiryType.REGULAR, st, OptionRight.CALL, currency, rule, status));
				into.add(new DerivativeEntry(request, key, ei, date, ExpiryPair$ExpiryType.REGULAR, st, OptionRight.PUT, currency, rule, status));
			}
		}

		// Non-regular expiries repeat the same strikes, tagged NON_REGULAR.
		for (Expiry line : expiryLines) {
			for (Double st : strikes) {
				into.add(new DerivativeEntry(request, key, ei, line, ExpiryPair$ExpiryType.NON_REGULAR, st, OptionRight.CALL, currency, rule, status));
				into.add(new DerivativeEntry(request, key, ei, line, ExpiryPair$ExpiryType.NON_REGULAR, st, OptionRight.PUT, currency, rule, status));
			}
		}
	}

	/**
	 * Static bridge that lets LoaderRecordHandler reach the private completeRequest of a given
	 * loader.
	 */
	static void forwardComplete(DerivativesLoader loader, String key, DerivativeGroupItem item, Map marketRulesTab) {
		loader.completeRequest(key, item, marketRulesTab);
	}

	/**
	 * Static bridge for SetRecordHandler into the private builder; the raw Map and SortedSet
	 * arguments are passed through as given.
	 */
	static void forwardBuild(DerivativeGroupItem item, Map marketRulesTab, DefinitionSource factory, SortedSet instruments, SecurityType status, DerivativeRequest request) {
		buildInstruments(item, marketRulesTab, factory, instruments, status, request);
	}
}
