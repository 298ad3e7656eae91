package standin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.StandInAccount.Order;
import standin.StandInAccount.Position;
import standin.StandInMarket.Bar;
import standin.StandInMarket.Instrument;
import standin.StandInMarket.Trade;

/**
 * Stands in for the brokerage's servers on one client connection: reads the client's framed
 * messages, runs the logon and the market data farm's challenge, and answers requests for
 * accounts, contracts, market data and orders from the server's state. The messages are those of
 * the README's PROTOCOL section.
 */
class StandInSession implements Runnable, StandInAccount.FillListener {
	private static final char SOH = '\u0001';
	private static final String SENDER = "STANDIN";
	/** User message types (tag 6040): two-letter names fold into a number as the client's MessageCodes do. */
	static final int ACCOUNT_ADDED = 188;
	static final int POSITIONS = 38;
	static final int ACCOUNT_DATA = code("AD");
	static final int ACCOUNT_VALUES = code("AV");
	static final int PORTFOLIO = code("RL");
	static final int FILL_UP = code("FU");
	static final int JSON_REQUEST = code("JS");
	static final int TOKEN_TAG = 8039;
	/** The user's permissions in the logon answer, one name a field. */
	static final int PERMISSION_TAG = 8050;

	private final StandInServer server;
	private final Socket socket;
	private final int id;
	private final Object writeLock = new Object();
	private final SecureRandom random = new SecureRandom();
	private int sequence = 1;
	private int newsSequence;
	private volatile String userName;
	private List<String> accounts = new ArrayList<String>();
	private long sessionToken;
	private String challenge;
	private volatile boolean farmAuthenticated;
	/** Market data subscriptions: request id to contract and depth. */
	private final Map<String, Subscription> subscriptions = new LinkedHashMap<String, Subscription>();
	/** Subscribed account value requests: account to request id. */
	private final Map<String, String> valueSubscriptions = new LinkedHashMap<String, String>();
	/** The account values (RL) last sent this session, by account, key and currency: a value goes out again only once it changes. */
	private final Map<String, String> sentAccountValues = new HashMap<String, String>();
	/** The scans of the session (StandInScanner). */
	private final StandInScanner scanner;

	private static class Subscription {
		final Instrument instrument;
		final int depth;
		String last;

		Subscription(Instrument instrument, int depth) {
			this.instrument = instrument;
			this.depth = depth;
		}
	}

	/** The fields of a message in their order; a tag may repeat. */
	static class Fields {
		final List<Integer> tags = new ArrayList<Integer>();
		final List<String> values = new ArrayList<String>();

		static Fields parse(String text) {
			Fields fields = new Fields();
			for (String field : text.split(String.valueOf(SOH))) {
				int eq = field.indexOf('=');
				if (eq > 0) {
					try {
						fields.tags.add(Integer.valueOf(field.substring(0, eq).trim()));
						fields.values.add(field.substring(eq + 1));
					}
					catch (NumberFormatException e) {
						// not a tag=value field
					}
				}
			}
			return fields;
		}

		String get(int tag) {
			for (int i = 0; i < tags.size(); i++) {
				if (tags.get(i).intValue() == tag) {
					return values.get(i);
				}
			}
			return null;
		}

		int getInt(int tag, int otherwise) {
			String value = get(tag);
			try {
				return value == null ? otherwise : (int)Double.parseDouble(value.trim());
			}
			catch (NumberFormatException e) {
				return otherwise;
			}
		}

		double getDouble(int tag, double otherwise) {
			String value = get(tag);
			try {
				return value == null ? otherwise : Double.parseDouble(value.trim());
			}
			catch (NumberFormatException e) {
				return otherwise;
			}
		}
	}

	/** A message being written: tag=value fields, each closed by SOH. */
	static class Builder {
		private final StringBuilder sb = new StringBuilder();

		Builder add(int tag, Object value) {
			if (value != null) {
				sb.append(tag).append('=').append(value).append(SOH);
			}
			return this;
		}

		Builder price(int tag, double value) {
			return add(tag, formatPrice(value));
		}

		@Override
		public String toString() {
			return sb.toString();
		}
	}

	StandInSession(StandInServer server, Socket socket, int id) {
		this.server = server;
		this.socket = socket;
		this.id = id;
		this.scanner = new StandInScanner(this, server.getMarket());
	}

	int getId() {
		return id;
	}

	String getUserName() {
		return userName;
	}

	@Override
	public void run() {
		try (InputStream in = new BufferedInputStream(socket.getInputStream())) {
			for (;;) {
				readMessage(in);
			}
		}
		catch (EOFException e) {
			// the client went away
		}
		catch (IOException e) {
			if (!socket.isClosed()) {
				System.err.println("stand-in session " + id + ": " + e);
			}
		}
		finally {
			close();
		}
	}

	void close() {
		server.removeSession(this);
		for (String account : accounts) {
			StandInAccount state = server.getAccount(account);
			if (state != null) {
				state.removeListener(this);
			}
		}
		try {
			socket.close();
		}
		catch (IOException e) {
			// closed anyway
		}
	}

	// ------------------------------------------------------------------ reading

	/**
	 * Reads one frame: "8=FIX.4.1 9=n" then n body bytes and the "10=sum" trailer, or an
	 * authentication frame "8=1 9=n" then n bytes (35=y, 50=user, the base64 answer).
	 */
	private void readMessage(InputStream in) throws IOException {
		String begin = readField(in, true);
		String length = readField(in, false);
		if (!begin.startsWith("8=") || !length.startsWith("9=")) {
			throw new IOException("not a message header: " + begin + "|" + length);
		}
		int bodyLength = Integer.parseInt(length.substring(2).trim());
		byte[] body = readBytes(in, bodyLength);
		String text = new String(body, StandardCharsets.ISO_8859_1);
		if (begin.equals("8=1")) {
			onAuthFrame(text);
			return;
		}
		String trailer = readField(in, false);
		if (!trailer.startsWith("10=")) {
			throw new IOException("no checksum after the body: " + trailer);
		}
		handle(Fields.parse(text));
	}

	/** The next "tag=value" field, without its SOH; a leading SOH is skipped at the start of a frame. */
	private static String readField(InputStream in, boolean frameStart) throws IOException {
		ByteArrayOutputStream field = new ByteArrayOutputStream();
		for (;;) {
			int b = in.read();
			if (b < 0) {
				throw new EOFException();
			}
			if (b == SOH) {
				if (field.size() == 0 && frameStart) {
					continue;
				}
				return field.toString(StandardCharsets.ISO_8859_1);
			}
			field.write(b);
		}
	}

	private static byte[] readBytes(InputStream in, int count) throws IOException {
		byte[] bytes = new byte[count];
		int read = 0;
		while (read < count) {
			int n = in.read(bytes, read, count - read);
			if (n < 0) {
				throw new EOFException();
			}
			read += n;
		}
		return bytes;
	}

	// ------------------------------------------------------------------ dispatch

