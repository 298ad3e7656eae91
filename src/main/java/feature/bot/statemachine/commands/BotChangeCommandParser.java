/*
 * Turns a chart change command's JSON into per-ChangeType maps of parsed values, one map per
 * setting such as ticker, size, price, side or time range. parseParameters stores the JSON in the
 * json field and then calls parseMap once per key, so parseMap depends on that field being set
 * first. For each key, parseMap reads a nested object whose own keys name ChangeType values and
 * passes each value to a parser from TimeJsonParsers. Time ranges are built differently:
 * loadTimeRanges combines four separate keys into one TimeRange per ChangeType. Callers read the
 * results through the getters after parsing.
 */
package feature.bot.statemachine.commands;

import feature.bot.nlp.BotParsingUtilities.BotTIF;
import feature.bot.nlp.BotParsingUtilities.ChartType;
import feature.bot.nlp.DurationSpec;
import feature.bot.nlp.FeatureToggles;
import feature.bot.nlp.JsonKey;
import feature.bot.nlp.PriceChange;
import feature.bot.nlp.QuantityChange;
import feature.bot.nlp.TimeExpression;
import feature.bot.nlp.TimeJsonParsers;
import feature.bot.nlp.TimeRange;
import feature.bot.nlp.TimeRangeBounds;
import feature.bot.nlp.ValueParser;
import feature.bot.nlp.BarTypeSpec;
import feature.bot.statemachine.BotTicker;
import feature.bot.statemachine.commands.BotChangeCommandParameters.ChangeType;
import feature.bot.BotException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jibtypes.OrderType;

import org.json.JSONObject;

public class BotChangeCommandParser extends FeatureToggles implements ChartChanges {

	/**
	 * Holds the object from the latest parseParameters call; parseMap reads from it and has
	 * nothing to read until it is assigned.
	 */
	private JSONObject json;

	/**
	 * In each map, the keys are the ChangeTypes that ChangeType.parseValue recognized in the JSON,
	 * so a ChangeType the command never mentions has no entry at all.
	 */
	private Map<ChangeType, List<BotTicker>> tickers = new HashMap<>();
	private Map<ChangeType, ChartType> chartTypes = new HashMap<>();
	/**
	 * Unlike the other maps, parseParameters never replaces this one, so loadTimeRanges adds to or
	 * updates entries left over from earlier calls.
	 */
	private Map<ChangeType, TimeRange> timeRanges = new HashMap();
	private Map<ChangeType, QuantityChange> sizes = new HashMap<>();
	private Map<ChangeType, BarTypeSpec> barTypes = new HashMap<>();
	private Map<ChangeType, List<BotQuoteType>> quoteTypes = new HashMap<>();
	private Map<ChangeType, Character> sides = new HashMap<>();
	private Map<ChangeType, PriceChange> prices = new HashMap<>();
	private Map<ChangeType, OrderType> orderTypes = new HashMap<>();
	private Map<ChangeType, String> exchanges = new HashMap<>();
	private Map<ChangeType, BotTIF> tifs = new HashMap<>();

	/**
	 * The getters return the live maps, so changes a caller makes to them are seen by this parser.
	 */
	public Map<ChangeType, List<BotTicker>> getTickers() {
		return tickers;
	}

	public Map<ChangeType, ChartType> getChartTypes() {
		return chartTypes;
	}

	public Map<ChangeType, TimeRange> getTimeRanges() {
		return timeRanges;
	}

	public Map<ChangeType, QuantityChange> getSizes() {
		return sizes;
	}

	public Map<ChangeType, BarTypeSpec> getBarTypes() {
		return barTypes;
	}

	public Map<ChangeType, List<BotQuoteType>> getQuoteTypes() {
		return quoteTypes;
	}

	public Map<ChangeType, Character> getSides() {
		return sides;
	}

	public Map<ChangeType, PriceChange> getPrices() {
		return prices;
	}

	public Map<ChangeType, OrderType> getOrderTypes() {
		return orderTypes;
	}

	public Map<ChangeType, String> getExchanges() {
		return exchanges;
	}

	public Map<ChangeType, BotTIF> getTifs() {
		return tifs;
	}

	/**
	 * A map set here is replaced by the next parseParameters call.
	 */
	public void setQuoteTypes(Map<ChangeType, List<BotQuoteType>> quoteTypes) {
		this.quoteTypes = quoteTypes;
	}

