package trader.order;

import java.awt.Color;

import jclient.Instrument2;
import jclient.OpenOrder;

import ji18n.Language;

import jutils.TradeColors;

/**
 * A scale order as its summary shows it: the parent order, the profit taker order that closes its
 * components, and whether the summary is the simple one (sizes and prices without the subsequent
 * size, increment, profit offset and filled part).
 */
public class ContractRiskEntry {
    private final OpenOrder parentOrder;
    private final OpenOrder profitOrder;
    private final boolean simpleMode;

    public ContractRiskEntry(OpenOrder parentOrder, OpenOrder profitOrder, boolean simpleMode) {
        this.parentOrder = parentOrder;
        this.profitOrder = profitOrder;
        this.simpleMode = simpleMode;
    }

    static OpenOrder getParentOrder(ContractRiskEntry entry) {
        return entry.parentOrder;
    }

    static OpenOrder getProfitOrder(ContractRiskEntry entry) {
        return entry.profitOrder;
    }

    static boolean isSimpleMode(ContractRiskEntry entry) {
        return entry.simpleMode;
    }

    /** The contract of the orders, whose market rules format their sizes and prices. */
    static Instrument2 getContractDetails(ContractRiskEntry entry) {
        return entry.parentOrder != null ? entry.parentOrder.getContract() : entry.profitOrder.getContract();
    }

    static Color getBuyColor() {
        return TradeColors.BUY;
    }

    static Color getSellColor() {
        return TradeColors.SELL;
    }

    static String getStatusLabel() {
        return Language.translate("Status");
    }

    static String getFilledLabel() {
        return Language.translate("Filled");
    }
}