	void handle(Fields msg) {
		String type = msg.get(35);
		String userType = msg.get(6040);
		if ("A".equals(type) && userType == null) {
			onLogon(msg);
		}
		else if ("0".equals(type)) {
			return;
		}
		else if ("1".equals(type)) {
			send(new Builder().add(35, "0").add(112, msg.get(112)));
		}
		else if (userName == null) {
			reject(msg, "Not logged on");
		}
		else if ("5".equals(type)) {
			send(new Builder().add(35, "5").add(58, "Logged off"));
			close();
		}
		else if (userType != null) {
			onUserMessage(msg, msg.getInt(6040, -1));
		}
		else if ("D".equals(type)) {
			onNewOrder(msg);
		}
		else if ("F".equals(type)) {
			onCancel(msg);
		}
		else if ("G".equals(type)) {
			onModify(msg);
		}
		else if ("c".equals(type) && msg.get(LIST_LABEL_TAG) != null) {
			onContractListRequest(msg);
		}
		else if ("c".equals(type)) {
			onSecurityDefinitionRequest(msg);
		}
		else if ("R".equals(type) || "V".equals(type) || "W".equals(type)) {
			if (!farmAuthenticated) {
				reject(msg, "Market data farm: the challenge was not answered");
			}
			else if ("R".equals(type)) {
				onQuoteRequest(msg);
			}
			else if ("V".equals(type)) {
				onMarketDataRequest(msg);
			}
			else if ("NEWS".equals(msg.get(6117))) {
				onNewsRequest(msg);
			}
			else {
				onHistoryRequest(msg);
			}
		}
		else {
			reject(msg, "Unsupported message type " + type);
		}
	}

	private void onUserMessage(Fields msg, int type) {
		if (type == ACCOUNT_DATA) {
			onAccountData(msg);
		}
		else if (type == ACCOUNT_VALUES) {
			onAccountValues(msg);
		}
		else if (type == POSITIONS) {
			onPositions(msg);
		}
		else if (type == FILL_UP) {
			onFillUp(msg);
		}
		else if (type == ORDER_HISTORY) {
			onOrderHistory(msg);
		}
		else if (type == JSON_REQUEST) {
			onJsonRequest(msg);
		}
		else if (type == ALGO_EXCHANGES) {
			onAlgoExchanges(msg);
		}
		else if (StandInScanner.handles(type)) {
			scanner.onMessage(msg, type);
		}
		else if (type == StandInPresets.MESSAGE_TYPE) {
			StandInPresets.onMessage(this, msg);
		}
		else if (type == StandInOats.MESSAGE_TYPE) {
			StandInOats.onMessage(this, msg);
		}
		else {
			reject(msg, "Unsupported user message " + msg.get(6040));
		}
	}

	static final int ALGO_EXCHANGES = code("AE");
	/**
	 * The algorithms that the contract's exchange offers, each with its parameters: name, value
	 * type and default (as jfix.AlgoExchangesRequest reads them).
	 */
	private static final String[][][] ALGORITHMS = {
		{ { "Vwap" }, { "maxPctVol", "Double", "0.1" }, { "startTime", "String", "09:30:00" }, { "endTime", "String", "16:00:00" },
				{ "noTakeLiq", "Boolean", "false" } },
		{ { "Twap" }, { "startTime", "String", "09:30:00" }, { "endTime", "String", "16:00:00" } },
		{ { "Adaptive" }, { "adaptivePriority", "String", "Normal" } } };

	/**
	 * Algo exchanges (6040=AE: id 6158, contract 6008 or symbol 55): the contract's exchange (207)
	 * and its algorithms (847), each with its parameters (958 name, 959 type, 960 default value).
	 */
	private void onAlgoExchanges(Fields msg) {
		Instrument instrument = server.getMarket().find(msg.getInt(6008, 0), msg.get(55));
		if (instrument == null) {
			reject(msg, "Unknown contract " + msg.get(55));
			return;
		}
		Builder answer = new Builder().add(35, "U").add(6040, Integer.valueOf(ALGO_EXCHANGES)).add(6158, msg.get(6158)).add(207, instrument.exchange);
		for (String[][] algorithm : ALGORITHMS) {
			answer.add(847, algorithm[0][0]);
			for (int i = 1; i < algorithm.length; i++) {
				answer.add(958, algorithm[i][0]).add(959, algorithm[i][1]).add(960, algorithm[i][2]);
			}
		}
		send(answer);
	}

	/**
	 * A JSON request (6040=JS: the request id 6158, the JSON in 96): a sentence for the language
	 * service ("request_type":"nlp", "text") is answered with what it names (StandInLanguage), a
	 * reply to it ("nlp_reply") with {}, the layout library's ("type" list or detail) with its layouts
	 * (StandInLayouts); any other request with a text in 58.
	 */
	private void onJsonRequest(Fields msg) {
		Builder answer = new Builder().add(35, "U").add(6040, Integer.valueOf(JSON_REQUEST)).add(6158, msg.get(6158));
		org.json.JSONObject request;
		try {
			request = new org.json.JSONObject(msg.get(96) == null ? "" : msg.get(96));
		}
		catch (org.json.JSONException e) {
			send(answer.add(58, "Unreadable JSON request"));
			return;
		}
		String requestType = request.optString("request_type");
		if ("nlp".equals(requestType)) {
			send(answer.add(96, StandInLanguage.answer(request.optString("text"), server.getMarket())));
		}
		else if ("nlp_reply".equals(requestType)) {
			send(answer.add(96, "{}"));
		}
		else if (StandInLayouts.handles(request)) {
			String layouts = StandInLayouts.answer(request);
			send(layouts == null ? answer.add(58, "No layout " + request.optString("tag")) : answer.add(96, layouts));
		}
		else {
			send(answer.add(58, "Unsupported JSON request " + requestType));
		}
	}

	/** Session level reject (35=3): the reference, the text. */
	private void reject(Fields msg, String text) {
		send(new Builder().add(35, "3").add(45, msg.get(34)).add(372, msg.get(35)).add(6158, msg.get(6158)).add(58, text));
	}

	// ------------------------------------------------------------------ logon

	/**
	 * Logon (35=A, user 553, password 554): a known user with the right password gets the logon
	 * answer (user 553, the accounts in repeated 1, the default first, the session token 8039, the
	 * user's permissions in repeated {@value #PERMISSION_TAG}), an
	 * account message (6040=188), the values and the positions of each account, and the market
	 * data farm's challenge; anything else a reject.
	 */
	private void onLogon(Fields msg) {
		String user = msg.get(553);
		StandInServer.User known = server.getUser(user);
		if (userName != null) {
			reject(msg, "Already logged on as " + userName);
			return;
		}
		if (known == null || !known.password.equals(msg.get(554))) {
			send(new Builder().add(35, "3").add(45, msg.get(34)).add(372, "A").add(58, "Login failed: invalid user name or password"));
			return;
		}
		userName = known.name;
		accounts = new ArrayList<String>(known.accounts);
		sessionToken = 1 + (random.nextLong() & Long.MAX_VALUE) % (Long.MAX_VALUE - 1);
		Builder answer = new Builder().add(35, "A").add(553, userName);
		for (String account : accounts) {
			answer.add(1, account);
		}
		for (String permission : known.permissions) {
			answer.add(PERMISSION_TAG, permission);
		}
		send(answer.add(TOKEN_TAG, Long.valueOf(sessionToken)).add(15, "USD").add(98, "0").add(108, "30"));
		for (String account : accounts) {
			send(new Builder().add(35, "U").add(6040, Integer.valueOf(ACCOUNT_ADDED)).add(6095, account).add(6096, account)
					.add(8088, "USD").add(6662, userName + " " + account));
			server.getAccount(account).addListener(this);
			sendAccount(account);
			sendWorkingOrders(server.getAccount(account));
		}
		challenge = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		sendAuth("S", "md;" + id + ";" + challenge);
	}

