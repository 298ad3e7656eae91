package feature.bot.statemachine.commands;

import feature.bot.BotMessage;
import feature.bot.nlp.BotParsingUtilities;
import feature.bot.nlp.PriceChange;
import feature.bot.nlp.QuantityChange;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.states.handlers.InputPriceType;
import feature.bot.statemachine.states.handlers.PriceInputHandler;
import feature.bot.statemachine.states.handlers.TickerHandler;

import jclient.ApplicationMode;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.OrderCreator;

import jibtypes.OrderType;

import trader.order.OrderOrigin;

/**
 * Builds the order that a request names for the contract that the ticker handler found: its side,
 * its size (one lot when the request names none; less than the contract's smallest size is
 * refused), a limit order at the price named, or at the market price named (bid, ask, last, mid,
 * close), a market order when the request says so. A limit order without a price asks for it
 * (PriceInputHandler); the order command then asks the user to confirm before the order goes out.
 */
public class BotOrderCommand extends BotCommand {

    public BotOrderCommand() {
        super(new OrderModel());
    }

    @Override
    public OrderModel getNlpCommand() {
        return (OrderModel) super.getNlpCommand();
    }

    @Override
    protected void doExecute(Activity activity) {
        Instrument2 contract = activity.getTracker().getContract();
        if (Instrument2.isEmpty(contract)) {
            activity.completeWithHandler(new TickerHandler(this, this));
            return;
        }
        OrderModel request = getNlpCommand();
        QuantityChange size = request.getSize();
        if (size == null || QuantityChange.needsDefaultAmount(size)) {
            size = new QuantityChange(1, BotParsingUtilities.OrderSizeType.LOT);
        }
        int quantity = size.getValue(true).intValue() * (size.sizeType() == BotParsingUtilities.OrderSizeType.LOT ? contract.getLotSize() : 1);
        int minimum = contract.lotSizeRule().round(1);
        if (quantity < minimum) {
            activity.completeWithMessage(BotMessage.of(String.format("Minimum allowed order size for given contract is %s", minimum), this));
            return;
        }
        OrderCreator creator = new OrderCreator(OrderOrigin.DEFAULT);
        if (request.getSide() != null) {
            creator.setSide(request.getSide().charValue());
        }
        creator.setQuantity(contract.lotSizeRule().round(quantity));
        creator.setOrderType(request.getOrderType() != null ? request.getOrderType() : OrderType.LIMIT);
        if (request.getTif() != null) {
            creator.setTimeInForce(request.getTif().timeInForce());
        }
        if (PriceChange.hasValue(request.getPrice())) {
            creator.setLimitPrice(request.getPrice().reference() == null ? request.getPrice().amount()
                    : priceOf(contract.quote(), request.getPrice().reference()));
        }
        OrderCommand order = new OrderCommand(request, creator, contract);
        if (creator.getOrderType().isLimitPriceRequired() && !OptionQuote.isValid(creator.getLimitPrice())) {
            activity.completeWithHandler(new PriceInputHandler(InputPriceType.LIMIT, creator, order, contract));
        } else {
            activity.completeWithCommand(order);
        }
    }

    /** The quote's price that the reference names. */
    private static double priceOf(OptionQuote quote, PriceChange.Reference reference) {
        switch (reference) {
            case BID:
                return quote.getBid();
            case ASK:
                return quote.getAsk();
            case LAST:
                return quote.getLastPrice();
            case MID:
                return OptionQuote.isValid(quote.getBid()) && OptionQuote.isValid(quote.getAsk()) ? (quote.getBid() + quote.getAsk()) / 2 : OptionQuote.UNSET;
            default:
                return quote.closePrice();
        }
    }

    @Override
    public ApplicationMode requiredMode() {
        return ApplicationMode.TRADING;
    }
}
