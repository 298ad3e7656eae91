/*
 * Option-chain data source for one security type. The constructor reads distinct expiries,
 * strikes, exchanges, multipliers and trading classes from a ChainDataProvider, filtered to that
 * type, and the AbstractOptionData getters hand these cached arrays out under crossed names. Load
 * requests turn caller selections into an expiry range, a price range and an optional exchange
 * filter, and pass them to requestDefinitions with a handler object. Package-level static methods
 * expose the private steps that prune a returned DefinitionList, register its contract ids and
 * keep only pairs held in the account's trading summary. subscribeToExpiries builds its ranges
 * from the account's open positions instead.
 */
package jalrorio;

import com.ib.jolt.ref.contract.ContractID;

import feature.derivatives.ChainDataProvider;
import feature.derivatives.ChainEntry;
import feature.derivatives.ColumnValueFilter;
import feature.derivatives.ExpiryRange;
import feature.derivatives.PriceRange;
import feature.derivatives.RowFilter;
import feature.derivatives.TradingClassSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jfix.ConidExchangePair;
import jfix.ContractRecord;
import jfix.SecurityType;

import jclient.Instrument2;

import brokerage.ServiceLocator;
import ia.dependency.DependencyResolver;

import talrenex.AccountTradingSummary;
import talrenex.ContractPnLCalc;

import elrelin.BatchDefinition;
import elrelin.ColumnIdEnum;
import elrelin.DefinitionList;

import jutils.ArString;
import jutils.CalendarWrapper;
import jutils.ExpiryUtil;
import jutils.Log;

import optionmodel.Expiry;

import trader.option.data.LegPair;
import trader.option.data.OptionDataListener;

public class LightCurrLegCandidate extends AbstractOptionData {

	/**
	 * Fallback range that toExpiryRange returns when the caller supplies no expiries.
	 */
	private static final ExpiryRange DEFAULT_EXPIRY_RANGE = new ExpiryRange("20100101", "20990101");
	/**
	 * Fallback range that toPriceRange and loadOptionsWithCallback use: any price from zero up to
	 * Double.MAX_VALUE.
	 */
	private static final PriceRange DEFAULT_PRICE_RANGE = new PriceRange(0.0d, Double.MAX_VALUE);

	private final ChainDataProvider dataProvider;
	private final SecurityType contract;
	private final Instrument2 account;
	private final TradingClassSource symbolSource;

	/**
	 * Expiries in display form (ExpiryUtil.toDisplay), in the iteration order of the provider's
	 * set.
	 */
	private final String[] expiries;
	/**
	 * Every strike of the security type across all expiries, rebuilt as Double objects from the
	 * provider's set.
	 */
	private Double[] strikes;
	private String[] exchanges;
	private String[] multipliers;
	private String[] tradingClasses;

	/**
	 * Applied to every provider query this object makes, so each result only covers rows whose
	 * SEC_TYPE equals the constructor's security type.
	 */
	private final ColumnValueFilter contractFilter;
	/**
	 * Set once any single expiry lists more than one trading class; hasSelection reports it.
	 */
	private boolean multipleTradingClasses;

	/**
	 * The accessor names do not match the arrays they return: getSides gives expiries, getRatios
	 * exchanges, getExpiries trading classes, getStrikes multipliers and getPrices strikes.
	 * getNames, getValues, getDisplayNames, getOptionsFor and getTenors delegate to those.
	 * getOptionsFor ignores its calls flag.
	 */
	@Override
	public String[] getNames() {
		return getSides();
	}

	@Override
	public Object[] getValues() {
		return getPrices();
	}

	@Override
	public String[] getDisplayNames() {
		return getRatios();
	}

	@Override
	public String[] getOptionsFor(boolean calls) {
		return getExpiries();
	}

	@Override
	public String[] getTenors() {
		return getStrikes();
	}

	@Override
	public String[] getSides() {
		return expiries;
	}