	/**
	 * The answer to the challenge: base64 of "R;user;proof", the proof the hex HMAC-SHA256 of the
	 * challenge keyed with the session token. Right: "OK"; else "ERR;text".
	 */
	private void onAuthFrame(String text) {
		Fields fields = Fields.parse(text);
		int payloadStart = text.lastIndexOf(SOH) + 1;
		if (!"y".equals(fields.get(35)) || userName == null || challenge == null) {
			sendAuth("X", "ERR;no challenge is pending");
			return;
		}
		String answer;
		try {
			answer = new String(Base64.getDecoder().decode(text.substring(payloadStart).trim()), StandardCharsets.UTF_8);
		}
		catch (IllegalArgumentException e) {
			sendAuth("X", "ERR;unreadable answer");
			return;
		}
		String[] parts = answer.split(";", 3);
		try {
			if (parts.length == 3 && "R".equals(parts[0]) && userName.equals(parts[1]) && proof(sessionToken, challenge).equals(parts[2])) {
				farmAuthenticated = true;
				challenge = null;
				sendAuth("X", "OK");
				return;
			}
		}
		catch (GeneralSecurityException e) {
			sendAuth("X", "ERR;" + e.getMessage());
			return;
		}
		sendAuth("X", "ERR;proof refused");
	}

	static String proof(long token, String challenge) throws GeneralSecurityException {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(Long.toString(token).getBytes(StandardCharsets.US_ASCII), "HmacSHA256"));
		StringBuilder hex = new StringBuilder();
		for (byte b : mac.doFinal(challenge.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02x", Integer.valueOf(b & 0xff)));
		}
		return hex.toString();
	}

	// ------------------------------------------------------------------ accounts

	private StandInAccount ownAccount(String account) {
		String id = StandInMarket.isBlank(account) ? accounts.get(0) : account.trim();
		return accounts.contains(id) ? server.getAccount(id) : null;
	}

	/** Account data (6040=AD, accounts in tag 1, none: all): what each may withdraw, cash 6211 and margin 6212. */
	private void onAccountData(Fields msg) {
		String list = msg.get(1);
		List<String> asked = StandInMarket.isBlank(list) ? accounts : Arrays.asList(list.split(","));
		for (String name : asked) {
			StandInAccount account = ownAccount(name);
			Builder answer = new Builder().add(35, "U").add(6040, Integer.valueOf(ACCOUNT_DATA)).add(6158, msg.get(6158)).add(1, name.trim());
			if (account == null) {
				send(answer.add(58, "Unknown account"));
				continue;
			}
			Map<String, Double> values = account.getValues();
			send(answer.add(6211, formatAmount(Math.max(0, account.getCash()))).add(6212, formatAmount(Math.max(0, values.get("AvailableFunds").doubleValue())))
					.add(15, "USD"));
		}
	}

	/** Account values (6040=AV: account 1, keys 6118, subscribe 263): one answer a key; subscribed ones again after each fill. */
	private void onAccountValues(Fields msg) {
		StandInAccount account = ownAccount(msg.get(1));
		if (account == null) {
			send(new Builder().add(35, "U").add(6040, Integer.valueOf(ACCOUNT_VALUES)).add(6158, msg.get(6158)).add(1, msg.get(1)).add(58, "Unknown account"));
			return;
		}
		String keys = msg.get(6118);
		synchronized (valueSubscriptions) {
			if ("1".equals(msg.get(263))) {
				valueSubscriptions.put(account.id + ";" + (keys == null ? "" : keys), msg.get(6158));
			}
		}
		sendValues(account, ACCOUNT_VALUES, msg.get(6158), keys);
	}

	/** Positions (6040=38: account 1, contract 6008 by id or symbol, blank: all). */
	private void onPositions(Fields msg) {
		StandInAccount account = ownAccount(msg.get(1));
		if (account == null) {
			send(new Builder().add(35, "U").add(6040, Integer.valueOf(POSITIONS)).add(1, msg.get(1)).add(58, "Unknown account"));
			return;
		}
		sendPositions(account, msg.get(6008));
	}

	/** The account's values (6040=RL) and positions (6040=38), as after logon and each fill. */
	private void sendAccount(String name) {
		StandInAccount account = server.getAccount(name);
		sendCurrencyBalances(account);
		sendValues(account, PORTFOLIO, null, null);
		sendPositions(account, null);
	}

	/**
	 * The account's balance in each other currency that it holds (6040=RL, key CashBalance in that
	 * currency 15), before the account's own values, whose CashBalance the balances table shows.
	 */
	private void sendCurrencyBalances(StandInAccount account) {
		for (Map.Entry<String, Double> balance : account.getCurrencyBalances().entrySet()) {
			if (!changed(account, "CashBalance", balance.getKey(), formatAmount(balance.getValue().doubleValue()))) {
				continue;
			}
			send(new Builder().add(35, "U").add(6040, Integer.valueOf(PORTFOLIO)).add(1, account.id)
					.add(6112, "CashBalance").add(6114, formatAmount(balance.getValue().doubleValue())).add(15, balance.getKey()));
			sendCurrencyValues(account, balance.getKey(), balance.getValue().doubleValue());
		}
	}

	/**
	 * A currency's net liquidation value (its balance: the account holds nothing else in it) and
	 * its exchange rate (and the account's currency's, once), as RL values in that currency for the
	 * market value table's rows, sent with its changed balance. The account's own net liquidation
	 * value goes out again after them, as the balances table shows the last one sent.
	 */
	private void sendCurrencyValues(StandInAccount account, String currency, double balance) {
		send(new Builder().add(35, "U").add(6040, Integer.valueOf(PORTFOLIO)).add(1, account.id)
				.add(6112, "NetLiquidation").add(6114, formatAmount(balance)).add(15, currency));
		sendExchangeRate(account, currency);
		sendExchangeRate(account, "USD");
		synchronized (sentAccountValues) {
			sentAccountValues.remove(account.id + ";NetLiquidation;USD");
		}
	}

	/** The currency's exchange rate into the account's currency (6040=RL, key ExchangeRate): the mid of its pair against USD, 1 for USD; once a value. */
	private void sendExchangeRate(StandInAccount account, String currency) {
		Instrument pair = server.getMarket().find(0, currency + ".USD");
		String rate = "USD".equals(currency) ? formatPrice(1) : pair == null ? null : formatPrice(pair.mid());
		if (rate != null && changed(account, "ExchangeRate", currency, rate)) {
			send(new Builder().add(35, "U").add(6040, Integer.valueOf(PORTFOLIO)).add(1, account.id)
					.add(6112, "ExchangeRate").add(6114, rate).add(15, currency));
		}
	}

	/** One message a value (the header's time 52): account 1, key 6112, value 6114, currency 15; of the account's values (RL), those that changed since they were last sent. */
	private void sendValues(StandInAccount account, int type, String requestId, String keys) {
		for (Map.Entry<String, Double> value : account.getValues().entrySet()) {
			if ((StandInMarket.isBlank(keys) || ("," + keys + ",").contains("," + value.getKey() + ","))
					&& (type != PORTFOLIO || changed(account, value.getKey(), "USD", formatAmount(value.getValue().doubleValue())))) {
				send(new Builder().add(35, "U").add(6040, Integer.valueOf(type)).add(6158, requestId).add(1, account.id)
						.add(6112, value.getKey()).add(6114, formatAmount(value.getValue().doubleValue())).add(15, "USD"));
			}
		}
	}

	/** Whether the account's value (RL) differs from the one last sent this session; it is taken as sent. */
	private boolean changed(StandInAccount account, String key, String currency, String value) {
		synchronized (sentAccountValues) {
			return !value.equals(sentAccountValues.put(account.id + ";" + key + ";" + currency, value));
		}
	}

