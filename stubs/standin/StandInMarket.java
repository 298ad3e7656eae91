package standin;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Stands in for the brokerage's market data and contract servers: a handful of instruments (three
 * stocks, option chains on the first and the third, a future, six currency pairs), each with a
 * price that moves by a random walk seeded by its symbol, and the quotes, depth, trades and minute
 * bars that follow from it. Options are priced from their underlying, combos (BAG) that a
 * definition request names from their legs.
 */
class StandInMarket {
	static final int DEPTH_LEVELS = 5;
	private static final int MAX_TRADES = 200;
	private static final int HISTORY_BARS = 390;
	static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd-HH:mm:ss");

	private final Map<Integer, Instrument> instruments = new LinkedHashMap<Integer, Instrument>();
	/** The combos defined so far, by the key of their legs; their ids follow FIRST_COMBO_ID. */
	private final Map<String, Combo> combos = new LinkedHashMap<String, Combo>();
	static final int FIRST_COMBO_ID = 9001;

	/** One tradable contract and its price model. */
	static class Instrument {
		final int conid;
		final String symbol;
		final String localSymbol;
		final String secType;
		final String exchange;
		final String currency;
		final double minTick;
		final int multiplier;
		final String expiry;
		final double strike;
		final String right;
		final Instrument underlying;
		final String description;
		private final Random random;
		private final double volatility;
		private double price;
		private double lastPrice;
		private int lastSize;
		private long volume;
		private double high;
		private double low;
		private double open;
		private final Deque<Trade> trades = new ArrayDeque<Trade>();
		private final List<Bar> bars = new ArrayList<Bar>();
		private boolean historyMade;

		Instrument(int conid, String symbol, String localSymbol, String secType, String exchange, String currency, double minTick, int multiplier,
				String expiry, double strike, String right, Instrument underlying, double price, String description) {
			this.conid = conid;
			this.symbol = symbol;
			this.localSymbol = localSymbol;
			this.secType = secType;
			this.exchange = exchange;
			this.currency = currency;
			this.minTick = minTick;
			this.multiplier = multiplier;
			this.expiry = expiry;
			this.strike = strike;
			this.right = right;
			this.underlying = underlying;
			this.description = description;
			this.random = new Random(localSymbol.hashCode());
			this.volatility = price * 0.0008;
			this.price = price;
		}

		boolean isOption() {
			return underlying != null;
		}

		synchronized double mid() {
			return round(isOption() ? optionPrice() : price);
		}

		/** The bid: the price less half the spread, on the tick grid. */
		synchronized double bid() {
			return round(mid() - Math.floor(spreadTicks() / 2.0) * minTick);
		}

		/** The ask: the bid plus the spread. */
		synchronized double ask() {
			return round(bid() + spreadTicks() * minTick);
		}

		/** The spread in ticks: one for the currency pair, two for the others, 2% of the price for options. */
		private int spreadTicks() {
			return isOption() ? (int)Math.max(2, Math.round(mid() * 0.02 / minTick)) : secType.equals("CASH") ? 1 : 2;
		}

		/** The size shown at a depth level (0 the top): larger further from the top. */
		synchronized int sizeAt(int level, boolean bid) {
			long h = ((long)conid * 31 + level) * 31 + (bid ? 1 : 2) + Math.round(mid() / minTick);
			return lotSize() * (int)(1 + Math.abs(h * 2654435761L % 9) + level * 2);
		}

		int lotSize() {
			return secType.equals("CASH") ? 10000 : secType.equals("STK") ? 100 : 1;
		}

		/** A price of the instrument's tick grid. */
		double round(double value) {
			double ticks = Math.max(1, Math.round(value / minTick));
			return Math.round(ticks * minTick * 1e8) / 1e8;
		}

		private double optionPrice() {
			double s = underlying.mid();
			double years = years();
			double intrinsic = "C".equals(right) ? Math.max(0, s - strike) : Math.max(0, strike - s);
			double moneyness = (s - strike) / (0.3 * s * Math.sqrt(years));
			double timeValue = 0.4 * 0.3 * s * Math.sqrt(years) * Math.exp(-moneyness * moneyness / 2);
			return Math.max(minTick, intrinsic + timeValue);
		}