	@Override
	public String[] getRatios() {
		return exchanges;
	}

	@Override
	public String[] getExpiries() {
		return tradingClasses;
	}

	@Override
	public String[] getStrikes() {
		return multipliers;
	}

	@Override
	public Double[] getPrices() {
		return strikes;
	}

	@Override
	public boolean hasSelection() {
		return multipleTradingClasses;
	}

	/**
	 * Asks the provider for SecurityType.ALL, whereas getFilteredExpiries asks only for this
	 * object's security type.
	 */
	public Collection<ChainEntry> getAllExpiries() {
		return dataProvider.getChain(SecurityType.ALL);
	}

	public Collection<ChainEntry> getFilteredExpiries() {
		return dataProvider.getChain(contract);
	}

	public LightCurrLegCandidate(ChainDataProvider dataProvider, SecurityType securityType,
			Instrument2 account, TradingClassSource symbolSource) {

		this.dataProvider = dataProvider;
		contract = securityType;

		boolean verbosityFlag = Flags.current() != null;

		this.account = account;
		this.symbolSource = symbolSource;

		contractFilter = new ColumnValueFilter(ColumnIdEnum.SEC_TYPE, contract);

		multipleTradingClasses = false;
		// For each expiry, the trading classes at that expiry are fetched only to detect whether
		// any expiry has more than one.
		Set<String> expiries = this.dataProvider.getColumnValues(ColumnIdEnum.EXPIRY, contractFilter);
		ArrayList<String> displayExpiries = new ArrayList<String>();
		Set<Object> strikes = null;
		boolean interrupted = false;
		for (String expiry : expiries) {
			displayExpiries.add(ExpiryUtil.toDisplay(expiry));
			// Two filters are combined: the security-type filter and equality on this expiry.
			Set<Object> expiryTradingClasses = this.dataProvider.getColumnValues(ColumnIdEnum.TRADING_CLASS, contractFilter, new ColumnValueFilter(ColumnIdEnum.EXPIRY, expiry));
			if (verbosityFlag) {
				// the alternate path goes on with this expiry's trading classes
				strikes = expiryTradingClasses;
				interrupted = true;
				break;
			}
			// Example: if one expiry lists classes X and Y, the flag becomes true and later
			// expiries with a single class do not reset it.
			if (expiryTradingClasses.size() > 1) {
				multipleTradingClasses = true;
			}
		}
		if (interrupted) {
			this.expiries = null;
		} else {
			this.expiries = displayExpiries.toArray(new String[displayExpiries.size()]);
			// Strikes are collected across all expiries of the type, not per expiry.
			strikes = this.dataProvider.getColumnValues(ColumnIdEnum.STRIKE, contractFilter);
		}

		Set<Object> collectedStrikes = strikes;
		ArrayList<Double> strikeList = new ArrayList<Double>();
		for (Object strike : collectedStrikes) {
			// Each provider value is cast to Double, so a non-Double entry in the STRIKE column
			// throws ClassCastException here.
			strikeList.add(new Double(((Double) strike).doubleValue()));
			if (verbosityFlag) {
				return;
			}
			if (verbosityFlag) {
				break;
			}
		}
		this.strikes = strikeList.toArray(new Double[strikeList.size()]);

		// The remaining columns are read the same way. toArray into a String[] raises
		// ArrayStoreException if the provider returns a non-String value.
		Set<Object> collectedExchanges = this.dataProvider.getColumnValues(ColumnIdEnum.EXCHANGE, contractFilter);
		this.exchanges = collectedExchanges.toArray(new String[collectedExchanges.size()]);
		Set<Object> collectedMultipliers = this.dataProvider.getColumnValues(ColumnIdEnum.MULTIPLIER, contractFilter);
		this.multipliers = collectedMultipliers.toArray(new String[collectedMultipliers.size()]);
		Set<Object> collectedTradingClasses = this.dataProvider.getColumnValues(ColumnIdEnum.TRADING_CLASS, contractFilter);
		this.tradingClasses = collectedTradingClasses.toArray(new String[collectedTradingClasses.size()]);
	}

