package standin;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import standin.StandInMarket.Instrument;

/**
 * Stands in for the brokerage's account servers: one account's cash, positions, P&L and working
 * orders, kept from the fills that the stand-in makes. A market order, or a limit order that the
 * quote crosses, fills at once; other limit orders rest until the price crosses them. Fills are
 * at the quote: the ask for a buy, the bid for a sell; a limit beyond the quote fills in parts
 * along the book's levels (bookParts). A combo order fills when its legs' net
 * price crosses its limit, each leg then an order of its own that fills at its quote.
 */
class StandInAccount {
	static final double START_CASH = 1000000;
	/** The share of a position's value that is held as margin. */
	static final double MARGIN_RATE = 0.25;

	final String id;
	final String user;
	private double cash = START_CASH;
	private double realizedPnl;
	private final Map<Integer, Position> positions = new LinkedHashMap<Integer, Position>();
	/** The balances in currencies other than the account's (USD) that currency pairs' fills bring, by currency. */
	private final Map<String, Double> currencyBalances = new LinkedHashMap<String, Double>();
	private final Map<Long, Order> orders = new LinkedHashMap<Long, Order>();
	private static final AtomicLong NEXT_ORDER_ID = new AtomicLong(1);
	private static final AtomicLong NEXT_EXEC_ID = new AtomicLong(1);
	private final List<FillListener> listeners = new ArrayList<FillListener>();
	/** The fills made since the stand-in started, the day's executions, oldest first. */
	private final List<Fill> fills = new ArrayList<Fill>();

	/** Told of each change of an order: new, filled, cancelled, replaced. */
	interface FillListener {
		void onOrder(StandInAccount account, Order order, String execType, int lastQty, double lastPrice, String execId);
	}

	/** A held position: size (negative when short), average cost of one unit and the P&L realized in it. */
	static class Position {
		final Instrument instrument;
		double size;
		double avgCost;
		double realizedPnl;

		Position(Instrument instrument) {
			this.instrument = instrument;
		}
	}

	/** An execution: the order it filled, its size, price, id and time. */
	static class Fill {
		final Order order;
		final int qty;
		final double price;
		final String execId;
		final String time;

		Fill(Order order, int qty, double price, String execId, String time) {
			this.order = order;
			this.qty = qty;
			this.price = price;
			this.execId = execId;
			this.time = time;
		}
	}

	/** A working or finished order. */
	static class Order {
		final long orderId;
		final String clientId;
		final Instrument instrument;
		final boolean buy;
		final boolean market;
		int quantity;
		double limit;
		int filled;
		double avgPrice;
		String status = "0";
		/** Why the order was refused; null for one that was not. */
		String text;
		/** When the order was filled, cancelled or refused; null while it works. */
		java.time.Instant completed;
		/** The order type as the client gave it (40), which each report repeats. */
		String type;
		/** The client's fields that the stand-in does not act on (the order's attributes), repeated in each report. */
		final Map<Integer, String> extra = new LinkedHashMap<Integer, String>();
		/** The warning that the report of the new order carries (58), of the kinds' bits (WARNING_TAG); null for none. */
		String warning;
		int warningType;

		Order(long orderId, String clientId, Instrument instrument, boolean buy, boolean market, int quantity, double limit) {
			this.orderId = orderId;
			this.clientId = clientId;
			this.instrument = instrument;
			this.buy = buy;
			this.market = market;
			this.quantity = quantity;
			this.limit = limit;
		}

		int leaves() {
			return "0".equals(status) || "1".equals(status) ? quantity - filled : 0;
		}

		boolean isWorking() {
			return leaves() > 0;
		}
	}

	StandInAccount(String id, String user) {
		this.id = id;
		this.user = user;
	}

