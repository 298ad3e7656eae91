/*
 * Defines a column that shows a stock's borrow rate for shortable stocks. The rate is the lending
 * ask minus the row's market-rule rate, formatted by the stock's market rules and suffixed with
 * "%". The tooltip adds the raw lending rate, the configured fee rate and the available shares.
 * Most steps run only while the static rules switch on EFPBuyColumn is set.
 */
package feature.yieldoptimizer.columns;

import feature.slb.LendingRate;
import feature.slb.LendingDetail;
import feature.yieldoptimizer.tables.OptimizerRow;

import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Position;
import jclient.record.KeepAlivePreference;

import jcolumn.AuctionLendColumn;
import jcolumn.ColumnDefaults;

import ji18n.Language;

import jmarketrules.MarketRules;

import jtable.basic.BranchFlags;

import jutils.Log;

public class StockBorrowColumn extends AuctionLendColumn {
    public StockBorrowColumn() {
        super(712, 2004,  ColumnDefaults.TICKER_MODEL);
        this.m_name = Language.get("Stock_Borrow_Loan");
        this.m_tooltip = Language.get("Stock_Borrow_Tip");
    }

    @Override
    public ImageIcon getIcon() {
        return EFPBuyColumn.EFP_ICON;
    }

    /**
     * While rules are set, returns null for a missing or non-shortable stock, and also when the
     * lending rate formats to "".
     */
    @Override
    public String getToolTipText( BranchFlags branch, Object value, MouseEvent e) {
        OptimizerRow row = (OptimizerRow)value;
        Instrument2 inst = row.getStock();

        if (EFPBuyColumn.getCellRules() != null) {
            if (Instrument2.isNull(inst) ) {
                return null;
            }
        }

        if (EFPBuyColumn.getCellRules() != null) {
            if ( inst.isShortable() ) {
                KeepAlivePreference preference = getKeepAlivePreference((Object) row);
                LendingRate rate = inst.getLending().getRate(preference);
                String rateStr = formatLendingRate(rate);
                String borrowValue = rateStr;

                if (EFPBuyColumn.getCellRules() != null) {
                    if (Log.isEmpty(rateStr)) {
                        return null;
                    }
                    // The tooltip's borrow value passes 0 as the market-rule rate, so it shows the
                    // unadjusted ask, whereas the cell subtracts the row's rule rate.
                    borrowValue = (String)formatBorrowValue( row, 0);
                }

                LendingDetail detail = inst.getLending().getDetail(preference);
                String numShares = detail.getAvailableShares();
                MarketRules rules = inst.getMarketRules();
                // The fee rate comes from the application's lending settings and is formatted by
                // the stock's market rules.
                String feeRate = rules.formatRate( getApplication().getLendingSettings().getRate(), inst);

                return String.format( Language.get("Stock_Borrow_Cell_Tip"),
                                borrowValue,
                                feeRate,
                                rateStr,
                                numShares );
            }
        }
        return null;
    }

    /**
     * The cell value is the stock's lending ask minus the row's market-rule rate, as text with a
     * "%" suffix, or null.
     */
    @Override
    public Object getValue( Position branch) {
        OptimizerRow row = (OptimizerRow)branch;
        return formatBorrowValue( row, row.getMarketRuleRate());
    }

    /** The lending rate with "%", or "" when there is none. */
    static String formatLendingRate(LendingRate rate) {
        return rate == null || !Log.isValid(rate.getRate()) ? "" : Log.formatPrice(rate.getRate()) + "%";
    }

    /**
     * While rules are set, a null stock returns null, only shortable stocks get a loan rate, and a
     * non-null rate gets "%" appended, so "2.50" becomes "2.50%".
     */
    static public Object formatBorrowValue(Position branch, double mktRuleValue) {
        OptimizerRow row = (OptimizerRow)branch;
        Object item = null;

        if (EFPBuyColumn.getCellRules() != null) {
            if (row.getStock() == null) {
                return null;
            }
        }

        if (EFPBuyColumn.getCellRules() != null) {
            if (row.getStock().isShortable()) {
                item = formatLoanRate( branch, mktRuleValue);
            }
        }

        if (EFPBuyColumn.getCellRules() != null) {
            if (item != null) {
                return item + "%";
            }
        }
        return item;
    }

    /**
     * Returns null for a missing quote, a row that is not ready, absent market rules or a quote
     * without an ask. Otherwise ask 3.0 minus a rule value of 0.5 gives 2.5, formatted by the
     * stock's rules.
     */
    private static Object formatLoanRate( Position branch, double mktRuleValue) {
        OptimizerRow row = (OptimizerRow)branch;
        Instrument2 inst = row.getStock();
        OptionQuote quote = getLendingQuote( (OptimizerRow)branch);

        if (EFPBuyColumn.getCellRules() != null) {
            if (OptionQuote.isNull(quote)) {
                return null;
            }
        }

        if (EFPBuyColumn.getCellRules() != null) {

            if (row.isReady() ) {
                String ask = null;
                MarketRules rules = inst.getMarketRules();
                if (rules != null) {
                    if (quote.hasAsk()) {
                        ask = rules.formatRate( quote.getAsk() - mktRuleValue, inst);
                    }
                }

                return ask;
            }
        }
        return null;
    }
}