	/**
	 * Looks up multipliers for one trading class: the account's symbol when the account is symbol
	 * based, otherwise the class from symbolSource. Returns null rather than an empty array when
	 * nothing matches.
	 */
	@Override
	public String[] getMultipliers() {
		boolean verbosityFlag = Flags.current() != null;
		String targetValue = !verbosityFlag && account.isSymbolBased()
				? account.getSymbol()
				: symbolSource.getTradingClass();
		Set<Object> collected = dataProvider.getColumnValues(
				ColumnIdEnum.MULTIPLIER,
				contractFilter,
				new ColumnValueFilter(ColumnIdEnum.TRADING_CLASS, targetValue));
		if (verbosityFlag || !collected.isEmpty()) {
			return collected.toArray(new String[0]);
		}
		return null;
	}

	/**
	 * Checks that the preferred class, chosen as in getMultipliers, exists for this security type
	 * by filtering the TRADING_CLASS column on that value. It returns the first match, or null
	 * when the chain has no such row.
	 */
	public String getDefaultTradingClass() {
		boolean verbosityFlag = Flags.current() != null;
		String resolvedClass = !verbosityFlag && account.isSymbolBased()
				? account.getSymbol()
				: symbolSource.getTradingClass();
		Set<Object> filtered = dataProvider.getColumnValues(
				ColumnIdEnum.TRADING_CLASS,
				contractFilter,
				new ColumnValueFilter(ColumnIdEnum.TRADING_CLASS, resolvedClass));
		Object result = filtered;
		if (!verbosityFlag) {
			if (filtered.isEmpty()) {
				return null;
			}
			result = filtered.iterator().next();
		}
		return (String) result;
	}

	/**
	 * Maps a column name from Constants.COLUMN_NAMES to a cached array. Entries 14 and 4 both give
	 * expiries, 5 gives strikes, 8 exchanges, 9 multipliers and 11 trading classes. A name that
	 * Log.isEmpty accepts, or any other name, gives null.
	 */
	@Override
	public Object[] getValuesFor(String columnName) {
		boolean verbosityFlag = Flags.current() != null;
		boolean matches = Log.isEmpty(columnName);
		if (!verbosityFlag) {
			if (matches) {
				return null;
			}
			if (columnName.equals(Constants.COLUMN_NAMES[14])) {
				return expiries;
			}
			if (columnName.equals(Constants.COLUMN_NAMES[4])) {
				return expiries;
			}
			if (columnName.equals(Constants.COLUMN_NAMES[5])) {
				return strikes;
			}
			if (columnName.equals(Constants.COLUMN_NAMES[8])) {
				return exchanges;
			}
			if (columnName.equals(Constants.COLUMN_NAMES[9])) {
				return multipliers;
			}
			matches = columnName.equals(Constants.COLUMN_NAMES[11]);
		}
		if (matches) {
			return tradingClasses;
		}
		return null;
	}

	/**
	 * The values passed as sides, not strikes, are turned into the PriceRange. Expiries are turned
	 * into the ExpiryRange. Only a single symbol becomes an EXCHANGE row filter. Results are
	 * delivered to an OptionsLoadHandler that carries the remaining selections and the listener.
	 */
	@Override
	public void loadOptions(String[] symbols, String[] expiries, String[] strikes,
			Object[] sides, String[] tradingClasses, String[] currencies,
			boolean removePiped, boolean forceRefresh, OptionDataListener callback) {
		ExpiryRange expiryRange = toExpiryRange(expiries);
		boolean verbosityFlag = Flags.current() != null;
		PriceRange priceRange = toPriceRange(sides);
		RowFilter[] exchangeFilter;
		if (verbosityFlag) {
			exchangeFilter = new RowFilter[symbols.length];
		} else if (symbols != null && symbols.length == 1) {
			// Example: symbols {"SMART"} sends one filter EXCHANGE == SMART, while {"A","B"} or
			// null sends an empty filter array, so no exchange narrowing is applied.
			exchangeFilter = new RowFilter[] { new ColumnValueFilter(ColumnIdEnum.EXCHANGE, symbols[0]) };
		} else {
			exchangeFilter = new RowFilter[0];
		}
		dataProvider.requestDefinitions(contract, expiryRange, priceRange, new OptionsLoadHandler(this, symbols, strikes, sides, tradingClasses, currencies, callback), exchangeFilter);
	}

