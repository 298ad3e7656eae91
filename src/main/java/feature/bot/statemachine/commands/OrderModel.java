package feature.bot.statemachine.commands;

import feature.bot.BotException;
import feature.bot.nlp.BotParsingUtilities;
import feature.bot.nlp.FeatureToggles;
import feature.bot.nlp.PriceChange;
import feature.bot.nlp.QuantityChange;
import feature.bot.nlp.TimeJsonParsers;

import jibtypes.OrderType;

import org.json.JSONObject;

/**
 * The parameters of an order request, under the keys that a change of an order names them by
 * (BotChangeCommandParser): "side", "size", "price", "orderType" and "TIF"; each may be left out.
 */
class OrderModel extends FeatureToggles {
    private Character side;
    private QuantityChange size;
    private PriceChange price;
    private OrderType orderType;
    private BotParsingUtilities.BotTIF tif;

    @Override
    public void parseParameters(JSONObject json) throws BotException {
        side = json.has("side") ? TimeJsonParsers.side.parse(json.get("side")) : null;
        size = json.has("size") ? TimeJsonParsers.quantityChange.parse(json.get("size")) : null;
        price = json.has("price") ? TimeJsonParsers.priceChange.parse(json.get("price")) : null;
        orderType = json.has("orderType") ? TimeJsonParsers.orderType.parse(json.get("orderType")) : null;
        tif = json.has("TIF") ? TimeJsonParsers.tif.parse(json.get("TIF")) : null;
    }

    /** The side's code, null when the request names none. */
    public Character getSide() {
        return side;
    }

    public QuantityChange getSize() {
        return size;
    }

    public PriceChange getPrice() {
        return price;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public BotParsingUtilities.BotTIF getTif() {
        return tif;
    }
}