	/** The P&L realized in a position (in its entry of the positions message 38): this project's own tag. */
	static final int REALIZED_PNL_TAG = 6115;

	/**
	 * One message with an entry a position: account 1, contract 6008, size 53, multiplier 231, average cost 6009, market value 6114, realized P&L REALIZED_PNL_TAG,
	 * and its start of day as the daily P&L reads it: the price at midnight 8057 (the day's open), the position at midnight 6064 (0: every
	 * position comes from the fills since the stand-in started, its day) and the money traded since 6822 (what the fills paid less what they got).
	 */
	private void sendPositions(StandInAccount account, String contract) {
		Builder answer = new Builder().add(35, "U").add(6040, Integer.valueOf(POSITIONS));
		int count = 0;
		for (Position position : account.getPositions()) {
			Instrument instrument = position.instrument;
			if (StandInMarket.isBlank(contract) || contract.trim().equals(Integer.toString(instrument.conid)) || contract.trim().equalsIgnoreCase(instrument.localSymbol)) {
				answer.add(1, account.id).add(6008, Integer.valueOf(instrument.conid)).add(55, instrument.localSymbol).add(167, instrument.secType).add(207, instrument.exchange).add(53, formatSize(position.size))
						.add(231, Integer.valueOf(instrument.multiplier)).price(6009, position.avgCost).add(6114, formatAmount(position.size * instrument.mid() * instrument.multiplier))
						.add(REALIZED_PNL_TAG, formatAmount(position.realizedPnl)).price(8057, instrument.getOpen()).add(6064, "0")
						.add(6822, formatAmount(position.size * position.avgCost * instrument.multiplier - position.realizedPnl));
				count++;
			}
		}
		if (count == 0) {
			answer.add(1, account.id);
		}
		send(answer);
	}

	// ------------------------------------------------------------------ orders

	/** The size limit of the order's preset, which the client sends with a new order. */
	static final int MAX_SIZE_TAG = 6131;
	/** The kinds of the warning in the report of a new order (bits: 1 a price far from the market, 2 a size over the preset's limit). */
	static final int WARNING_TAG = 6132;
	/** The order's precautions: how far (percent, ticks) its limit may stand from the market before the server warns. */
	static final int PRECAUTION_PCT_TAG = 6129;
	static final int PRECAUTION_TICKS_TAG = 6130;
	/** How far a limit may stand from the market, without precautions of the order's own. */
	static final double DEFAULT_PRECAUTION_PCT = 10;
	/** A combo order's leg count, then per leg its contract, ratio and side. */
	static final int LEG_COUNT_TAG = 6079;
	static final int LEG_CONID_TAG = 602;
	static final int LEG_RATIO_TAG = 623;
	static final int LEG_SIDE_TAG = 624;
	/** The tags of a new order that the stand-in reads; the client's other fields are the order's attributes. */
	private static final Set<Integer> ORDER_TAGS = new HashSet<Integer>(Arrays.asList(8, 9, 10, 34, 35, 43, 49, 50, 52, 56, 57, 97, 122, 128,
			1, 11, 37, 38, 40, 44, 48, 54, 55, 167, 6106, 6124, 6125, MAX_SIZE_TAG, LEG_COUNT_TAG, LEG_CONID_TAG, LEG_RATIO_TAG, LEG_SIDE_TAG));

	/**
	 * New order (35=D): id 11, account 1, contract 48 or symbol 55, side 54 (1 buy, 2 sell), size
	 * 38, type 40 (1 or MKT, 2 or LMT; another type works at its limit 44 when it has one, else at
	 * the market), limit 44; the order's other fields (its attributes) are repeated in each report.
	 * A scale order (37: the key of an order of the user) takes the contract, type and limit of that
	 * order; a combo order (BAG) names its legs (LEG_COUNT_TAG ...) and works at their net price.
	 * Answers with execution reports (35=8); the first carries a warning (58, WARNING_TAG)
	 * when the limit stands further from the market than the order's precautions (6129 percent,
	 * 6130 ticks; DEFAULT_PRECAUTION_PCT without them) or the size is over its preset's limit
	 * (MAX_SIZE_TAG). A refused order (also one on a contract that the user may not trade) gets one
	 * report, rejected (39=8), with an order id of its own and the reason in 58.
	 */
	private void onNewOrder(Fields msg) {
		Order scaled = msg.get(37) == null ? null : findOrder(msg);
		StandInAccount account = scaled != null ? accountOf(scaled) : ownAccount(msg.get(1));
		Instrument instrument = scaled != null ? scaled.instrument : msg.get(LEG_COUNT_TAG) != null ? combo(msg) : server.getMarket().find(msg.getInt(48, 0), msg.get(55));
		String side = msg.get(54);
		String type = scaled != null ? scaled.type : msg.get(40) == null ? "" : msg.get(40).trim().toUpperCase(Locale.ROOT);
		int quantity = msg.getInt(38, 0);
		double price = scaled != null ? scaled.limit : msg.getDouble(44, 0);
		boolean market = scaled != null ? scaled.market : type.equals("1") || type.equals("MKT") || (!type.equals("2") && !type.equals("LMT") && price <= 0);
		boolean limit = !market;
		String error = msg.get(37) != null && scaled == null ? "Unknown order " + msg.get(37)
				: account == null ? "Unknown account " + msg.get(1)
				: instrument == null ? "Unknown contract " + (msg.get(LEG_COUNT_TAG) != null ? "among the combo's legs" : msg.get(48) != null ? msg.get(48) : msg.get(55))
				: !tradingPermitted(instrument) ? "No trading permission for " + instrument.localSymbol
				: !"1".equals(side) && !"2".equals(side) && !"5".equals(side) ? "Unknown side " + side
				: type.isEmpty() ? "The order has no type"
				: quantity <= 0 ? "Invalid size " + msg.get(38)
				: limit && price <= 0 && !(instrument instanceof StandInMarket.Combo) ? "A limit order needs a price" : null;
		if (error != null) {
			// a refused order of a known account and contract is kept, for the completed orders' history
			Order refused = account == null || instrument == null ? null : account.refuse(msg.get(11), instrument, "1".equals(side), market, quantity, price, error);
			// a kept one is reported with its contract, as its later reports are
			send(refused != null ? executionReport(account, refused, "8", 0, 0, null, now())
					: new Builder().add(35, "8").add(11, msg.get(11)).add(37, Long.valueOf(StandInAccount.nextOrderId())).add(17, "0").add(150, "8").add(39, "8").add(1, msg.get(1))
					.add(55, msg.get(55)).add(54, side).add(40, msg.get(40)).add(38, msg.get(38)).add(14, "0").add(151, "0").add(6, "0").add(58, error));
			return;
		}
		Order order = account.newOrder(msg.get(11), instrument, "1".equals(side), market, quantity, limit ? instrument.round(price) : 0);
		order.type = type.equals("MKT") ? "1" : type.equals("LMT") ? "2" : type;
		for (int i = 0; i < msg.tags.size(); i++) {
			if (!ORDER_TAGS.contains(msg.tags.get(i))) {
				order.extra.put(msg.tags.get(i), msg.values.get(i));
			}
		}
		warn(order, msg);
		account.place(order);
	}

	/**
	 * The combo of a new order's legs (LEG_COUNT_TAG, then per leg its contract, ratio and side, 1
	 * buy or 2 sell); null when a leg's contract is unknown.
	 */
	private StandInMarket.Combo combo(Fields msg) {
		List<Integer> conids = new ArrayList<Integer>();
		List<Integer> ratios = new ArrayList<Integer>();
		List<Boolean> buys = new ArrayList<Boolean>();
		legs(msg, conids, ratios, buys);
		return server.getMarket().combo(msg.get(55), conids, ratios, buys);
	}