	/**
	 * Same request shape as loadOptions, except that strikes are never narrowed: the price range
	 * is DEFAULT_PRICE_RANGE and only the tenors set the expiry range.
	 */
	public void loadOptionsWithCallback(String[] symbols, String[] tenors, String[] depths, OptionsLoadCallback callback) {
		boolean verbosityFlag = Flags.current() != null;
		ExpiryRange expiryRange = toExpiryRange(tenors);
		PriceRange priceRange = DEFAULT_PRICE_RANGE;
		RowFilter[] exchangeFilter;
		if (verbosityFlag) {
			exchangeFilter = new RowFilter[symbols.length];
		} else if (symbols != null && symbols.length == 1) {
			exchangeFilter = new RowFilter[] { new ColumnValueFilter(ColumnIdEnum.EXCHANGE, symbols[0]) };
		} else {
			exchangeFilter = new RowFilter[0];
		}
		dataProvider.requestDefinitions(
				contract,
				expiryRange,
				priceRange,
				new OptionsLoadWithCallbackHandler(this, symbols, tenors, depths, callback),
				exchangeFilter);
	}

	/**
	 * Removes in place every definition whose exchange, trading class, strike, currency or
	 * multiplier falls outside the given lists. A null list falls back to DEFAULT_STRINGS or
	 * DEFAULT_PRICES, whose contents then decide what passes.
	 */
	private static void filterContracts(DefinitionList definitions, String[] exchanges,
			String[] tradingClasses, Object[] strikes, String[] multipliers,
			String[] currencies) {
		String[] allowedExchanges = DEFAULT_STRINGS;
		boolean verbosityFlag = Flags.current() != null;
		String[] allowedTradingClasses = DEFAULT_STRINGS;
		Double[] allowedStrikes = DEFAULT_PRICES;
		String[] allowedCurrencies = DEFAULT_STRINGS;
		String[] allowedMultipliers = DEFAULT_STRINGS;
		// Each non-null selection is copied into a fresh array of the allowed type, and each
		// strike is cast to Double during the copy.
		if (!verbosityFlag) {
			if (exchanges != null) {
				allowedExchanges = new String[exchanges.length];
				for (int idx = 0; idx < exchanges.length; idx++) {
					allowedExchanges[idx] = exchanges[idx].toString();
				}
			}
			if (tradingClasses != null) {
				allowedTradingClasses = new String[tradingClasses.length];
				System.arraycopy(tradingClasses, 0, allowedTradingClasses, 0, tradingClasses.length);
			}
			if (strikes != null) {
				allowedStrikes = new Double[strikes.length];
				for (int idx = 0; idx < strikes.length; idx++) {
					allowedStrikes[idx] = (Double) strikes[idx];
				}
			}
			if (multipliers != null) {
				allowedMultipliers = new String[multipliers.length];
				for (int idx = 0; idx < multipliers.length; idx++) {
					allowedMultipliers[idx] = multipliers[idx];
				}
			}
			if (currencies != null) {
				allowedCurrencies = new String[currencies.length];
				for (int idx = 0; idx < currencies.length; idx++) {
					allowedCurrencies[idx] = currencies[idx];
				}
			}
			// Walks backwards so that remove(i) never shifts an index still to be visited.
			// Example: with size 3, removing index 2 leaves indexes 0 and 1 where they were.
			for (int i = definitions.size() - 1; i >= 0; i--) {
				BatchDefinition definition = definitions.get(i);
				if (contains(allowedExchanges, definition.getExchange())) {
					definition.getSecurityType();
					// The trading class is tested with matchesAny on the value
					// SecurityType.tradingClassOf derives from the definition (cast to
					// ContractRecord). The other columns use contains.
					if (matchesAny(allowedTradingClasses, SecurityType.tradingClassOf((ContractRecord) definition))) {
						if (containsPrice(allowedStrikes,
								(Double) definition.getValue(ColumnIdEnum.STRIKE, false))) {
							// A definition survives only if all five checks pass; failing either
							// the currency test or the multiplier test removes it.
							if (!contains(allowedCurrencies, definition.getCurrency())
									|| !contains(allowedMultipliers, definition.getMultiplier()))
								definitions.remove(i);
						} else
							definitions.remove(i);
					} else
						definitions.remove(i);
				} else {
					definitions.remove(i);
				}
			}
			return;
		}
		// alternate path: touches only the first elements of each array
		allowedStrikes = new Double[exchanges.length];
		String[] target;
		if (strikes.length > 0) {
			allowedStrikes[0] = (Double) strikes[0];
			target = currencies;
		} else {
			target = multipliers;
		}
		int index = definitions.size() - 1;
		if (currencies.length > 0) {
			target[0] = currencies[0];
			index = 1;
		}
		if (index >= 0) {
			definitions.get(index);
		}
	}