	@Override
	public void parseParameters(JSONObject json) throws BotException {
		this.json = json;
		chartTypes = parseMap(new JsonKey("chartType"), TimeJsonParsers.chartType);
		tickers = parseMap(new JsonKey("ticker"), TimeJsonParsers.ticker);
		sizes = parseMap(new JsonKey("size"), TimeJsonParsers.quantityChange);
		barTypes = parseMap(new JsonKey("barType"), TimeJsonParsers.barType);
		quoteTypes = parseMap(new JsonKey("quoteType"), TimeJsonParsers.quoteType);
		sides = parseMap(new JsonKey("side"), TimeJsonParsers.side);
		prices = parseMap(new JsonKey("price"), TimeJsonParsers.priceChange);
		orderTypes = parseMap(new JsonKey("orderType"), TimeJsonParsers.orderType);
		exchanges = parseMap(new JsonKey("exchange"), TimeJsonParsers.exchange);
		tifs = parseMap(new JsonKey("TIF"), TimeJsonParsers.tif);
		// A time range is assembled from four separate keys, so it goes through loadTimeRanges
		// instead of a single parseMap call.
		loadTimeRanges();
	}

	private void loadTimeRanges() throws BotException {
		Map<ChangeType, TimeExpression> timeAsOfs = parseMap(new JsonKey("timeAsOf"), TimeJsonParsers.timeAsOf);
		Map<ChangeType, DurationSpec> durations = parseMap(new JsonKey("timeRange", "timeDuration"), TimeJsonParsers.durationSpec);
		Map<ChangeType, TimeExpression> timeFroms = parseMap(new JsonKey("timeRange", "timeFrom"), TimeJsonParsers.timeFrom);
		Map<ChangeType, TimeExpression> timeTos = parseMap(new JsonKey("timeRange", "timeTo"), TimeJsonParsers.timeTo);
		// Duration, from and to for one ChangeType all land in the same TimeRangeBounds, which is
		// created on first use; a ChangeType that has only a timeFrom gets bounds holding just a
		// from.
		for (Map.Entry<ChangeType, DurationSpec> entry : durations.entrySet()) {
			TimeRange value = timeRanges.get(entry.getKey());
			if (value == null) {
				timeRanges.put(entry.getKey(), value = new TimeRange());
			}
			TimeRangeBounds range = value.getRange();
			if (range == null) {
				value.setRange(range = new TimeRangeBounds());
			}
			range.setDuration(entry.getValue());
		}
		for (Map.Entry<ChangeType, TimeExpression> entry : timeFroms.entrySet()) {
			TimeRange value = timeRanges.get(entry.getKey());
			if (value == null) {
				timeRanges.put(entry.getKey(), value = new TimeRange());
			}
			TimeRangeBounds range = value.getRange();
			if (range == null) {
				value.setRange(range = new TimeRangeBounds());
			}
			range.setFrom(entry.getValue());
		}
		for (Map.Entry<ChangeType, TimeExpression> entry : timeTos.entrySet()) {
			TimeRange value = timeRanges.get(entry.getKey());
			if (value == null) {
				timeRanges.put(entry.getKey(), value = new TimeRange());
			}
			TimeRangeBounds range = value.getRange();
			if (range == null) {
				value.setRange(range = new TimeRangeBounds());
			}
			range.setTo(entry.getValue());
		}
		// timeAsOf is stored on the TimeRange itself rather than in its bounds, so a ChangeType
		// with only timeAsOf gets a TimeRange whose range stays unset.
		for (Map.Entry<ChangeType, TimeExpression> entry : timeAsOfs.entrySet()) {
			TimeRange value = timeRanges.get(entry.getKey());
			if (value == null) {
				timeRanges.put(entry.getKey(), value = new TimeRange());
			}
			value.setTimeAsOf(entry.getValue());
		}
	}

	/**
	 * Returns an empty map when the key is absent and throws BotException when it is present but
	 * not an object. Otherwise each nested key is mapped through ChangeType.parseValue. Example: a
	 * nested object with two keys, only one of which parseValue recognizes, yields a one-entry
	 * map.
	 */
	private <T> Map<ChangeType, T> parseMap(JsonKey key, ValueParser<T> parser) throws BotException {
		Map<ChangeType, T> result = new HashMap<>();
		Object tickerObject = key.lookup(json);
		if (tickerObject == null) {
			return result;
		}
		if (tickerObject instanceof JSONObject == false) {
			throw BotException.notAnObject(key.toString());
		}
		JSONObject tickerMap = (JSONObject) tickerObject;
		Iterator<?> keys = tickerMap.keys();
		while (keys.hasNext()) {
			String k = (String) keys.next();
			ChangeType changeType = ChangeType.parseValue(k);
			// Keys that parseValue maps to null are skipped silently. A parser failure propagates
			// out of parseParameters, and the maps assigned before it keep their new values.
			if (changeType != null) {
				result.put(changeType, parser.parse(tickerMap.opt(k)));
			}
		}
		return result;
	}
}
