package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInMarket.Instrument;
import standin.StandInSession.Builder;
import standin.StandInSession.Fields;

/**
 * Stands in for the brokerage's market scanner service on one session: it answers the scanner
 * parameters request (35=U, 6040=10001) with what it scans (its instrument types, their locations,
 * its scan codes and a template each instrument type) and each scan subscription (6040=10003,
 * the request id in 6158, the scan in the XML of 6118) with the rows of its own instruments ranked
 * by the scan from their prices, again whenever the ranking changes, until the subscription is
 * cancelled (6040=10004). The answers carry XML in 6118 as the client's scanner reader reads it.
 */
class StandInScanner {
	static final int PARAMETERS = 10001;
	static final int SUBSCRIBE = 10003;
	static final int CANCEL = 10004;
	private static final Pattern FIELD = Pattern.compile("<(\\w+)>([^<]*)</\\1>");
	/** The columns of the templates: the contract, the scan's value, the last, bid and ask prices (the ids of the client's scanner columns). */
	private static final String COLUMNS = "99,4290,7,2,4";
	/** The scans of the templates' pages, which sort the scan's value: the top gainers and the top losers. */
	private static final String TEMPLATE_SCANS = "TOP_PERC_GAIN,TOP_PERC_LOSE";
	/** The column whose values the templates chart as bars: the scan's value. */
	private static final String BAR_COLUMN = "4290";

	/** A scan: what it ranks its instruments by, and the text of the value it shows. */
	private enum Scan {
		TOP_PERC_GAIN("Top % Gainers", 4290, "DESC", i -> change(i)),
		TOP_PERC_LOSE("Top % Losers", 4290, "ASC", i -> -change(i)),
		MOST_ACTIVE("Most Active", 87, "DESC", i -> i.getVolume()),
		HIGH_PRICE_RANGE("Widest Day's Range", 84, "DESC", i -> (i.getHigh() - i.getLow()) / i.getOpen() * 100);

		final String title;
		final int column;
		final String order;
		final ToDoubleFunction<Instrument> rank;

		Scan(String title, int column, String order, ToDoubleFunction<Instrument> rank) {
			this.title = title;
			this.column = column;
			this.order = order;
			this.rank = rank;
		}

		String text(Instrument instrument) {
			return this == MOST_ACTIVE ? Long.toString(instrument.getVolume())
					: String.format(Locale.ROOT, "%.2f%%", Double.valueOf(this == HIGH_PRICE_RANGE ? rank.applyAsDouble(instrument) : change(instrument)));
		}
	}

	/** A running scan: its instrument type, its scan, its row limit and the ranking sent last. */
	private static class Subscription {
		final String secType;
		final Scan scan;
		final int rows;
		String last;

		Subscription(String secType, Scan scan, int rows) {
			this.secType = secType;
			this.scan = scan;
			this.rows = rows;
		}
	}

	private final StandInSession session;
	private final StandInMarket market;
	private final Map<String, Subscription> subscriptions = new LinkedHashMap<String, Subscription>();

	StandInScanner(StandInSession session, StandInMarket market) {
		this.session = session;
		this.market = market;
	}

	static boolean handles(int type) {
		return type == PARAMETERS || type == SUBSCRIBE || type == CANCEL;
	}

	static double change(Instrument instrument) {
		return (instrument.getLastPrice() - instrument.getOpen()) / instrument.getOpen() * 100;
	}

	void onMessage(Fields msg, int type) {
		String requestId = msg.get(6158);
		if (type == PARAMETERS) {
			send(type, requestId, parameters());
			return;
		}
		if (type == CANCEL) {
			synchronized (subscriptions) {
				subscriptions.remove(requestId);
			}
			return;
		}
		Map<String, String> request = new LinkedHashMap<String, String>();
		for (Matcher field = FIELD.matcher(msg.get(6118) == null ? "" : msg.get(6118)); field.find();) {
			request.put(field.group(1), field.group(2).trim());
		}
		Scan scan = null;
		for (Scan known : Scan.values()) {
			scan = known.name().equals(request.get("scanCode")) ? known : scan;
		}
		String secType = request.get("instrument");
		if (scan == null || secType == null || types().get(secType) == null) {
			session.send(new Builder().add(35, "U").add(6040, Integer.valueOf(SUBSCRIBE)).add(6158, requestId)
					.add(58, "Unknown scan " + request.get("scanCode") + " of " + secType));
			return;
		}
		int rows = request.get("numberOfRows") != null && request.get("numberOfRows").matches("\\d{1,6}") ? Integer.parseInt(request.get("numberOfRows")) : 0;
		Subscription subscription = new Subscription(secType, scan, rows <= 0 ? 50 : rows);
		synchronized (subscriptions) {
			subscriptions.put(requestId, subscription);
		}
		sendRows(requestId, subscription);
	}