	/** Reads the legs of a combo message (per leg its contract, ratio and side, 1 buy or 2 sell): ratio 0 when it is no number, 1 and buy when not given. */
	private static void legs(Fields msg, List<Integer> conids, List<Integer> ratios, List<Boolean> buys) {
		for (int i = 0; i < msg.tags.size(); i++) {
			int tag = msg.tags.get(i).intValue();
			String value = msg.values.get(i).trim();
			if (tag == LEG_CONID_TAG) {
				conids.add(Integer.valueOf(value.matches("\\d+") ? Integer.parseInt(value) : 0));
				ratios.add(Integer.valueOf(1));
				buys.add(Boolean.TRUE);
			}
			else if (tag == LEG_RATIO_TAG && !conids.isEmpty()) {
				ratios.set(conids.size() - 1, Integer.valueOf(value.matches("\\d+") ? Integer.parseInt(value) : 0));
			}
			else if (tag == LEG_SIDE_TAG && !conids.isEmpty()) {
				buys.set(conids.size() - 1, Boolean.valueOf(!"2".equals(value)));
			}
		}
	}

	/** Sets the warning that a real server gives the order: its limit far from the market, its size over its preset's limit. */
	private static void warn(Order order, Fields msg) {
		List<String> warnings = new ArrayList<String>();
		double mid = (order.instrument.bid() + order.instrument.ask()) / 2;
		double ticks = msg.getDouble(PRECAUTION_TICKS_TAG, 0);
		double band = ticks > 0 ? ticks * order.instrument.minTick : Math.abs(mid) * msg.getDouble(PRECAUTION_PCT_TAG, DEFAULT_PRECAUTION_PCT) / 100;
		if (!order.market && Math.abs(order.limit - mid) > band) {
			order.warningType |= 1;
			warnings.add("The limit price " + formatPrice(order.limit) + " stands " + String.format(Locale.ROOT, "%.1f", Math.abs(order.limit - mid) / mid * 100)
					+ "% away from the market (" + formatPrice(mid) + ")");
		}
		int maxSize = msg.getInt(MAX_SIZE_TAG, Integer.MAX_VALUE);
		if (order.quantity > maxSize) {
			order.warningType |= 2;
			warnings.add("The size " + order.quantity + " is over the size limit " + maxSize + " of the order's preset");
		}
		order.warning = warnings.isEmpty() ? null : String.join("\n", warnings);
	}

	/** Cancel (35=F): the order 37 (or the client id 41 of the original). */
	private void onCancel(Fields msg) {
		Order order = findOrder(msg);
		StandInAccount account = order == null ? null : accountOf(order);
		if (account == null || account.cancel(order.orderId) == null) {
			cancelReject(msg, "1", order == null ? "Unknown order" : "The order is not working");
		}
	}

	/** Modify (35=G): the order 37 (or 41), new size 38 and limit 44. */
	private void onModify(Fields msg) {
		Order order = findOrder(msg);
		StandInAccount account = order == null ? null : accountOf(order);
		if (account == null || account.modify(order.orderId, msg.getInt(38, 0), msg.getDouble(44, 0)) == null) {
			cancelReject(msg, "2", order == null ? "Unknown order" : "The order is not working or is filled beyond the new size");
		}
	}

	private void cancelReject(Fields msg, String responseTo, String text) {
		send(new Builder().add(35, "9").add(11, msg.get(11)).add(37, msg.get(37)).add(41, msg.get(41)).add(39, "8").add(434, responseTo)
				.add(102, "1").add(58, text));
	}

	private Order findOrder(Fields msg) {
		for (String name : accounts) {
			for (Order order : server.getAccount(name).getOrders()) {
				if (Long.toString(order.orderId).equals(msg.get(37)) || (msg.get(37) == null && order.clientId != null && order.clientId.equals(msg.get(41)))) {
					return order;
				}
			}
		}
		return null;
	}

	private StandInAccount accountOf(Order order) {
		for (String name : accounts) {
			StandInAccount account = server.getAccount(name);
			if (account.getOrder(order.orderId) == order) {
				return account;
			}
		}
		return null;
	}

	/** Fill-up (6040=FU: accounts 1, none: all): each fill of the day sent again as its execution report. */
	private void onFillUp(Fields msg) {
		String list = msg.get(1);
		List<String> asked = StandInMarket.isBlank(list) ? accounts : Arrays.asList(list.split(","));
		for (String name : asked) {
			StandInAccount account = ownAccount(name);
			if (account == null) {
				reject(msg, "Unknown account " + name);
				continue;
			}
			for (StandInAccount.Fill fill : account.getFills()) {
				send(executionReport(account, fill.order, "F", fill.qty, fill.price, fill.execId, fill.time));
			}
		}
	}

	static final int ORDER_HISTORY = code("OH");
	/** The days of the completed orders request (DayUtils bits: 1 Sunday ... 64 Saturday), as talrenex.history.HistoryManager sends them. */
	static final int DAYS_TAG = 6183;

	/**
	 * Completed orders (6040=OH, the days in DAYS_TAG): an order status report (35=8, 150=I) of
	 * each order of the user's accounts that was filled, cancelled or refused on one of the days,
	 * at the time it completed (60), with the days repeated.
	 */
	private void onOrderHistory(Fields msg) {
		int days = msg.getInt(DAYS_TAG, 0);
		for (String name : accounts) {
			StandInAccount account = server.getAccount(name);
			for (Order order : account.getOrders()) {
				if (order.completed != null && (days & 1 << (order.completed.atZone(java.time.ZoneId.systemDefault()).getDayOfWeek().getValue() % 7)) != 0) {
					String time = StandInMarket.TIME_FORMAT.format(LocalDateTime.ofInstant(order.completed, ZoneOffset.UTC));
					send(executionReport(account, order, "I", 0, 0, null, time).add(DAYS_TAG, Integer.valueOf(days)));
				}
			}
		}
	}

	/**
	 * The account's working orders, as a server reports them at logon: an order status report
	 * each (35=8, 150=I), with the order's fields and state as its execution reports carry them.
	 */
	private void sendWorkingOrders(StandInAccount account) {
		for (Order order : account.getOrders()) {
			if (order.isWorking()) {
				send(executionReport(account, order, "I", 0, 0, null, now()));
			}
		}
	}

	/** An execution report (35=8) for each change of an order of the user's accounts; a fill also sends the account anew (once its order's last part is filled). */
	@Override
	public void onOrder(StandInAccount account, Order order, String execType, int lastQty, double lastPrice, String execId) {
		send(executionReport(account, order, execType, lastQty, lastPrice, execId, now()));
		StandInOats.onOrder(this, account, order); // the order's report, again
		if (lastQty > 0 && !order.isWorking()) {
			sendAccount(account.id);
			synchronized (valueSubscriptions) {
				for (Map.Entry<String, String> subscription : valueSubscriptions.entrySet()) {
					String[] key = subscription.getKey().split(";", 2);
					if (key[0].equals(account.id)) {
						sendValues(account, ACCOUNT_VALUES, subscription.getValue(), key[1]);
					}
				}
			}
		}
	}

