/*
 * Defines the bid-side mirror of EFPBuyColumn. It builds the sort key, cell text and tooltip from
 * the sell rate and the bid quote, and it shares the buy column's icon and static rules switch.
 * Subclasses pick the row's contract, rate and EfpInfo, and Double.MAX_VALUE marks a missing
 * number.
 */
package feature.yieldoptimizer.columns;

import feature.dividends.DividendSchedule;
import feature.market.efp.EfpInfo;
import feature.yieldoptimizer.tables.OptimizerRow;

import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Position;
import jclient.record.KeepAlivePreference;

import jcolumn.BidPriceColumn;
import jcolumn.CompanyTickerModel;

import ji18n.Language;

import jtable.basic.IColumn.CellColoringRule;
import jtable.basic.BranchFlags;

public abstract class EFPSellColumn extends BidPriceColumn {
    /*
     * Abstract methods
     */
    protected abstract Instrument2 getContract( OptimizerRow row);
    protected abstract double getRate( OptimizerRow row);
    protected abstract EfpInfo getEfp( OptimizerRow row);

    @Override
    public boolean isSortable() {
        return true;
    }
    @Override
    public CellColoringRule getCellColoringRule(Object field) {
        return CellColoringRule.BG_PROTECTED;
    }

    protected EFPSellColumn(int columnTag, int defaultPosition, CompanyTickerModel modelIndex ) {
        super(columnTag,defaultPosition, modelIndex);
        this.m_alignment = SwingConstants.RIGHT;
    }

    @Override
    public String getTooltip( BranchFlags branch) {
        return Language.get( "EFP_Tip_1");
    }

    @Override
    public ImageIcon getIcon() {
        return EFPBuyColumn.EFP_ICON;
    }

    /**
     * The sort key is the negated sell rate. A row with no EFP or not ready gets Double.MAX_VALUE
     * and sorts last in ascending order.
     */
    @Override
    public double getNumericValue( Position branch) {
        OptimizerRow row = (OptimizerRow)branch;
        return getEfp(row) != null && row.isReady()
                ? -getEfp( row).getSellRate()
                : Double.MAX_VALUE;
    }

    @Override
    protected String formatValue( Position branch, boolean b, boolean forTotalRow) {
        OptimizerRow row = (OptimizerRow)branch;
        double rate = 100.0 * row.getBenchmarkRate();
        return formatEfpValue( branch, getEfp( row), rate);
    }

    /** Formats the EFP rate net of the given rate, with its sign flipped */
    public static String formatEfpValue(Position branch, EfpInfo info, double rate) {
        String rv = "";
        OptimizerRow row = (OptimizerRow)branch;
        if (info != null && row.isReady()) {
            double value = (info.getSellRate() != Double.MAX_VALUE)
                    ? info.getSellRate() - rate
                    : Double.MAX_VALUE;

            rv = info.getSellFormat().format( value, "").trim();
            if (rv.length() > 0) {
                if (!rv.startsWith("-")) {
                    rv = "-" + rv;
                } else {
                    rv = rv.substring(1);
                }
            }
        }
        return rv;
    }

    /**
     * This method is package-private, so it does not override EFPBuyColumn's protected method of
     * the same name. Both bid and rate enter negated: bid 1.25 and rate 0.5 give -1.75.
     * Double.MAX_VALUE marks a missing input or quote.
     */
    double computeEfpValue(OptimizerRow row) {
        Instrument2 inst = getContract( row);

        if (EFPBuyColumn.getCellRules() != null) {
            if ( Instrument2.isNull(inst)) {
                return Double.MAX_VALUE;
            }
        }

        OptionQuote quote = inst.getQuotes().getQuote(getKeepAlivePreference((Object) row));
        return !OptionQuote.isNull(quote)
                ? getRate( row) != Double.MAX_VALUE && quote.getBid() != Double.MAX_VALUE
                        ? -quote.getBid() - getRate( row)
                        : Double.MAX_VALUE
                : Double.MAX_VALUE;
    }

    /**
     * Returns null without a contract. The rate is shown only when the dividend schedule is
     * non-empty.
     */
    @Override
    public String getToolTipText( BranchFlags branch, Object value, MouseEvent e) {
        OptimizerRow row = (OptimizerRow)value;

        Instrument2 inst = getContract( row);
        if (inst == null) {
            return null;
        }

        double efpValue = computeEfpValue(row);

        DividendSchedule schedule = row.getDividendSchedule();
        double rateValue = schedule != null && !schedule.isEmpty()
                ? getRate( row) : Double.MAX_VALUE;

        return buildCellTip( inst, efpValue, rateValue);
    }

    /**
     * Uses the same guards as the buy side and returns null for a missing value, contract or
     * cached quote.
     */
    static public String buildCellTip(Instrument2 inst, double cellValue, double rateValue) {
        if (EFPBuyColumn.getCellRules() != null) {
            if (cellValue == Double.MAX_VALUE) {
                return null;
            }
        }

        if (EFPBuyColumn.getCellRules() != null) {
            if ( Instrument2.isNull(inst)) {
                return null;
            }
        }

        OptionQuote quote = inst.getQuotes().getQuote(KeepAlivePreference.CACHE_IS_OK);
        if (!OptionQuote.isNull(quote)) {
            StringBuilder buff = new StringBuilder( 80);
            buff.append(String.format(Language.get("EFP_Cell_Tip_1"), inst.getDescription(true)));
            buff.append(rateValue != Double.MAX_VALUE
             ? String.format(Language.get("EFP_Cell_Tip_01"), rateValue)
             : Language.get("EFP_Cell_Tip_02"));
            // Unlike the buy side, the value is printed without negation, so -1.75 becomes
            // "-1.7500".
            String value = String.format("%6.4f", cellValue);
            int a1 = quote.getBidSize();
            int multiplier = inst.getMultiplier();
            // The size is the bid size times the multiplier: 5 × 100 = 500.
            int totalUsdSavingsGrossOfFees = a1 * multiplier;
            buff.append(String.format(Language.get("EFP_Cell_Tip_13"), value, totalUsdSavingsGrossOfFees));
            return buff.toString();
        }
        return null;
    }
}