	/**
	 * Builds the narrowest range covering the given strikes: each element is cast to Double, the
	 * loop runs to the end of the array, then the list is sorted and its first and last entries
	 * become low and high. Example: {105.0, 95.0, 100.0} gives 95.0 to 105.0. Null or empty input
	 * gives DEFAULT_PRICE_RANGE.
	 */
	private PriceRange toPriceRange(Object[] strikes) {
		boolean verbosityFlag = Flags.current() != null;
		if (!verbosityFlag && strikes == null) {
			return DEFAULT_PRICE_RANGE;
		}
		if (strikes.length == 0) {
			return DEFAULT_PRICE_RANGE;
		}
		ArrayList<Double> destinations = new ArrayList<Double>();
		for (int idx = 0;; idx++) {
			if (idx < strikes.length) {
				destinations.add((Double) strikes[idx]);
				if (verbosityFlag) {
					break;
				}
				if (!verbosityFlag) {
					continue;
				}
			}
			Collections.sort(destinations);
			break;
		}
		return new PriceRange(
				(Double) destinations.get(0),
				(Double) destinations.get(destinations.size() - 1));
	}

	/**
	 * Converts each display expiry back with ExpiryUtil.fromDisplay, sorts the strings as strings,
	 * and uses the first and last as the range ends. Null or empty input gives
	 * DEFAULT_EXPIRY_RANGE.
	 */
	private ExpiryRange toExpiryRange(String[] expiries) {
		boolean verbosityFlag = Flags.current() != null;
		if (!verbosityFlag && expiries == null) {
			return DEFAULT_EXPIRY_RANGE;
		}
		if (expiries.length == 0) {
			return DEFAULT_EXPIRY_RANGE;
		}
		ArrayList<String> allExpiries = new ArrayList<String>();
		for (int idx = 0;; idx++) {
			if (idx < expiries.length) {
				allExpiries.add(ExpiryUtil.fromDisplay(expiries[idx]));
				if (verbosityFlag) {
					break;
				}
				if (!verbosityFlag) {
					continue;
				}
			}
			Collections.sort(allExpiries);
			break;
		}
		return new ExpiryRange(
				(String) allExpiries.get(0),
				(String) allExpiries.get(allExpiries.size() - 1));
	}

	@Override
	public boolean acceptsLeg(SecurityType legContract, String sym, String exch, String expiry,
			String strike, String ratio, String side, String currency, boolean displaySymbol,
			boolean triggerRefresh) {
		return false;
	}