	synchronized void addListener(FillListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	synchronized void removeListener(FillListener listener) {
		listeners.remove(listener);
	}

	/** The client's tags of an order's one-cancels-all group and of what the group does on a fill. */
	static final int OCA_GROUP_TAG = 583;
	static final int OCA_TYPE_TAG = 6133;

	/** Takes a new order, tells it, and fills it when it is marketable. */
	synchronized Order place(String clientId, Instrument instrument, boolean buy, boolean market, int quantity, double limit) {
		return place(new Order(NEXT_ORDER_ID.getAndIncrement(), clientId, instrument, buy, market, quantity, limit));
	}

	/** The id of a new order, which a refused order takes too. */
	static long nextOrderId() {
		return NEXT_ORDER_ID.getAndIncrement();
	}

	/** A new order whose type, attributes and warning are set before it is told. */
	Order newOrder(String clientId, Instrument instrument, boolean buy, boolean market, int quantity, double limit) {
		return new Order(NEXT_ORDER_ID.getAndIncrement(), clientId, instrument, buy, market, quantity, limit);
	}

	synchronized Order place(Order order) {
		orders.put(Long.valueOf(order.orderId), order);
		tell(order, "0", 0, 0, null);
		fillIfCrossed(order);
		return order;
	}

	/** Keeps a new order that is refused (39=8) for the reason; it never works. */
	synchronized Order refuse(String clientId, Instrument instrument, boolean buy, boolean market, int quantity, double limit, String reason) {
		Order order = newOrder(clientId, instrument, buy, market, quantity, limit);
		order.status = "8";
		order.text = reason;
		order.completed = java.time.Instant.now();
		orders.put(Long.valueOf(order.orderId), order);
		return order;
	}

	/** Cancels a working order; null when the account has no such working order. */
	synchronized Order cancel(long orderId) {
		Order order = orders.get(Long.valueOf(orderId));
		if (order == null || !order.isWorking()) {
			return null;
		}
		order.status = "4";
		tell(order, "4", 0, 0, null);
		return order;
	}

	/** Changes the size and limit of a working order; it fills when it is now marketable. */
	synchronized Order modify(long orderId, int quantity, double limit) {
		Order order = orders.get(Long.valueOf(orderId));
		if (order == null || !order.isWorking() || (quantity > 0 && quantity <= order.filled)) {
			return null;
		}
		if (quantity > 0) {
			order.quantity = quantity;
		}
		if (limit > 0 && !order.market) {
			order.limit = limit;
		}
		tell(order, "5", 0, 0, null);
		fillIfCrossed(order);
		return order;
	}

	/** Fills the working orders that the moved quotes now cross. */
	synchronized void fillCrossed(StandInMarket market) {
		for (Order order : new ArrayList<Order>(orders.values())) {
			if (order.isWorking()) {
				fillIfCrossed(order);
			}
		}
	}

	private void fillIfCrossed(Order order) {
		double price = order.buy ? order.instrument.ask() : order.instrument.bid();
		boolean crossed = order.market || (order.buy ? price <= order.limit : price >= order.limit);
		if (!crossed) {
			return;
		}
		for (double[] part : bookParts(order, price)) {
			fill(order, (int)part[1], part[0]);
		}
	}

	/**
	 * The parts (price, size) in which an order that its quote crosses fills: a limit order beyond the
	 * quote takes the book's levels as its depth shows them (sizeAt), each at most its size, and the
	 * last level within its limit (at most the fifth) the rest; a market or combo order fills whole
	 * at the quote.
	 */
	private static List<double[]> bookParts(Order order, double quote) {
		List<double[]> parts = new ArrayList<double[]>();
		double tick = order.buy ? order.instrument.minTick : -order.instrument.minTick;
		int left = order.quantity - order.filled;
		for (int level = 0; left > 0; level++) {
			double next = order.instrument.round(quote + (level + 1) * tick);
			boolean last = order.market || order.instrument instanceof StandInMarket.Combo || level == StandInMarket.DEPTH_LEVELS - 1
					|| (order.buy ? next - order.limit : order.limit - next) > 1e-9;
			int qty = last ? left : Math.min(left, order.instrument.sizeAt(level, !order.buy));
			parts.add(new double[] { order.instrument.round(quote + level * tick), qty });
			left -= qty;
		}
		return parts;
	}

	/** Fills the size of the order at the price: a part of it, or the rest. */
	private void fill(Order order, int qty, double fillPrice) {
		order.avgPrice = (order.avgPrice * order.filled + fillPrice * qty) / (order.filled + qty);
		order.filled += qty;
		order.status = order.filled < order.quantity ? "1" : "2";
		if (order.instrument instanceof StandInMarket.Combo) {
			// each leg fills at its quote as an order of its own, sized by its ratio
			for (StandInMarket.Leg leg : ((StandInMarket.Combo) order.instrument).legs) {
				Order legOrder = new Order(NEXT_ORDER_ID.getAndIncrement(), null, leg.instrument, leg.buy == order.buy, true, qty * leg.ratio, 0);
				orders.put(Long.valueOf(legOrder.orderId), legOrder);
				fillIfCrossed(legOrder);
			}
		}
		else {
			apply(order.instrument, order.buy ? qty : -qty, fillPrice);
			order.instrument.trade(fillPrice, qty, LocalDateTime.now(ZoneOffset.UTC));
		}
		String execId = Long.toString(NEXT_EXEC_ID.getAndIncrement());
		fills.add(new Fill(order, qty, fillPrice, execId, StandInSession.now()));
		tell(order, "F", qty, fillPrice, execId);
		fillGroup(order, qty);
	}

	/**
	 * The fill of an order of a one-cancels-all group (its OCA_GROUP_TAG) cancels the group's other
	 * working orders (OCA type 1, OCA_TYPE_TAG) or reduces them by the filled size (2 and 3).
	 */
	private void fillGroup(Order filled, int qty) {
		String group = filled.extra.get(Integer.valueOf(OCA_GROUP_TAG));
		if (group == null || group.isEmpty()) {
			return;
		}
		for (Order other : new ArrayList<Order>(orders.values())) {
			if (other != filled && other.isWorking() && group.equals(other.extra.get(Integer.valueOf(OCA_GROUP_TAG)))) {
				if ("1".equals(filled.extra.get(Integer.valueOf(OCA_TYPE_TAG))) || other.quantity - qty <= other.filled) {
					cancel(other.orderId);
				} else {
					other.quantity -= qty;
					tell(other, "5", 0, 0, null);
				}
			}
		}
	}

	/** Books a fill: cash, position size and average cost, realized P&L of what it closes. */
	private void apply(Instrument instrument, int signedQty, double price) {
		Position position = positions.get(Integer.valueOf(instrument.conid));
		if (position == null) {
			position = new Position(instrument);
			positions.put(Integer.valueOf(instrument.conid), position);
		}
		cash -= signedQty * price * instrument.multiplier;
		if (instrument.secType.equals("CASH") && !instrument.symbol.equals("USD")) {
			currencyBalances.merge(instrument.symbol, Double.valueOf(signedQty), Double::sum);
		}
		double size = position.size;
		if (size == 0 || Math.signum(size) == Math.signum(signedQty)) {
			position.avgCost = (position.avgCost * Math.abs(size) + price * Math.abs(signedQty)) / (Math.abs(size) + Math.abs(signedQty));
		}
		else {
			double closed = Math.min(Math.abs(size), Math.abs(signedQty));
			double realized = closed * (price - position.avgCost) * Math.signum(size) * instrument.multiplier;
			realizedPnl += realized;
			position.realizedPnl += realized;
			if (Math.abs(signedQty) > Math.abs(size)) {
				position.avgCost = price;
			}
		}
		position.size = size + signedQty;
	}

	private void tell(Order order, String execType, int lastQty, double lastPrice, String execId) {
		if (order.completed == null && !order.isWorking()) {
			order.completed = java.time.Instant.now();
		}
		for (FillListener listener : new ArrayList<FillListener>(listeners)) {
			listener.onOrder(this, order, execType, lastQty, lastPrice, execId);
		}
	}

	synchronized Order getOrder(long orderId) {
		return orders.get(Long.valueOf(orderId));
	}

	synchronized List<Order> getOrders() {
		return new ArrayList<Order>(orders.values());
	}

	synchronized List<Fill> getFills() {
		return new ArrayList<Fill>(fills);
	}

	synchronized List<Position> getPositions() {
		List<Position> list = new ArrayList<Position>();
		for (Position position : positions.values()) {
			Position copy = new Position(position.instrument);
			copy.size = position.size;
			copy.avgCost = position.avgCost;
			copy.realizedPnl = position.realizedPnl;
			list.add(copy);
		}
		return list;
	}

	synchronized double getCash() {
		return cash;
	}

	synchronized double getRealizedPnl() {
		return realizedPnl;
	}

	/** The positions at the mid price, unit value times multiplier. */
	synchronized double getMarketValue() {
		double value = 0;
		for (Position position : positions.values()) {
			value += position.size * position.instrument.mid() * position.instrument.multiplier;
		}
		return value;
	}

	/** The option positions' market value (options true), or the other positions'. */
	synchronized double getMarketValue(boolean options) {
		double value = 0;
		for (Position position : positions.values()) {
			if (position.instrument.isOption() == options) {
				value += position.size * position.instrument.mid() * position.instrument.multiplier;
			}
		}
		return value;
	}

	synchronized double getUnrealizedPnl() {
		double pnl = 0;
		for (Position position : positions.values()) {
			pnl += position.size * (position.instrument.mid() - position.avgCost) * position.instrument.multiplier;
		}
		return pnl;
	}

	synchronized double getMargin() {
		double margin = 0;
		for (Position position : positions.values()) {
			margin += Math.abs(position.size * position.instrument.mid() * position.instrument.multiplier) * MARGIN_RATE;
		}
		return margin;
	}

	/** The cash balance of each currency other than the account's that a fill has brought, zero once closed. */
	synchronized Map<String, Double> getCurrencyBalances() {
		return new LinkedHashMap<String, Double>(currencyBalances);
	}

	/** The account values by key, in the account's currency. */
	synchronized Map<String, Double> getValues() {
		Map<String, Double> values = new LinkedHashMap<String, Double>();
		double netLiquidation = cash + getMarketValue();
		values.put("NetLiquidation", Double.valueOf(netLiquidation));
		values.put("CashBalance", Double.valueOf(cash));
		values.put("StockMarketValue", Double.valueOf(getMarketValue(false)));
		values.put("OptionMarketValue", Double.valueOf(getMarketValue(true)));
		values.put("MaintMarginReq", Double.valueOf(getMargin()));
		values.put("AvailableFunds", Double.valueOf(netLiquidation - getMargin()));
		values.put("UnrealizedPnL", Double.valueOf(getUnrealizedPnl()));
		values.put("RealizedPnL", Double.valueOf(realizedPnl));
		return values;
	}
}