		/** The years to the option's expiry, at least a day's worth. */
		private double years() {
			return Math.max(1, ChronoUnit.DAYS.between(LocalDate.now(ZoneOffset.UTC), LocalDate.parse(expiry, DateTimeFormatter.BASIC_ISO_DATE))) / 365.0;
		}

		/**
		 * The volatility at which the Black-Scholes value (no interest, no dividends) of the
		 * option meets its mid price, found by halving the range 0.1% to 500%.
		 */
		synchronized double impliedVolatility() {
			double s = underlying.mid();
			double target = mid();
			double low = 0.001;
			double high = 5;
			for (int i = 0; i < 60; i++) {
				double sigma = (low + high) / 2;
				if (blackScholes(s, sigma) < target) {
					low = sigma;
				}
				else {
					high = sigma;
				}
			}
			return (low + high) / 2;
		}

		private double blackScholes(double s, double sigma) {
			double t = years();
			double d1 = (Math.log(s / strike) + sigma * sigma / 2 * t) / (sigma * Math.sqrt(t));
			double d2 = d1 - sigma * Math.sqrt(t);
			return "C".equals(right) ? s * normal(d1) - strike * normal(d2) : strike * normal(-d2) - s * normal(-d1);
		}

		/** The standard normal distribution function (Abramowitz and Stegun 26.2.17). */
		private static double normal(double x) {
			double k = 1 / (1 + 0.2316419 * Math.abs(x));
			double tail = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI)
					* k * (0.319381530 + k * (-0.356563782 + k * (1.781477937 + k * (-1.821255978 + k * 1.330274429))));
			return x >= 0 ? 1 - tail : tail;
		}

		/** One step of the walk; now and then a trade prints at the bid or the ask. */
		synchronized void step(LocalDateTime now) {
			if (!isOption()) {
				price = Math.max(minTick, price + random.nextGaussian() * volatility);
			}
			if (random.nextInt(3) == 0) {
				trade(random.nextBoolean() ? ask() : bid(), lotSize() * (1 + random.nextInt(5)), now);
			}
		}

		/** A trade: last price and size, the day's range and volume, time and sales, the current minute bar. */
		synchronized void trade(double tradePrice, int size, LocalDateTime now) {
			lastPrice = tradePrice;
			lastSize = size;
			volume += size;
			if (open == 0) {
				open = high = low = tradePrice;
			}
			high = Math.max(high, tradePrice);
			low = Math.min(low, tradePrice);
			trades.addLast(new Trade(now, tradePrice, size));
			if (trades.size() > MAX_TRADES) {
				trades.removeFirst();
			}
			LocalDateTime minute = now.withSecond(0).withNano(0);
			Bar bar = bars.isEmpty() ? null : bars.get(bars.size() - 1);
			if (bar == null || !bar.time.equals(minute)) {
				bars.add(new Bar(minute, tradePrice, tradePrice, tradePrice, tradePrice, size));
			}
			else {
				bar.add(tradePrice, size);
			}
		}

		/** Minute bars before now, walked from the seeded random so that they end at the price. */
		synchronized void makeHistory(LocalDateTime now) {
			Random history = new Random(localSymbol.hashCode() * 31L);
			double close = getLastPrice();
			List<Bar> made = new ArrayList<Bar>();
			for (int i = 1; i <= HISTORY_BARS; i++) {
				double openPrice = round(close - history.nextGaussian() * volatility * 3);
				double high = round(Math.max(openPrice, close) + Math.abs(history.nextGaussian()) * volatility);
				double low = round(Math.min(openPrice, close) - Math.abs(history.nextGaussian()) * volatility);
				made.add(0, new Bar(now.withSecond(0).withNano(0).minusMinutes(i), openPrice, high, low, close, lotSize() * (10 + history.nextInt(90))));
				close = openPrice;
			}
			bars.addAll(0, made);
		}

		synchronized double getLastPrice() {
			return lastPrice == 0 ? mid() : lastPrice;
		}

		synchronized int getLastSize() {
			return lastSize;
		}

		synchronized long getVolume() {
			return volume;
		}

		synchronized double getHigh() {
			return high == 0 ? mid() : high;
		}