	private Builder executionReport(StandInAccount account, Order order, String execType, int lastQty, double lastPrice, String execId, String time) {
		Instrument instrument = order.instrument;
		Builder report = new Builder().add(35, "8").add(37, Long.valueOf(order.orderId)).add(11, order.clientId).add(17, execId == null ? "0" : execId)
				.add(150, execType).add(39, order.status).add(1, account.id).add(55, instrument.localSymbol).add(48, Integer.valueOf(instrument.conid))
				.add(6008, Integer.valueOf(instrument.conid)).add(167, instrument.secType).add(207, instrument.exchange).add(15, instrument.currency)
				.add(54, order.buy ? "1" : "2").add(38, Integer.valueOf(order.quantity)).add(40, order.type != null ? order.type : order.market ? "1" : "2");
		for (Map.Entry<Integer, String> field : order.extra.entrySet()) {
			report.add(field.getKey().intValue(), field.getValue());
		}
		if ("0".equals(execType) && order.warning != null) {
			report.add(58, order.warning).add(WARNING_TAG, Integer.valueOf(order.warningType));
		}
		report.add(58, order.text); // why a refused order was refused
		if (!order.market) {
			report.price(44, order.limit);
		}
		if (lastQty > 0) {
			report.add(32, Integer.valueOf(lastQty)).price(31, lastPrice);
		}
		return report.add(14, Integer.valueOf(order.filled)).add(151, Integer.valueOf(order.leaves())).price(6, order.avgPrice).add(60, time);
	}

	// ------------------------------------------------------------------ contracts

	/**
	 * Security definitions (35=c: id 320, symbol 55, type 167, exchange 207, contract 6008): one
	 * 35=d a contract found (323=4, with the count in 393), or one 35=d with 323=6 when none is.
	 */
	private void onSecurityDefinitionRequest(Fields msg) {
		if ("BAG".equals(msg.get(167)) && msg.get(LEG_COUNT_TAG) != null) {
			onComboDefinitionRequest(msg);
			return;
		}
		List<Instrument> found = server.getMarket().lookup(msg.getInt(6008, 0), msg.get(55), msg.get(167), msg.get(207));
		if (found.isEmpty()) {
			send(new Builder().add(35, "d").add(320, msg.get(320)).add(322, msg.get(320)).add(323, "6").add(55, msg.get(55)).add(393, "0")
					.add(58, "No security definition has been found for the request"));
			return;
		}
		for (Instrument instrument : found) {
			Builder definition = new Builder().add(35, "d").add(320, msg.get(320)).add(322, msg.get(320)).add(323, "4").add(393, Integer.valueOf(found.size()))
					.add(55, instrument.symbol).add(6035, instrument.localSymbol).add(107, instrument.description).add(6008, Integer.valueOf(instrument.conid))
					.add(167, instrument.secType).add(207, instrument.exchange).add(15, instrument.currency).add(969, formatPrice(instrument.minTick))
					.add(231, Integer.valueOf(instrument.multiplier));
			if (instrument.expiry != null) {
				definition.add(200, instrument.expiry.substring(0, 6)).add(541, instrument.expiry);
			}
			if (instrument.isOption()) {
				definition.price(202, instrument.strike).add(201, "C".equals(instrument.right) ? "1" : "0").add(311, instrument.underlying.symbol);
			}
			tradingProfile(definition, instrument);
			send(definition);
		}
	}

	/** The tag of a security definition request (35=c) that asks for the contracts of a list by its label. */
	static final int LIST_LABEL_TAG = 6560;

	/**
	 * A contract list (35=c, its label in 6560): the FX trader's list (FXTRADER) is the market's
	 * currency pairs, each a definition (35=d) as a security definition request gets it; another
	 * label gets none (393=0) with the reason in 58.
	 */
	private void onContractListRequest(Fields msg) {
		List<Instrument> pairs = new ArrayList<Instrument>();
		for (Instrument instrument : server.getMarket().all()) {
			if ("FXTRADER".equals(msg.get(LIST_LABEL_TAG)) && "CASH".equals(instrument.secType)) {
				pairs.add(instrument);
			}
		}
		if (pairs.isEmpty()) {
			send(new Builder().add(35, "d").add(320, msg.get(320)).add(322, msg.get(320)).add(323, "6").add(393, "0")
					.add(58, "No contract list labelled " + msg.get(LIST_LABEL_TAG)));
		}
		for (Instrument pair : pairs) {
			send(new Builder().add(35, "d").add(320, msg.get(320)).add(322, msg.get(320)).add(323, "4").add(393, Integer.valueOf(pairs.size()))
					.add(55, pair.symbol).add(6035, pair.localSymbol).add(107, pair.description).add(6008, Integer.valueOf(pair.conid))
					.add(167, pair.secType).add(207, pair.exchange).add(15, pair.currency).add(969, formatPrice(pair.minTick)));
		}
	}

	/**
	 * The user's trading permission for the contract (6180=Y: the user may enter orders, NEW_ORDER,
	 * and trade options, OPTIONS_ENABLED, or currencies, FX_TRADING, where the contract is one) and
	 * the contract's profile: the codes of the order types it takes (6181, joined by ',') and of
	 * its times in force (6182, 59's codes: day, good till cancelled, immediate or cancel).
	 */
	private void tradingProfile(Builder definition, Instrument instrument) {
		definition.add(6180, tradingPermitted(instrument) ? "Y" : "N").add(6181, "MKT,LMT,STP,STP LMT").add(6182, "013");
	}

	/** Whether the user may trade the contract, as its definition tells (tradingProfile); an order on another is refused. */
	private boolean tradingPermitted(Instrument instrument) {
		StandInServer.User user = server.getUser(userName);
		List<String> permissions = user == null ? new ArrayList<String>() : user.permissions;
		return permissions.contains("NEW_ORDER") && (!instrument.isOption() || permissions.contains("OPTIONS_ENABLED"))
				&& (!"CASH".equals(instrument.secType) || permissions.contains("FX_TRADING"));
	}

	/**
	 * The definition of a combo (35=c: id 320, type 167=BAG, then its legs, LEG_COUNT_TAG ...):
	 * one 35=d with the combo's id (6008), type BAG, the first leg's symbol and currency, and the
	 * legs as its description (107); 323=6 when a leg's contract is unknown.
	 */
	private void onComboDefinitionRequest(Fields msg) {
		List<Integer> conids = new ArrayList<Integer>();
		List<Integer> ratios = new ArrayList<Integer>();
		List<Boolean> buys = new ArrayList<Boolean>();
		legs(msg, conids, ratios, buys);
		StandInMarket.Combo combo = server.getMarket().defineCombo(conids, ratios, buys);
		if (combo == null) {
			send(new Builder().add(35, "d").add(320, msg.get(320)).add(322, msg.get(320)).add(323, "6").add(55, msg.get(55)).add(393, "0")
					.add(58, "No combo of these legs: a leg's contract is unknown or its ratio is not above 0"));
			return;
		}
		send(new Builder().add(35, "d").add(320, msg.get(320)).add(322, msg.get(320)).add(323, "4").add(393, "1").add(55, combo.symbol)
				.add(6035, combo.localSymbol).add(107, combo.description).add(6008, Integer.valueOf(combo.conid)).add(167, combo.secType)
				.add(207, combo.exchange).add(15, combo.currency).add(969, formatPrice(combo.minTick)).add(231, Integer.valueOf(combo.multiplier)));
	}

	// ------------------------------------------------------------------ market data