	/** The market moved: each scan whose ranking changed gets its rows again. */
	void onTick() {
		List<Map.Entry<String, Subscription>> list;
		synchronized (subscriptions) {
			list = new ArrayList<Map.Entry<String, Subscription>>(subscriptions.entrySet());
		}
		for (Map.Entry<String, Subscription> entry : list) {
			sendRows(entry.getKey(), entry.getValue());
		}
	}

	/** The instrument types of the market, each with its name and its exchange. */
	private Map<String, String[]> types() {
		Map<String, String[]> types = new LinkedHashMap<String, String[]>();
		for (Instrument instrument : market.all()) {
			String name = instrument.secType.equals("STK") ? "US Stocks" : instrument.secType.equals("OPT") ? "US Equity Options"
					: instrument.secType.equals("FUT") ? "US Futures" : "Currencies";
			types.putIfAbsent(instrument.secType, new String[] { name, instrument.exchange });
		}
		return types;
	}

	/** The parameters: each instrument type with its location and template, the scans. */
	private String parameters() {
		StringBuilder xml = new StringBuilder("<ScanParameterResponse>\n");
		StringBuilder locations = new StringBuilder("\t<LocationTree>\n");
		StringBuilder templates = new StringBuilder();
		int id = 1;
		for (Map.Entry<String, String[]> type : types().entrySet()) {
			String code = type.getKey();
			String location = code + "." + type.getValue()[1];
			xml.append("\t<Instrument code=\"").append(code).append("\" name=\"").append(type.getValue()[0]).append("\" secType=\"").append(code)
					.append("\"/>\n");
			locations.append("\t\t<Instrument code=\"").append(code).append("\"><Location code=\"").append(location).append("\" name=\"")
					.append(type.getValue()[0]).append(" (").append(type.getValue()[1]).append(")\"/></Instrument>\n");
			templates.append("\t<Template id=\"").append(id++).append("\" name=\"").append(type.getValue()[0]).append("\" instruments=\"").append(code)
					.append("\" locations=\"").append(location).append("\" columns=\"").append(COLUMNS).append("\" barColumn=\"").append(BAR_COLUMN)
					.append("\" scans=\"").append(TEMPLATE_SCANS).append("\"/>\n");
		}
		xml.append(locations).append("\t</LocationTree>\n");
		for (Scan scan : Scan.values()) {
			xml.append("\t<ScanType code=\"").append(scan.name()).append("\" name=\"").append(scan.title).append("\" column=\"").append(scan.column)
					.append("\" sortOrder=\"").append(scan.order).append("\"/>\n");
		}
		return xml.append(templates).append("</ScanParameterResponse>\n").toString();
	}

	/** The instruments of the scan's type ranked by it, when the ranking changed since it was sent last. */
	private void sendRows(String requestId, Subscription subscription) {
		List<Instrument> ranked = new ArrayList<Instrument>();
		for (Instrument instrument : market.all()) {
			if (instrument.secType.equals(subscription.secType)) {
				ranked.add(instrument);
			}
		}
		ranked.sort(Comparator.comparingDouble(subscription.scan.rank).reversed());
		StringBuilder order = new StringBuilder();
		StringBuilder xml = new StringBuilder("<ScanData>\n");
		for (int rank = 0; rank < ranked.size() && rank < subscription.rows; rank++) {
			Instrument instrument = ranked.get(rank);
			order.append(instrument.conid).append(',');
			xml.append("\t<Contract rank=\"").append(rank).append("\" conid=\"").append(instrument.conid).append("\" symbol=\"").append(instrument.symbol)
					.append("\" secType=\"").append(instrument.secType).append("\" exchange=\"").append(instrument.exchange).append("\" currency=\"")
					.append(instrument.currency).append("\" localSymbol=\"").append(instrument.localSymbol).append("\" text=\"")
					.append(subscription.scan.text(instrument)).append("\"/>\n");
		}
		synchronized (subscription) {
			if (order.toString().equals(subscription.last)) {
				return;
			}
			subscription.last = order.toString();
		}
		send(SUBSCRIBE, requestId, xml.append("</ScanData>\n").toString());
	}

	private void send(int type, String requestId, String xml) {
		session.send(new Builder().add(35, "U").add(6040, Integer.valueOf(type)).add(6158, requestId).add(6118, xml));
	}
}
