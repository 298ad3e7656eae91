package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInMarket.Instrument;

/**
 * Stands in for the brokerage's language service, which can't be had here: it reads a sentence
 * typed into the trading assistant and answers, in the JSON that the client's bot code reads
 * (feature.bot.NlpParserImpl), with the command that the sentence's words name: the "intent"
 * (quote, order, account), the tickers named under "ticker", and the intent's parameters under
 * "intent_parameters" (order: side, size, orderType, price; account: the fields asked for, of
 * withdrawal, funds, P&L, the positions' market value, or none for all). A sentence that
 * names no command is answered {"intent":"unknown"}: the service did not understand it. A word is
 * a ticker when the market lists it as a symbol, else when it stands where a quote or an order
 * names its ticker.
 */
final class StandInLanguage {
	/** The words that ask for a quote. */
	private static final List<String> QUOTE_WORDS = Arrays.asList("quote", "quotes", "price", "prices", "bid", "ask", "last", "trading");
	/** The words that are no ticker. */
	private static final List<String> FILLERS = Arrays.asList("a", "an", "the", "of", "for", "me", "my", "is", "at", "what", "whats", "show", "get",
			"give", "please", "shares", "share", "lots", "lot", "limit", "lmt", "market", "mkt", "price", "how", "much", "on", "in", "and", "to",
			"stock", "units", "unit", "buy", "sell");

	private StandInLanguage() {
	}

	/** The answer to a sentence. */
	static JSONObject answer(String sentence, StandInMarket market) {
		String text = sentence == null ? "" : sentence.toLowerCase(Locale.ROOT);
		List<String> words = new ArrayList<String>();
		for (String word : text.split("[^a-z0-9.&]+")) {
			word = word.endsWith(".") ? word.substring(0, word.length() - 1) : word;
			if (!word.isEmpty()) {
				words.add(word);
			}
		}
		if (words.contains("buy") || words.contains("sell")) {
			return order(words, market);
		}
		if (words.contains("withdraw")) {
			return account("AVAILABLE_TO_WITHDRAW");
		}
		if (words.contains("funds") || text.contains("buying power")) {
			return account("CURRENT_AVAILABLE_FUNDS");
		}
		if (text.contains("p&l") || words.contains("pnl") || words.contains("profit")) {
			return account("PNL");
		}
		if (text.contains("market value") || words.contains("positions") || words.contains("position") || words.contains("portfolio")) {
			return account("MARKET_VALUE");
		}
		if (words.contains("account") || words.contains("balance")) {
			return account();
		}
		JSONArray tickers = tickers(words, market, QUOTE_WORDS);
		if (tickers.length() > 0 && (QUOTE_WORDS.stream().anyMatch(words::contains) || known(words, market) == words.size())) {
			return new JSONObject().put("intent", "quote").put("ticker", tickers);
		}
		return new JSONObject().put("intent", "unknown");
	}

	/**
	 * An order: the side, the first number as the size ("lots" after it counts lots), a price after
	 * "at" or "limit" (or a market price named there: bid, ask, last, mid) makes it a limit
	 * order, "market" a market order; the ticker is the symbol named, else the word after the size.
	 */
	private static JSONObject order(List<String> words, StandInMarket market) {
		JSONObject parameters = new JSONObject().put("side", words.contains("buy") ? "buy" : "sell");
		for (int i = 0; i < words.size(); i++) {
			String word = words.get(i);
			if (isNumber(word) && !parameters.has("size") && (i == 0 || !isPriceWord(words.get(i - 1)))) {
				boolean lots = i + 1 < words.size() && words.get(i + 1).startsWith("lot");
				parameters.put("size", new JSONObject().put("number", (int)Double.parseDouble(word)).put("numberType", lots ? "LOT" : "UNIT"));
			}
			else if (isPriceWord(word) && i + 1 < words.size()) {
				String next = words.get(i + 1).equals("the") && i + 2 < words.size() ? words.get(i + 2) : words.get(i + 1);
				if (isNumber(next)) {
					parameters.put("price", Double.parseDouble(next)).put("orderType", "LMT");
				}
				else if (Arrays.asList("bid", "ask", "last", "mid").contains(next)) {
					parameters.put("price", next).put("orderType", "LMT");
				}
			}
			else if (word.equals("market") || word.equals("mkt")) {
				parameters.put("orderType", "MKT");
			}
			else if (word.equals("limit") || word.equals("lmt")) {
				parameters.put("orderType", "LMT");
			}
		}
		return new JSONObject().put("intent", "order").put("ticker", tickers(words, market, Arrays.asList("bid", "ask", "last", "mid")))
				.put("order_parameters", parameters);
	}

	private static JSONObject account(String... fields) {
		return new JSONObject().put("intent", "account").put("account_parameters", new JSONObject().put("fields", new JSONArray(fields)));
	}

	/** The symbols of the market named, else the words that are neither numbers nor other words of the request. */
	private static JSONArray tickers(List<String> words, StandInMarket market, List<String> others) {
		JSONArray tickers = new JSONArray();
		for (String word : words) {
			if (market.find(0, word) != null) {
				tickers.put(market.find(0, word).symbol);
			}
		}
		if (tickers.length() == 0) {
			for (String word : words) {
				if (!isNumber(word) && !FILLERS.contains(word) && !others.contains(word) && !QUOTE_WORDS.contains(word) && word.matches("[a-z][a-z0-9.]*")) {
					tickers.put(word.toUpperCase(Locale.ROOT));
				}
			}
		}
		return tickers;
	}

	/** How many of the words are symbols of the market. */
	private static int known(List<String> words, StandInMarket market) {
		int count = 0;
		for (String word : words) {
			Instrument instrument = market.find(0, word);
			count += instrument == null ? 0 : 1;
		}
		return count;
	}

	private static boolean isPriceWord(String word) {
		return word.equals("at") || word.equals("limit") || word.equals("lmt");
	}

	private static boolean isNumber(String word) {
		return word.matches("[0-9]+(\\.[0-9]+)?");
	}
}