	/** A quote (35=R: id 6158, symbol 55, contract 6008): one 35=S with bid 132, ask 133, sizes 134/135, last 31. */
	private void onQuoteRequest(Fields msg) {
		Instrument instrument = server.getMarket().find(msg.getInt(6008, 0), msg.get(55));
		if (instrument == null) {
			reject(msg, "Unknown contract " + msg.get(55));
			return;
		}
		send(new Builder().add(35, "S").add(6158, msg.get(6158)).add(131, msg.get(6158)).add(55, instrument.localSymbol)
				.add(6008, Integer.valueOf(instrument.conid)).price(132, instrument.bid()).price(133, instrument.ask())
				.add(134, Integer.valueOf(instrument.sizeAt(0, true))).add(135, Integer.valueOf(instrument.sizeAt(0, false)))
				.price(31, instrument.getLastPrice()).add(32, Integer.valueOf(instrument.getLastSize())).add(60, now()));
	}

	/**
	 * Streaming market data (35=V: id 262, 263 = 1 subscribe, 2 end, 0 snapshot; depth 264;
	 * contract 6008 or symbol 55): a 35=W full refresh now and each time the contract's data
	 * changes, until ended; an unknown contract gets 35=Y.
	 */
	private void onMarketDataRequest(Fields msg) {
		String requestId = msg.get(262);
		if ("2".equals(msg.get(263))) {
			synchronized (subscriptions) {
				subscriptions.remove(requestId);
			}
			return;
		}
		Instrument instrument = server.getMarket().find(msg.getInt(6008, 0), msg.get(55));
		if (instrument == null) {
			send(new Builder().add(35, "Y").add(262, requestId).add(281, "0").add(58, "Unknown contract " + msg.get(55)));
			return;
		}
		if (msg.get(6103) != null) {
			onTickRequest(requestId, instrument, msg.get(6103));
			return;
		}
		Subscription subscription = new Subscription(instrument, Math.max(1, Math.min(StandInMarket.DEPTH_LEVELS, msg.getInt(264, 1))));
		if ("1".equals(msg.get(263))) {
			synchronized (subscriptions) {
				subscriptions.put(requestId, subscription);
			}
		}
		sendMarketData(requestId, subscription);
	}

	/** The generic tick of an option's mid-point implied volatility, in the client's numbering of its ticks. */
	static final int OPTION_MID_POINT_IV = 9;

	/**
	 * Generic ticks (a 35=V with their codes in 6103, joined by ','): one 35=W on the request's
	 * 262 with an entry for each tick known here (269 the code, 270 the value): an option's
	 * mid-point implied volatility; other ticks get no entry.
	 */
	private void onTickRequest(String requestId, Instrument instrument, String codes) {
		Builder entries = new Builder();
		int count = 0;
		for (String code : codes.split(",")) {
			if (code.trim().equals(Integer.toString(OPTION_MID_POINT_IV)) && instrument.isOption()) {
				entries.add(269, Integer.valueOf(OPTION_MID_POINT_IV)).add(270, String.format(Locale.ROOT, "%.4f", Double.valueOf(instrument.impliedVolatility())));
				count++;
			}
		}
		send(new Builder().add(35, "W").add(262, requestId).add(55, instrument.localSymbol).add(6008, Integer.valueOf(instrument.conid))
				.add(268, Integer.valueOf(count)) + entries.toString());
	}

	/** The market moved: each subscription whose data changed gets a new refresh. */
	void onTick() {
		List<Map.Entry<String, Subscription>> list;
		synchronized (subscriptions) {
			list = new ArrayList<Map.Entry<String, Subscription>>(subscriptions.entrySet());
		}
		for (Map.Entry<String, Subscription> entry : list) {
			sendMarketData(entry.getKey(), entry.getValue());
		}
		scanner.onTick();
		sendMovedPositions();
	}

	/** The market values of each account's positions when last sent, so that they go out again as they move. */
	private final Map<String, String> sentValues = new LinkedHashMap<String, String>();

	/** Each account of the session whose positions' market values moved gets its positions again (6040=38), as its portfolio streams. */
	private void sendMovedPositions() {
		for (String name : accounts) {
			StandInAccount account = server.getAccount(name);
			StringBuilder values = new StringBuilder();
			for (Position position : account.getPositions()) {
				values.append(position.instrument.conid).append('=').append(formatAmount(position.size * position.instrument.mid() * position.instrument.multiplier)).append(';');
			}
			if (!values.toString().equals(sentValues.put(name, values.toString())) && values.length() > 0) {
				sendPositions(account, null);
			}
		}
	}

	/** 35=W: entries 268, each type 269 (0 bid, 1 offer, 2 trade, 4 open, 7 high, 8 low, B volume), price 270, size 271, level 1023. */
	private void sendMarketData(String requestId, Subscription subscription) {
		Instrument instrument = subscription.instrument;
		Builder entries = new Builder();
		int count = 0;
		for (int level = 0; level < subscription.depth; level++) {
			double tick = instrument.minTick * level;
			entries.add(269, "0").price(270, instrument.round(instrument.bid() - tick)).add(271, Integer.valueOf(instrument.sizeAt(level, true))).add(1023, Integer.valueOf(level + 1));
			entries.add(269, "1").price(270, instrument.round(instrument.ask() + tick)).add(271, Integer.valueOf(instrument.sizeAt(level, false))).add(1023, Integer.valueOf(level + 1));
			count += 2;
		}
		entries.add(269, "2").price(270, instrument.getLastPrice()).add(271, Integer.valueOf(instrument.getLastSize()));
		entries.add(269, "4").price(270, instrument.getOpen()).add(269, "7").price(270, instrument.getHigh()).add(269, "8").price(270, instrument.getLow());
		entries.add(269, "B").add(271, Long.valueOf(instrument.getVolume()));
		count += 5;
		String data = entries.toString();
		synchronized (subscription) {
			if (data.equals(subscription.last)) {
				return;
			}
			subscription.last = data;
		}
		send(new Builder().add(35, "W").add(262, requestId).add(55, instrument.localSymbol).add(6008, Integer.valueOf(instrument.conid))
				.add(268, Integer.valueOf(count)) + data);
	}

	/**
	 * History (35=W: id 6158, contract 6008 or symbol 55, 6117 TRADES for time and sales, else
	 * minute bars): one 35=W with the result set as XML in 6118, as the client's tick results
	 * are written (ResultSetTick with Tick time, price, size; ResultSetBar with Bar time, open,
	 * high, low, close, volume).
	 */
	private void onHistoryRequest(Fields msg) {
		Instrument instrument = server.getMarket().find(msg.getInt(6008, 0), msg.get(55));
		if (instrument == null) {
			reject(msg, "Unknown contract " + msg.get(55));
			return;
		}
		boolean ticks = "TRADES".equalsIgnoreCase(msg.get(6117));
		String set = ticks ? "ResultSetTick" : "ResultSetBar";
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<").append(set).append(">\n");
		xml.append("\t<id>").append(msg.get(6158)).append("</id>\n\t<eoq>true</eoq>\n\t<data>").append(instrument.localSymbol)
				.append("</data>\n\t<minTick>").append(formatPrice(instrument.minTick)).append("</minTick>\n\t<Events>\n");
		if (ticks) {
			for (Trade trade : instrument.getTrades(100)) {
				xml.append("\t\t<Tick><time>").append(StandInMarket.TIME_FORMAT.format(trade.time)).append("</time><price>").append(formatPrice(trade.price))
						.append("</price><size>").append(trade.size).append("</size></Tick>\n");
			}
		}
		else {
			for (Bar bar : instrument.getBars(Integer.MAX_VALUE)) {
				xml.append("\t\t<Bar><time>").append(StandInMarket.TIME_FORMAT.format(bar.time)).append("</time><open>").append(formatPrice(bar.open))
						.append("</open><high>").append(formatPrice(bar.high)).append("</high><low>").append(formatPrice(bar.low)).append("</low><close>")
						.append(formatPrice(bar.close)).append("</close><volume>").append(bar.volume).append("</volume></Bar>\n");
			}
		}
		xml.append("\t</Events>\n</").append(set).append(">\n");
		send(new Builder().add(35, "W").add(6158, msg.get(6158)).add(6008, Integer.valueOf(instrument.conid)).add(6118, xml));
	}

