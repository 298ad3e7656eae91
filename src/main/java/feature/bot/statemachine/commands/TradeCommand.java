/*
 * Trades request parsed from NLP JSON into a trade type, a time range and a filter, in that order.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotException;
import feature.bot.nlp.FeatureToggles;
import feature.bot.nlp.JsonUtils;
import feature.bot.nlp.TimeRange;

import org.json.JSONObject;

public class TradeCommand extends FeatureToggles {

    private BotTradesCommand.TradeType tradeType;

    private TimeRange tradeParams;

    public BotTradesCommand.TradeType getTradeType() {
        return tradeType;
    }

    public TimeRange getTradeParams() {
        return tradeParams;
    }

    @Override
    public void parseJson(JSONObject json) throws BotException {
        parseTradeType(json);
        parseTradeParams(json);
        filterParser().apply(json.optJSONObject("filter"));
    }

    private void parseTradeParams(JSONObject json) throws BotException {
        // A BotException from TimeRange.fromJson stops parsing before the filter is applied.
        tradeParams = TimeRange.fromJson(json);
    }

    private void parseTradeType(JSONObject json) {
        // Reads the trade.type key, with ORDER passed as the default value.
        tradeType = JsonUtils.parseEnum("trade.type", BotTradesCommand.TradeType.values(), json, BotTradesCommand.TradeType.ORDER);
    }
}