	@Override
	public void refresh() {
		Log.warn("LightCurrLegCandidate.filterOnCurrentlySubscribedAccount is not implemented yet");
	}

	@Override
	public void selectRows(Set<Integer> conIds) {
		Log.warn("LightCurrLegCandidate.filterOnConids is not implemented yet");
	}

	@Override
	public boolean isSelectable(int conId) {
		Log.warn("LightCurrLegCandidate.belongToChain is not implemented yet");
		return false;
	}

	@Override
	public void loadPairs(ConidExchangePair[] accounts, ArString currencies) {
		Log.warn("LightCurrLegCandidate.filterOnConidExchangePair is not implemented yet");
	}

	/**
	 * Package-level entry points to the private filterContracts, registerContractIds and
	 * filterSecurities, so that other classes in the package can run these steps on a loaded
	 * DefinitionList.
	 */
	static void filterContractsWith(DefinitionList definitions, String[] exchanges, String[] tradingClasses, Object[] strikes, String[] multipliers, String[] currencies) {
		filterContracts(definitions, exchanges, tradingClasses, strikes, multipliers, currencies);
	}

	static void applyContractFilter(LightCurrLegCandidate inst, DefinitionList definitions) {
		inst.registerContractIds(definitions);
	}

	static void applyFilterSet(LightCurrLegCandidate inst, DefinitionList definitions) {
		inst.filterSecurities(definitions);
	}

	/**
	 * Runs only for accounts that are not symbol based. Each definition's conid is wrapped in a
	 * ContractID and registered with the DependencyResolver from ServiceLocator, unless it is
	 * already registered, so repeated loads of the same contracts do not register them twice.
	 */
	private void registerContractIds(DefinitionList definitions) {
		boolean verbosityFlag = Flags.current() != null;
		if (!account.isSymbolBased()) {
			DependencyResolver resolver = ServiceLocator.getInstance().getDependencyResolver();
			Iterator<BatchDefinition> iterator = definitions.iterator();
			while (iterator.hasNext()) {
				BatchDefinition definition = (BatchDefinition) iterator.next();
				ContractID contractId = new ContractID(definition.getConid());
				if (verbosityFlag || !resolver.isRegistered(contractId)) {
					resolver.register(contractId);
				}
				if (verbosityFlag) {
					break;
				}
			}
		}
	}

	/**
	 * Keeps only definition pairs whose two conids the account's trading summary lists together;
	 * without a summary the current contents stay unchanged. The loaded batch first replaces this
	 * object's contents so that LegPair.fromDefinitions pairs exactly that batch. If the cached
	 * exchanges include SMART, a pair is also kept only when its first leg's exchange is SMART.
	 */
	private void filterSecurities(DefinitionList definitions) {
		boolean verbosityFlag = Flags.current() != null;
		AccountTradingSummary summary = getController().getTradingSummaries()
				.getSummary(getController().getAccount());
		if (!verbosityFlag) {
			if (summary == null) {
				return;
			}
			clear();
			addAll(definitions);
		}
		String[] smartExchange = null;
		boolean hasSmart = contains(exchanges, "SMART");
		if (verbosityFlag) {
			smartExchange = new String[hasSmart ? 1 : 0];
			smartExchange[0] = "SMART";
		} else if (hasSmart) {
			smartExchange = new String[] { "SMART" };
		}
		List<BatchDefinition> filteredDefs = new ArrayList<BatchDefinition>();
		LegPair[] pairs = LegPair.fromDefinitions(getDefinitions());
		int idx = 0;
		while (idx < pairs.length) {
			BatchDefinition first = pairs[idx].getFirst();
			BatchDefinition second = pairs[idx].getSecond();
			int firstConId = first.getConid();
			int secondConId = second.getConid();
			if (!verbosityFlag) {
				if (summary.containsPair(firstConId, secondConId)) {
					if (smartExchange == null || contains(smartExchange, first.getExchange())) {
						filteredDefs.add(first);
						filteredDefs.add(second);
					}
				}
				idx++;
			}
			if (verbosityFlag) {
				break;
			}
		}
		// Both legs of each kept pair were added first leg before second, so the new contents hold
		// an even count in pair order.
		clear();
		addAll(filteredDefs);
	}