	/**
	 * A news query (35=W, 6117=NEWS, 6118 the URL-encoded request properties, name="value"; pairs
	 * with ',' sent as '*'): the answer's 6118 is a properties file of headlines, one for each
	 * instrument asked for (conids; all but the options when none is named), made from its
	 * trading: "count", then "id.i", "time.i" (milliseconds) and "headline.i". The file travels
	 * zipped, two trailer bytes after the archive, each byte written as its signed value after a
	 * count: "3#+1-2+3".
	 */
	private void onNewsRequest(Fields msg) {
		String request = java.net.URLDecoder.decode(msg.get(6118) == null ? "" : msg.get(6118), StandardCharsets.UTF_8).replace('*', ',');
		java.util.regex.Matcher conids = java.util.regex.Pattern.compile("conids=\"([^\"]*)\"").matcher(request);
		if (request.contains("cmd=\"article\"")) { onNewsArticle(msg, request); return; }
		List<String> wanted = conids.find() && !conids.group(1).isEmpty() ? Arrays.asList(conids.group(1).split(",")) : null;
		java.util.Properties headlines = new java.util.Properties();
		int count = 0;
		long now = System.currentTimeMillis();
		for (Instrument instrument : server.getMarket().all()) {
			if (wanted == null ? !instrument.isOption() : wanted.contains(Integer.toString(instrument.conid))) {
				headlines.setProperty("id." + count, "STANDIN." + instrument.localSymbol + "." + (++newsSequence));
				headlines.setProperty("time." + count, Long.toString(now));
				headlines.setProperty("headline." + count, instrument.headline());
				count++;
			}
		}
		headlines.setProperty("count", Integer.toString(count));
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(zipped)) {
			zip.putNextEntry(new java.util.zip.ZipEntry("news.properties"));
			headlines.store(zip, null);
			zip.closeEntry();
		}
		catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		zipped.write('\r');
		zipped.write('\n');
		byte[] bytes = zipped.toByteArray();
		StringBuilder body = new StringBuilder().append(bytes.length).append('#');
		for (byte b : bytes) {
			body.append(b < 0 ? '-' : '+').append(Math.abs(b));
		}
		send(new Builder().add(35, "W").add(6158, msg.get(6158)).add(6118, body));
	}

	/**
	 * A news article request (6118 holds cmd="article" and the headline's id="STANDIN.SYMBOL.n"):
	 * the story of the id's instrument made from the day's trading, as "headline", "h" and its
	 * "conids" in the zipped properties that the news reader reads; an id of no instrument gets an
	 * "error_code".
	 */
	private void onNewsArticle(Fields msg, String request) {
		java.util.regex.Matcher id = java.util.regex.Pattern.compile("id=\"STANDIN\\.(.*)\\.[0-9]+\"").matcher(request);
		Instrument instrument = id.find() ? server.getMarket().find(0, id.group(1)) : null;
		java.util.Properties article = new java.util.Properties();
		if (instrument == null) {
			article.setProperty("error_code", "No article of " + request);
		}
		else {
			article.setProperty("headline", instrument.headline());
			article.setProperty("conids", Integer.toString(instrument.conid));
			StringBuilder story = new StringBuilder(String.format(Locale.ROOT, "%s (%s) opened at %s, traded between %s and %s, last at %s; volume %d so far.",
					instrument.symbol, instrument.description, Double.toString(instrument.getOpen()), Double.toString(instrument.getLow()),
					Double.toString(instrument.getHigh()), Double.toString(instrument.getLastPrice()), Long.valueOf(instrument.getVolume())));
			story.append("<br>Last trades:");
			for (StandInMarket.Trade trade : instrument.getTrades(5)) {
				story.append("<br>").append(trade.time.toLocalTime().withNano(0)).append("  ").append(trade.size).append(" @ ").append(trade.price);
			}
			article.setProperty("h", story.toString());
		}
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(zipped)) {
			zip.putNextEntry(new java.util.zip.ZipEntry("news.properties"));
			article.store(zip, null);
			zip.closeEntry();
		}
		catch (IOException e) {
			throw new java.io.UncheckedIOException(e);
		}
		zipped.write('\r');
		zipped.write('\n');
		StringBuilder body = new StringBuilder().append(zipped.size()).append('#');
		for (byte b : zipped.toByteArray()) {
			body.append(b < 0 ? '-' : '+').append(Math.abs(b));
		}
		send(new Builder().add(35, "W").add(6158, msg.get(6158)).add(6118, body));
	}

	// ------------------------------------------------------------------ writing

	/** Writes the message in its frame: 8=FIX.4.1, 9=body length, the body (35 first, then the header's 34, 49, 56, 52), 10=checksum. */
	void send(Object message) {
		String text = message.toString();
		synchronized (writeLock) {
			int type = text.indexOf(SOH);
			String body = text.substring(0, type + 1) + "34=" + sequence++ + SOH + "49=" + SENDER + SOH + (userName == null ? "" : "56=" + userName + SOH)
					+ "52=" + now() + SOH + text.substring(type + 1);
			String head = "8=FIX.4.1" + SOH + "9=" + body.getBytes(StandardCharsets.ISO_8859_1).length + SOH;
			int sum = 0;
			for (byte b : (head + body).getBytes(StandardCharsets.ISO_8859_1)) {
				sum += b & 0xff;
			}
			write((head + body + "10=" + String.format("%03d", Integer.valueOf(sum % 256)) + SOH).getBytes(StandardCharsets.ISO_8859_1));
		}
	}

	/** An authentication frame: 8=1, 9=payload length, 35=type, then the payload. */
	private void sendAuth(String type, String payload) {
		byte[] bytes = payload.getBytes(StandardCharsets.ISO_8859_1);
		synchronized (writeLock) {
			write(("8=1" + SOH + "9=" + bytes.length + SOH + "35=" + type + SOH + payload).getBytes(StandardCharsets.ISO_8859_1));
		}
	}

	private void write(byte[] bytes) {
		try {
			OutputStream out = socket.getOutputStream();
			out.write(bytes);
			out.flush();
		}
		catch (IOException e) {
			close();
		}
	}

	// ------------------------------------------------------------------ formats

	static int code(String name) {
		int code = 0;
		for (int i = 0; i < name.length(); i++) {
			code = code * 256 + name.charAt(i);
		}
		return code;
	}

	/** The session's accounts (StandInOats). */
	List<String> accountIds() {
		return new ArrayList<String>(accounts);
	}

	StandInAccount account(String accountId) {
		return server.getAccount(accountId);
	}

	static String now() {
		return StandInMarket.TIME_FORMAT.format(LocalDateTime.now(ZoneOffset.UTC));
	}

	static String formatPrice(double value) {
		String text = String.format(Locale.ROOT, "%.8f", Double.valueOf(value));
		text = text.replaceAll("0+$", "");
		return text.endsWith(".") ? text + "0" : text;
	}

	static String formatAmount(double value) {
		return String.format(Locale.ROOT, "%.2f", Double.valueOf(value));
	}

	static String formatSize(double value) {
		return value == Math.rint(value) ? Long.toString((long)value) : Double.toString(value);
	}
}
