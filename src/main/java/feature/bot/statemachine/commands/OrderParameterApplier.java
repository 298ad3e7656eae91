/*
 * Turns the change commands parsed by BotChangeCommandParser into settings on an OrderCreator, one
 * static method per kind of field. Each method reads one map keyed by change type and returns at
 * once when that map is empty. TO sets an absolute value, while ADD and DELETE, used for quantity
 * and price, work from the existing order's current value. Quantity problems go to the message
 * list rather than being thrown.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotException;
import feature.bot.nlp.BotParsingUtilities;
import feature.bot.nlp.PriceChange;
import feature.bot.nlp.QuantityChange;

import java.util.Map;

import jclient.OpenOrder;
import jclient.OrderCreator;
import jclient.PriceType;
import jclient.order.LotSizeRule;

import jfix.FixCodes;
import jfix.OrderFormatter;

import jibtypes.OrderType;

import belvalio.PriceTypeQuantityUnit;

import jutils.Log;

import trader.order.PriceTicks;
import trader.order.Unit;

import twslaunch.jutils.CollectionHelper;

public class OrderParameterApplier {
    /**
     * TO, ADD and DELETE each assign orderQuantity from scratch, so when several are present the
     * last one wins, in the order DELETE, then ADD, then TO. Example: with an order of 10, "add 5"
     * gives 15, and adding "delete 3" as well gives 7.
     */
    public static void applyQuantityChanges(OpenOrder order, OrderCreator creator, BotChangeCommandParser parser, StringList messages) throws BotException {
        Integer orderQuantity = null;
        Map<BotChangeCommandParameters.ChangeType, QuantityChange> quantityChange = parser.getSizes();
        if (CollectionHelper.isEmpty(quantityChange))
            return;
        QuantityChange to = quantityChange.get(BotChangeCommandParameters.ChangeType.TO);
        if (QuantityChange.hasValue(to)) {
            orderQuantity = to.toQuantity(order, true);
        }
        QuantityChange add = quantityChange.get(BotChangeCommandParameters.ChangeType.ADD);
        // An ADD flagged as needing a default amount becomes one unit of its size type, or one lot
        // when it has no size type.
        if (QuantityChange.needsDefaultAmount(add)) {
            add = new QuantityChange(1, add.sizeType() != null ? add.sizeType() : BotParsingUtilities.OrderSizeType.LOT);
        }
        if (QuantityChange.hasValue(add)) {
            // The sum is cast to int, so any fraction is dropped.
            orderQuantity = (int) (order.quantity() + add.toQuantity(order, true));
        }
        QuantityChange delete = quantityChange.get(BotChangeCommandParameters.ChangeType.DELETE);
        if (QuantityChange.needsDefaultAmount(delete)) {
            delete = new QuantityChange(1, delete.sizeType() != null ? delete.sizeType() : BotParsingUtilities.OrderSizeType.LOT);
        }
        if (QuantityChange.hasValue(delete)) {
            orderQuantity = (int) (order.quantity() - delete.toQuantity(order, true));
        }
        if (orderQuantity != null) {
            LotSizeRule lotRule = order.contract().lotSizeRule();
            // Rounding a single unit through the lot rule yields the smallest size the rule
            // allows, used as the minimum.
            int lotSize = lotRule.round(1);
            // An order that is currently above the minimum is reduced to the minimum instead of being rejected
            if (orderQuantity < lotSize && order.quantity() > lotSize) {
                orderQuantity = lotSize;
            }
            // When the order is already at or below the minimum, the change is refused with a
            // message and the creator's quantity stays as it was.
            if (orderQuantity < lotSize) {
                messages.addItem(String.format("Minimum allowed order size for given contract is %s", lotSize));
                return;
            }
            // Example: with a minimum of 100 and a requested 250, any rounded value other than 250
            // adds the notice, and the rounded value is what gets set.
            int roundedAmount = lotRule.round(orderQuantity);
            if (roundedAmount != orderQuantity)
                messages.addItem("Order size changed due to the lot compliance rule");
            creator.setQuantity(roundedAmount);
        }
    }

    /**
     * Only the TO entry is used, and empty values are skipped.
     */
    public static void applyCharacterParameter(OrderCreator creator, BotChangeCommandParser parser) throws BotException {
        Map<BotChangeCommandParameters.ChangeType, Character> sizeLimit = parser.getSides();
        if (CollectionHelper.isEmpty(sizeLimit))
            return;
        Character character = sizeLimit.get(BotChangeCommandParameters.ChangeType.TO);
        if (character != null && !OrderFormatter.isEmptyValue(character))
            creator.setCharacter(character);
    }

    public static void applyPriceChanges(OpenOrder order, OrderCreator creator, BotChangeCommandParser parser) throws BotException {
        Map<BotChangeCommandParameters.ChangeType, PriceChange> priceChangeMap = parser.getPrices();
        if (CollectionHelper.isEmpty(priceChangeMap))
            return;
        PriceChange to = priceChangeMap.get(BotChangeCommandParameters.ChangeType.TO);
        if (PriceChange.hasValue(to)) {
            // A reference price keeps the reference's price type and uses Double.MAX_VALUE as the
            // amount; otherwise the amount is an absolute currency price.
            if (to.reference() != null) {
                creator.setPrice(new PriceTypeQuantityUnit(to.reference().priceType(), Double.MAX_VALUE, Unit.CURRENCY));
            } else {
                creator.setPrice(new PriceTypeQuantityUnit(PriceType.ABSOLUTE, to.amount(), Unit.CURRENCY));
            }
            // Any TO price makes the order a limit order.
            creator.setOrderType(OrderType.LIMIT);
        }
        PriceChange add = priceChangeMap.get(BotChangeCommandParameters.ChangeType.ADD);
        // ADD starts again from the order's current limit price and, when valid, replaces any TO
        // price already set. Example: a limit of 50.00 plus 0.25 gives 50.25.
        if (add != null) {
            double orderLimitPrice = order.limitPrice();
            if (PriceChange.hasValue(add))
                orderLimitPrice += add.amount();
            else
                // Without an amount the price moves up by one tick
                orderLimitPrice = PriceTicks.shift(orderLimitPrice, 1.0, order.contract().increaseTickRule());
            // An invalid result, such as a shift that fails to produce a number, leaves both price
            // and order type unchanged.
            if (Log.isValidNumber(orderLimitPrice)) {
                creator.setPrice(new PriceTypeQuantityUnit(PriceType.ABSOLUTE, orderLimitPrice, Unit.CURRENCY));
                creator.setOrderType(OrderType.LIMIT);
            }
        }
        PriceChange delete = priceChangeMap.get(BotChangeCommandParameters.ChangeType.DELETE);
        if (delete != null) {
            // DELETE also starts from the original limit price and runs last, so it overrides ADD.
            // Example: 50.00 minus 0.25 gives 49.75.
            double orderLimitPrice = order.limitPrice();
            if (PriceChange.hasValue(delete))
                orderLimitPrice -= delete.amount();
            else
                // Without an amount the price moves down by one tick
                orderLimitPrice = PriceTicks.shift(orderLimitPrice, -1.0, order.contract().decreaseTickRule());
            if (Log.isValidNumber(orderLimitPrice)) {
                creator.setPrice(new PriceTypeQuantityUnit(PriceType.ABSOLUTE, orderLimitPrice, Unit.CURRENCY));
                creator.setOrderType(OrderType.LIMIT);
            }
        }
    }

    public static void applyOrderType(OrderCreator creator, BotChangeCommandParser parser) {
        Map<BotChangeCommandParameters.ChangeType, OrderType> priceChangeMap = parser.getOrderTypes();
        if (CollectionHelper.isEmpty(priceChangeMap))
            return;
        OrderType orderType = priceChangeMap.get(BotChangeCommandParameters.ChangeType.TO);
        // Undefined or missing order types are ignored.
        if (!OrderType.isUndefined(orderType))
            creator.setOrderType(orderType);
    }

    public static void applyStringParameter(OrderCreator creator, BotChangeCommandParser parser) {
        // The TO exchange value, when not blank, is set as the creator's name.
        Map<BotChangeCommandParameters.ChangeType, String> sizeLimitMap = parser.getExchanges();
        if (CollectionHelper.isEmpty(sizeLimitMap))
            return;
        String name = sizeLimitMap.get(BotChangeCommandParameters.ChangeType.TO);
        if (Log.isNotBlank(name))
            creator.setName(name);
    }

    public static void applyTimeInForce(OrderCreator creator, BotChangeCommandParser parser) {
        Map<BotChangeCommandParameters.ChangeType, BotParsingUtilities.BotTIF> timeInForceChangesMap = parser.getTifs();
        if (CollectionHelper.isEmpty(timeInForceChangesMap))
            return;
        BotParsingUtilities.BotTIF to = timeInForceChangesMap.get(BotChangeCommandParameters.ChangeType.TO);
        // Only a time in force that FixCodes accepts as valid is set.
        if (to != null && FixCodes.isValid(to.timeInForce()))
            creator.setTimeInForce(to.timeInForce());
    }
}
