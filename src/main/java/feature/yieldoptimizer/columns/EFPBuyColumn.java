/*
 * Defines the base for right-aligned, sortable "EFP buy" columns built on the ask side. Subclasses
 * choose which contract, rate and EfpInfo a row supplies. The sort key, the cell text and the
 * tooltip are each derived from those three choices, and Double.MAX_VALUE marks a missing number
 * throughout. Class initialization also creates the static rules array that this and the other
 * optimizer columns test as a switch.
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

import jcolumn.AskPriceColumn;
import jcolumn.CompanyTickerModel;

import ji18n.Language;

import jtable.basic.IColumn.CellColoringRule;
import jtable.basic.BranchFlags;

import jutils.Log;

import trader.common.IconCatalog;

public abstract class EFPBuyColumn extends AskPriceColumn {
    public final static ImageIcon EFP_ICON;
    static {
        EFP_ICON = new ImageIcon(IconCatalog.EFP.getImage());
        // Because this runs at class load, getCellRules() is non-null from then on unless
        // setCellRules(null) is called. Only non-null versus null matters to the shown checks.
        setCellRules( new Log[5]);
    }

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

    protected EFPBuyColumn(int columnTag, int defaultPosition, CompanyTickerModel modelIndex ) {
        super(columnTag,defaultPosition, modelIndex);
        this.m_alignment = SwingConstants.RIGHT;
    }

    @Override
    public String getTooltip( BranchFlags branch) {
        return Language.get( "EFP_Tip_0");
    }

    @Override
    public ImageIcon getIcon() {
        return EFP_ICON;
    }

    /**
     * The sort key is the negated buy rate. Rows with no EFP or not yet ready get
     * Double.MAX_VALUE, so in ascending order they sort after every finite key.
     */
    @Override
    public double getNumericValue( Position branch) {
        OptimizerRow row = (OptimizerRow)branch;
        return getEfp(row) != null && row.isReady()
                ? -getEfp( row).getBuyRate()
                : Double.MAX_VALUE;
    }

    /**
     * Adds the row's rate to the contract's ask and returns Double.MAX_VALUE if either side is
     * missing or there is no quote. For example, rate 0.5 and ask 1.25 give 1.75.
     */
    protected double computeEfpValue(OptimizerRow row) {
        Instrument2 inst = getContract( row);

        if (getCellRules() != null) {
            if ( Instrument2.isNull(inst)) {
                return Double.MAX_VALUE;
            }
        }

        // The keep-alive preference comes from the row and decides which quote is fetched.
        OptionQuote quote = inst.getQuotes().getQuote(getKeepAlivePreference((Object) row));
        return !OptionQuote.isNull(quote)
                ? getRate( row) != Double.MAX_VALUE && quote.getAsk() != Double.MAX_VALUE
                        ? getRate( row) + quote.getAsk()
                        : Double.MAX_VALUE
                : Double.MAX_VALUE;
    }

    @Override
    protected String formatValue( Position branch, boolean b, boolean forTotalRow) {
        OptimizerRow row = (OptimizerRow)branch;
        // The benchmark rate is multiplied by 100, so 0.0125 becomes 1.25, before it is subtracted
        // from the buy rate.
        double rate = 100.0 * row.getBenchmarkRate();
        return formatEfpValue( branch, getEfp( row), rate);
    }

    /** Formats the EFP rate net of the given rate, with its sign flipped */
    public static String formatEfpValue(Position branch, EfpInfo info, double rate) {
        String rv = "";
        OptimizerRow row = (OptimizerRow)branch;
        if (info != null && row.isReady()) {
            double value = (info.getBuyRate() != Double.MAX_VALUE) ? info.getBuyRate() - rate : Double.MAX_VALUE;

            rv = info.getBuyFormat().format(value, "").trim();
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
     * The tooltip is null when the row has no contract. The rate is passed only when the dividend
     * schedule is non-empty; otherwise Double.MAX_VALUE selects the "no rate" text.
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
     * While rules are set, returns null for a missing cell value or a null contract. It also
     * returns null when no cached quote exists.
     */
    static public String buildCellTip(Instrument2 inst, double cellValue, double rateValue) {
        if (getCellRules() != null) {
            if (cellValue == Double.MAX_VALUE) {
                return null;
            }
        }

        if (getCellRules() != null) {
            if ( Instrument2.isNull(inst)) {
                return null;
            }
        }

        OptionQuote quote = inst.getQuotes().getQuote(KeepAlivePreference.CACHE_IS_OK);
        if (!OptionQuote.isNull(quote)) {
            StringBuilder buff = new StringBuilder( 80);
            buff.append(String.format(Language.get("EFP_Cell_Tip_0"), inst.getDescription(true)));
            buff.append(rateValue != Double.MAX_VALUE
                            ? String.format( Language.get("EFP_Cell_Tip_01"),
                                    Double.valueOf(rateValue))
                            : Language.get("EFP_Cell_Tip_02"));
            // The cell value is negated and printed to four decimals at width 6, so 1.75 becomes
            // "-1.7500".
            String value = String.format("%6.4f", -cellValue);

            int a1 = quote.getAskSize();
            int multiplier = inst.getMultiplier();
            // The size is the ask size times the contract multiplier: 10 × 100 = 1000.
            int totalUsdSavingsGrossOfFees = a1 * multiplier;
            buff.append(String.format(Language.get("EFP_Cell_Tip_03"), value, totalUsdSavingsGrossOfFees));

            return buff.toString();
        }
        return null;
    }

    /**
     * This static array is shared by every optimizer column, and it is the switch behind all of
     * their getCellRules() != null checks.
     */
    public static void setCellRules( Log[] cellRules) {
        s_cellRules = cellRules;
    }
    public static Log[] getCellRules() {
        return s_cellRules;
    }
    private static Log[] s_cellRules;
}
