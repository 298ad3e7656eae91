package trader.order;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.PriceType;

import ji18n.Language;

import trader.common.tag.TagType;

/**
 * The rules of the program for orders: whether an order may still be changed, its status code, and
 * the messages that tell why a size is refused.
 */
public final class OrderRules {

    private OrderRules() {
    }

    /**
     * Whether the order's allocation is fixed, not chosen on the order: the server fixes the
     * accounts of the user's orders.
     */
    public static boolean hasFixedAllocation(OpenOrder order) {
        return !OpenOrder.isNull(order) && jclient.ClientApp.isFixedAccountsEnabled();
    }

    /** Whether the order exists and may still be modified. */
    public static boolean isModifiable(OpenOrder order) {
        return order != null && order.isModifiable();
    }

    /** The status of the order as its code ('5' for a replaced order gives 5), -1 for none. */
    public static int getStatus(OpenOrder order) {
        return order == null ? -1 : Character.digit(order.getStatus(), 10);
    }

    /**
     * Whether an order of the side and quantity closes (part of) the position: a sale of at most a
     * long position, or a purchase of at most a short one.
     */
    public static boolean isClosingOrder(char side, double quantity, double position) {
        if (side == OpenOrder.BUY) {
            return position < 0 && quantity <= -position;
        }
        return position > 0 && quantity <= position;
    }

    /** The message for a quantity that the contract does not take. */
    public static String quantityErrorMessage(Instrument2 instrument, double quantity) {
        return TagType.INVALID_QUANTITY.getText() + ": " + formatQuantity(quantity) + symbolOf(instrument);
    }

    /** The message for a size, entered as text, that the contract's size rules do not allow. */
    public static String sizeNotAllowedMessage(Instrument2 instrument, int size, String text) {
        return Language.get("Size_Not_Allowed") + ": " + text + symbolOf(instrument);
    }

    /** The message for a size, entered as text, that cannot be had for the contract now. */
    public static String sizeNotAvailableMessage(Instrument2 instrument, int size, String text) {
        return Language.get("Size_Not_Available") + ": " + text + symbolOf(instrument);
    }

    /** " (SYMBOL)", or nothing without a contract. */
    private static String symbolOf(Instrument2 instrument) {
        return instrument == null || instrument.getSymbol() == null ? "" : " (" + instrument.getSymbol() + ")";
    }

    private static String formatQuantity(double quantity) {
        return quantity == Math.rint(quantity) ? String.valueOf((long) quantity) : String.valueOf(quantity);
    }

    /**
     * The instrument's market price of the type, moved by the offset (in price, percent or ticks
     * as the unit says) up for a buy and down for a sell; Double.MAX_VALUE while the quote has no
     * such price. An absolute offset of 0 gives the market price itself.
     */
    public static double computePrice(PriceType type, double offset, Unit unit, char side, Instrument2 instrument) {
        double price = instrument == null ? Double.MAX_VALUE : instrument.quote().price(type);
        if (price == Double.MAX_VALUE || offset == 0) {
            return price;
        }
        double move;
        switch (unit) {
            case PERCENT:
                move = price * offset / 100;
                break;
            case TICKS:
                move = offset * (instrument.getMarketRules() == null ? 0 : instrument.getMarketRules().getMinTick());
                break;
            default:
                move = offset;
                break;
        }
        return side == OpenOrder.BUY ? price + move : price - move;
    }

    /**
     * The account's position in the instrument: as the portfolio's P&L calculation holds it, else
     * the instrument's own; 0 when neither is known.
     */
    public static double getPosition(jalrotor.def.AccountSpec account, Instrument2 instrument) {
        if (instrument == null) {
            return 0;
        }
        talrenex.ContractPnLCalc calc = jclient.ClientApp.getInstance().getContractPnLs().find(account, instrument.getConid());
        double position = calc != null ? calc.getPosition() : instrument.getPosition();
        return position == Double.MAX_VALUE ? 0 : position;
    }

    /** Whether the order's state carries any of the trader.order.OrderFlags bits. */
    public static boolean isFlagged(OpenOrder order) {
        return order != null && order.getFlags() != 0;
    }

    /** Short sale rule of an order: none. */
    public static final int SHORT_SALE_NONE = 0;
    /** Short sale rule of an order: a short sale of its own slots. */
    public static final int SHORT_SALE_OWN = 1;
    /** Short sale rule of an order: a short sale linked to other orders' slots. */
    public static final int SHORT_SALE_LINKED = 5;

    /** Whether the order sells short: a short side, or a slot with a quantity sold short. */
    public static boolean isShortSale(OpenOrder order) {
        if (order.getSide() == OpenOrder.SELL_SHORT || order.getSide() == OpenOrder.SELL_SHORT_EXEMPT) {
            return true;
        }
        jclient.ShortSaleSlot[] slots = order.getShortSaleInfo().getSlots();
        if (slots != null) {
            for (jclient.ShortSaleSlot slot : slots) {
                if (slot != null && slot.getQuantity() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The order's short sale rule: none, its own slots, or linked to other orders. */
    public static int getShortSaleRule(OpenOrder order) {
        if (!isShortSale(order)) {
            return SHORT_SALE_NONE;
        }
        return order.getShortSaleInfo().isLinked() ? SHORT_SALE_LINKED : SHORT_SALE_OWN;
    }

    /** Whether the order's short sale may be linked again: it may still change and has an account. */
    public static boolean canLinkShortSale(OpenOrder order) {
        return order.isEditable() && order.getAccount() != null;
    }

    /**
     * The legs of a combo order as the order trades them, one line each: "BUY 2 IBM", or with
     * named sides "Buy 2 IBM" (a sell order sells the bought legs). None for an order without legs.
     */
    public static String[] legLines(OpenOrder order, boolean named) {
        jalrorio.Flags legs = order.getComboLegs();
        if (legs == null) {
            return new String[0];
        }
        String[] lines = new String[legs.size()];
        for (int i = 0; i < lines.length; i++) {
            jalrorio.ComboLeg leg = legs.get(i);
            String line = leg.format(order.getSide(), order.getQuantity());
            if (named) {
                char side = jfix.OrderFormatter.isBuy(leg.getSide()) == jfix.OrderFormatter.isBuy(order.getSide()) ? '1' : '2';
                line = jfix.OrderFormatter.sideName(side) + line.substring(line.indexOf(' '));
            }
            lines[i] = line;
        }
        return lines;
    }
}