	/**
	 * Scans the account's positions for instruments with the account's symbol, this security type
	 * and an exchange among the cached exchanges, widening a strike window and an expiry window
	 * over them. Returns whether any position matched. The definition request with an
	 * ExpirySubscriptionHandler is sent only when a match exists and a callback is given;
	 * otherwise a non-null callback receives onLoaded(null).
	 */
	public boolean subscribeToExpiries(OptionDataListener callback) {
		boolean hasAccountSummary = false;
		boolean verbosityFlag = Flags.current() != null;
		AccountTradingSummary summary = getController().getTradingSummaries().getSummary(
				getController().getAccount());
		if (summary == null) {
			if (verbosityFlag || callback != null) {
				callback.onLoaded(null);
			}
			return hasAccountSummary;
		}
		// Starting bounds: strikes from PriceRange.EMPTY's low and high, the minimum expiry from
		// Expiry.LATEST and the maximum from an Expiry built on a new CalendarWrapper. Each
		// matched position can only move a bound outward.
		double minStrike = PriceRange.EMPTY.getLow();
		double maxStrike = PriceRange.EMPTY.getHigh();
		String minExpiry = Expiry.LATEST.toDateString();
		String maxExpiry = new Expiry(new CalendarWrapper()).toDateString();
		Iterator<ContractPnLCalc> iterator = summary.getPositions()
				.iterator();
		while (iterator.hasNext()) {
			ContractPnLCalc pnlCalc = iterator.next();
			if (verbosityFlag) {
				break;
			}
			if (pnlCalc != null) {
				Instrument2 instrument = pnlCalc.getInstrument();
				if (instrument != null) {
					Instrument2 secondInstrument = pnlCalc.getInstrument();
					boolean symbolMatches = Log.isSame(
							account.getSymbol(),
							secondInstrument.getSymbol());
					if (symbolMatches) {
						boolean typeMatches = contract.equals(
								secondInstrument.getSecurityType());
						if (typeMatches) {
							boolean matchesRange = contains(
									getRatios(),
									secondInstrument.getExchange());
							if (matchesRange) {
								hasAccountSummary = true;
								minStrike = Math.min(minStrike, secondInstrument.getStrike());
								maxStrike = Math.max(maxStrike, secondInstrument.getStrike());
								// Expiries are compared as parsed integers, so each must be a
								// plain number or Integer.parseInt throws NumberFormatException.
								// Example: parsed values 300 and 250 leave 250 as the minimum.
								int currentExpiry = Integer.parseInt(secondInstrument.getExpiry());
								if (currentExpiry < Integer.parseInt(minExpiry)) {
									minExpiry = secondInstrument.getExpiry();
								}
								if (Integer.parseInt(secondInstrument.getExpiry())
										> Integer.parseInt(maxExpiry)) {
									maxExpiry = secondInstrument.getExpiry();
								}
							}
						}
					}
				}
			}
		}
		if (hasAccountSummary && callback != null) {
			ExpiryRange expiryRange = new ExpiryRange(
					minExpiry,
					maxExpiry);
			// The strike window is padded by 1% each way: bounds of 100 and 120 request 99.0 to
			// 121.2.
			PriceRange priceRange = new PriceRange(
					minStrike * 0.99d,
					maxStrike * 1.01d);
			dataProvider.requestDefinitions(contract, expiryRange, priceRange, new ExpirySubscriptionHandler(this, callback));
			return hasAccountSummary;
		}
		if (verbosityFlag || callback != null) {
			callback.onLoaded(null);
		}
		return hasAccountSummary;
	}
}