		synchronized double getLow() {
			return low == 0 ? mid() : low;
		}

		synchronized double getOpen() {
			return open == 0 ? mid() : open;
		}

		/** A headline of the day's trading: the last price and its move from the open, the day's range. */
		synchronized String headline() {
			double last = getLastPrice();
			double change = (last - getOpen()) / getOpen() * 100;
			return String.format(Locale.ROOT, "%s (%s) %s %.2f%% from the open at %s, the day's range %s - %s", symbol, description,
					change >= 0 ? "up" : "down", Double.valueOf(Math.abs(change)), Double.toString(last), Double.toString(getLow()), Double.toString(getHigh()));
		}

		/** The last count trades, oldest first. */
		synchronized List<Trade> getTrades(int count) {
			List<Trade> all = new ArrayList<Trade>(trades);
			return all.subList(Math.max(0, all.size() - count), all.size());
		}

		/**
		 * The last count minute bars, oldest first: the history, made at the first request so that it
		 * ends at the price then, and the bars of the trades since.
		 */
		synchronized List<Bar> getBars(int count) {
			if (!historyMade) {
				historyMade = true;
				bars.clear();
				makeHistory(LocalDateTime.now(ZoneOffset.UTC));
			}
			List<Bar> copy = new ArrayList<Bar>();
			for (Bar bar : bars.subList(Math.max(0, bars.size() - count), bars.size())) {
				copy.add(new Bar(bar.time, bar.open, bar.high, bar.low, bar.close, bar.volume));
			}
			return copy;
		}
	}

	/** One leg of a combo: the contract, how many of it go with one combo, bought or sold. */
	static class Leg {
		final Instrument instrument;
		final int ratio;
		final boolean buy;

		Leg(Instrument instrument, int ratio, boolean buy) {
			this.instrument = instrument;
			this.ratio = ratio;
			this.buy = buy;
		}
	}

	/** A combo (BAG) of the market's contracts: its prices are the net of its legs' (a credit below 0). */
	static class Combo extends Instrument {
		final List<Leg> legs;

		Combo(String symbol, List<Leg> legs) {
			this(0, symbol, symbol, symbol + " combo", legs);
		}

		/** A combo that a definition request named: quoted and ordered under its own id. */
		Combo(int conid, String symbol, String localSymbol, String description, List<Leg> legs) {
			super(conid, symbol, localSymbol, "BAG", "SMART", legs.get(0).instrument.currency, legs.get(0).instrument.minTick,
					legs.get(0).instrument.multiplier, null, 0, null, null, 0, description);
			this.legs = legs;
		}

		@Override
		synchronized double mid() {
			return net(true, true);
		}

		/** What selling one combo takes in: the bids of the legs it buys, less the asks of those it sells. */
		@Override
		synchronized double bid() {
			return net(false, false);
		}

		/** What buying one combo costs: the asks of the legs it buys, less the bids of those it sells. */
		@Override
		synchronized double ask() {
			return net(true, false);
		}

		private double net(boolean buying, boolean mid) {
			double net = 0;
			for (Leg leg : legs) {
				double price = mid ? leg.instrument.mid() : leg.buy == buying ? leg.instrument.ask() : leg.instrument.bid();
				net += (leg.buy ? 1 : -1) * leg.ratio * price;
			}
			return round(net);
		}

		@Override
		double round(double value) {
			return Math.round(Math.round(value / minTick) * minTick * 1e8) / 1e8;
		}
	}

	/** One print of time and sales. */
	static class Trade {
		final LocalDateTime time;
		final double price;
		final int size;

		Trade(LocalDateTime time, double price, int size) {
			this.time = time;
			this.price = price;
			this.size = size;
		}
	}

	/** One minute of trading. */
	static class Bar {
		final LocalDateTime time;
		final double open;
		double high;
		double low;
		double close;
		long volume;

		Bar(LocalDateTime time, double open, double high, double low, double close, long volume) {
			this.time = time;
			this.open = open;
			this.high = high;
			this.low = low;
			this.close = close;
			this.volume = volume;
		}

		void add(double price, int size) {
			high = Math.max(high, price);
			low = Math.min(low, price);
			close = price;
			volume += size;
		}
	}

	/** The key of a combo's legs: "conid_ratio_B" or "_S" a leg, joined by ';'. */
	static String comboKey(List<Leg> legs) {
		StringBuilder key = new StringBuilder();
		for (Leg leg : legs) {
			key.append(key.length() == 0 ? "" : ";").append(leg.instrument.conid).append('_').append(leg.ratio).append('_').append(leg.buy ? 'B' : 'S');
		}
		return key.toString();
	}

	/** "+1 ACME -2 BOLT ...": each leg's side, ratio and local symbol. */
	static String comboDescription(List<Leg> legs) {
		StringBuilder text = new StringBuilder();
		for (Leg leg : legs) {
			text.append(text.length() == 0 ? "" : " ").append(leg.buy ? '+' : '-').append(leg.ratio).append(' ').append(leg.instrument.localSymbol);
		}
		return text.toString();
	}

	StandInMarket() {
		LocalDate today = LocalDate.now(ZoneOffset.UTC);
		String optionExpiry = today.plusMonths(1).with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.FRIDAY)).format(DateTimeFormatter.BASIC_ISO_DATE);
		String futureExpiry = today.plusMonths(3).with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.FRIDAY)).format(DateTimeFormatter.BASIC_ISO_DATE);
		Instrument acme = add(new Instrument(1001, "ACME", "ACME", "STK", "SMART", "USD", 0.01, 1, null, 0, null, null, 100.00, "ACME CORP"));
		add(new Instrument(1002, "BOLT", "BOLT", "STK", "SMART", "USD", 0.01, 1, null, 0, null, null, 45.50, "BOLT INDUSTRIES"));
		Instrument crux = add(new Instrument(1003, "CRUX", "CRUX", "STK", "SMART", "USD", 0.01, 1, null, 0, null, null, 210.00, "CRUX HOLDINGS"));
		int conid = 2001;
		// five strikes about the price, some 5% apart (a multiple of 5), a call and a put at each
		for (Instrument underlying : new Instrument[] { acme, crux }) {
			int step = (int) (underlying.price / 20) / 5 * 5;
			for (int strike = (int) underlying.price - 2 * step; strike <= underlying.price + 2 * step; strike += step) {
				for (String right : new String[] { "C", "P" }) {
					String local = underlying.symbol + " " + optionExpiry + " " + right + strike;
					add(new Instrument(conid++, underlying.symbol, local, "OPT", "SMART", "USD", 0.01, 100, optionExpiry, strike, right, underlying, 0,
							underlying.symbol + " " + right + " " + strike));
				}
			}
		}
		add(new Instrument(3001, "IDX", "IDX" + futureExpiry.substring(0, 6), "FUT", "FUTX", "USD", 0.25, 50, futureExpiry, 0, null, null, 4500.00, "IDX INDEX FUTURE"));
		add(new Instrument(4001, "EUR", "EUR.USD", "CASH", "IDEALPRO", "USD", 0.00005, 1, null, 0, null, null, 1.0850, "EUR.USD"));
		add(new Instrument(4002, "GBP", "GBP.USD", "CASH", "IDEALPRO", "USD", 0.00005, 1, null, 0, null, null, 1.2650, "GBP.USD"));
		add(new Instrument(4003, "USD", "USD.JPY", "CASH", "IDEALPRO", "JPY", 0.005, 1, null, 0, null, null, 149.50, "USD.JPY"));
		add(new Instrument(4004, "USD", "USD.CHF", "CASH", "IDEALPRO", "CHF", 0.00005, 1, null, 0, null, null, 0.8850, "USD.CHF"));
		add(new Instrument(4005, "AUD", "AUD.USD", "CASH", "IDEALPRO", "USD", 0.00005, 1, null, 0, null, null, 0.6550, "AUD.USD"));
		add(new Instrument(4006, "USD", "USD.CAD", "CASH", "IDEALPRO", "CAD", 0.00005, 1, null, 0, null, null, 1.3650, "USD.CAD"));
	}

	private Instrument add(Instrument instrument) {
		instruments.put(Integer.valueOf(instrument.conid), instrument);
		return instrument;
	}

	void step() {
		LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC);
		for (Instrument instrument : instruments.values()) {
			instrument.step(now);
		}
	}

	Instrument get(int conid) {
		Instrument instrument = instruments.get(Integer.valueOf(conid));
		return instrument != null ? instrument : definedCombo(conid);
	}

	/**
	 * The combo of the legs' contracts, ratios and sides (true to buy), the same one (and id) each
	 * time the same legs are asked for; null when a leg's contract is unknown, a ratio is not above 0
	 * or there is no leg.
	 */
	synchronized Combo defineCombo(List<Integer> conids, List<Integer> ratios, List<Boolean> buys) {
		List<Leg> legs = new ArrayList<Leg>();
		for (int i = 0; i < conids.size(); i++) {
			Instrument instrument = instruments.get(conids.get(i));
			if (instrument == null || ratios.get(i).intValue() <= 0) {
				return null;
			}
			legs.add(new Leg(instrument, ratios.get(i).intValue(), buys.get(i).booleanValue()));
		}
		return legs.isEmpty() ? null : combos.computeIfAbsent(comboKey(legs), key -> new Combo(FIRST_COMBO_ID + combos.size(), legs.get(0).instrument.symbol,
				comboDescription(legs), comboDescription(legs), legs));
	}

	private synchronized Combo definedCombo(int conid) {
		for (Combo combo : combos.values()) {
			if (combo.conid == conid) {
				return combo;
			}
		}
		return null;
	}

	/** The contract of the id, else the one whose symbol or local symbol is given (a stock or pair before its derivatives). */
	Instrument find(int conid, String symbol) {
		Instrument byId = conid > 0 ? get(conid) : null;
		if (byId != null || symbol == null) {
			return byId;
		}
		for (Instrument instrument : instruments.values()) {
			if (instrument.localSymbol.equalsIgnoreCase(symbol) || (instrument.symbol.equalsIgnoreCase(symbol) && !instrument.isOption())) {
				return instrument;
			}
		}
		return null;
	}

	/**
	 * The combo of the legs' contracts, ratios and sides (true to buy): the one defined for those legs
	 * (its id and legs as its local symbol), else one of the symbol; null when a leg's contract is unknown.
	 */
	synchronized Combo combo(String symbol, List<Integer> conids, List<Integer> ratios, List<Boolean> buys) {
		List<Leg> legs = new ArrayList<Leg>();
		for (int i = 0; i < conids.size(); i++) {
			Instrument instrument = get(conids.get(i).intValue());
			if (instrument == null) {
				return null;
			}
			legs.add(new Leg(instrument, Math.max(1, ratios.get(i).intValue()), buys.get(i).booleanValue()));
		}
		return legs.isEmpty() ? null : combos.getOrDefault(comboKey(legs), new Combo(symbol, legs));
	}

	/** The contracts that match: a given conid, symbol, security type and exchange (blank for any). */
	List<Instrument> lookup(int conid, String symbol, String secType, String exchange) {
		List<Instrument> found = new ArrayList<Instrument>();
		// a defined combo is found by its id alone
		if (conid > 0 && definedCombo(conid) != null) {
			found.add(definedCombo(conid));
			return found;
		}
		for (Instrument instrument : instruments.values()) {
			if ((conid <= 0 || instrument.conid == conid)
					&& (isBlank(symbol) || instrument.symbol.equalsIgnoreCase(symbol) || instrument.localSymbol.equalsIgnoreCase(symbol))
					&& (isBlank(secType) || instrument.secType.equalsIgnoreCase(secType))
					&& (isBlank(exchange) || instrument.exchange.equalsIgnoreCase(exchange))) {
				found.add(instrument);
			}
		}
		if (found.isEmpty() && conid <= 0 && !isBlank(symbol)) { // no such symbol: the companies whose name has the text
			for (Instrument instrument : instruments.values()) {
				if (instrument.description.toUpperCase().contains(symbol.trim().toUpperCase()) && (isBlank(secType) || instrument.secType.equalsIgnoreCase(secType))) {
					found.add(instrument);
				}
			}
		}
		return found;
	}

	Collection<Instrument> all() {
		return instruments.values();
	}

	static boolean isBlank(String text) {
		return text == null || text.trim().isEmpty();
	}
}
