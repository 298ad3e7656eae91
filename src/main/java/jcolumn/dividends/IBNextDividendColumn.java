/*
 * Shows the next dividend amount for a position in a table column and, for option exercise orders,
 * adds marks and a tooltip when the order's CCP dividend is below that amount or is flagged.
 * getValue and getToolTip both first ask isDividendRelevant, which reads the order and passes its
 * CCP amount and flags to shouldShowDividend. Only after that are formatAmount and the flag
 * getters used, since formatAmount casts the order without checking it. The value text ends in the
 * marks that DividendsTextRenderer looks for to size the decimals. shouldShowDividend also logs a
 * capped set of distinct warnings, kept in static state shared by all instances.
 */
package jcolumn.dividends;

import feature.company.fundamentals.ui.FundamentalsRow;
import feature.optionexercise.instruction.OptionExerciseOrder;

import torlerel.NextDividend;

import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;
import jclient.OpenOrder;
import jclient.Position;
import jclient.record.MarketDataUnit;

import jcolumn.AbstractDividendColumn;
import jcolumn.Layout;
import jcolumn.PriceTextRenderer;

import jtable.basic.IColumn;
import jtable.basic.BranchFlags;

import jutils.StringUtils;
import jutils.Log;

import trader.common.tag.TagType;

/**
 * Column with next dividend
 */
public class IBNextDividendColumn extends TorleRelDividendColumn {

    /**
     * Mark for a CCP-flagged order; when both flags are set the text gets this mark, a space and
     * DOUBLE_MARK.
     */
    private static final String SINGLE_MARK = "*";
    /**
     * Mark for an order that has only the dividend flag.
     */
    private static final String DOUBLE_MARK = "**";
    private static final List<MarketDataUnit> SUPPORTED_UNITS;

    private static final TableCellRenderer DIVIDENDS_RENDERER = new DividendsTextRenderer();

    /**
     * Cap on distinct warnings: once LOGGED_WARNINGS holds this many ids, logWarning logs nothing
     * more.
     */
    private static int MAX_WARNINGS = 10;
    /**
     * Ids of warnings already logged, created on first use by logWarning and shared by every
     * instance of this class.
     */
    private static Set<Integer> LOGGED_WARNINGS = null;

    static {
        SUPPORTED_UNITS = unitsOf(MarketDataUnit.IB_NEXT_DIVIDEND);
    }

    public IBNextDividendColumn() {
        super(482, 1225);
        setPreferredWidth(38);
    }

    @Override
    public void initialize(ClientApp app, Layout layout, int index) {
        super.initialize(app, layout, index);
        setDescription(TagType.NEXT_DIVIDEND_DESCRIPTION.getText());
    }

    @Override
    public String getTitle() {
        // Falls back to the base title when there is no owner; the tag text is used only when an
        // owner asks for the alternate title.
        return getOwner() == null || !getOwner().useAlternateTitle()
            ? super.getTitle()
            : TagType.NEXT_DIVIDEND_ALT_TITLE.getText();
    }

    @Override
    public String getHeaderText(BranchFlags branch) {
        setHeaderTag(TagType.NEXT_DIVIDEND_HEADER);
        return super.getHeaderText(branch);
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return SUPPORTED_UNITS;
    }

    @Override
    protected double getSortValue(Position position) {
        NextDividend v = getDividendData(position);
        if (v != null)
            return v.getAmount();
        // Rows without dividend data sort as the largest value, so in ascending order they come
        // after every row that has an amount.
        return Double.MAX_VALUE;
    }

    @Override
    public int getAlignment() {
        return 4;
    }

    @Override
    public IColumn.CellDelayDataNotifyRule getCellDelayDataNotifyRule(Object cell) {
        return IColumn.CellDelayDataNotifyRule.DO_NOT_NOTIFY;
    }

    @Override
    public TableCellRenderer getRenderer(BranchFlags branch) {
        return DIVIDENDS_RENDERER;
    }

    @Override
    public Object getValue(Position position) {
        final NextDividend record = getDividendData(position);

        final String markStr;

        // Relevance needs an option exercise order with a CCP dividend; otherwise the plain
        // dividend amount is shown, or nothing when the record is empty.
        if (isDividendRelevant(position, record)) {
            final boolean dividendFlag = isDividendFlagged(position);
            final boolean ccpDividendFlag = isCcpFlagged(position);

            // For an amount such as 1.25, both flags give "1.25* **", the CCP flag alone gives
            // "1.25*", the dividend flag alone gives "1.25**", and neither gives "1.25" with no
            // mark.
            if (dividendFlag && ccpDividendFlag) {
                markStr = SINGLE_MARK + " " + DOUBLE_MARK;
            } else if (ccpDividendFlag) {
                markStr = SINGLE_MARK;
            } else {
                markStr = dividendFlag ? DOUBLE_MARK : "";
            }

            // The amount shown here is the order's CCP dividend, not the record's amount.
            return StringUtils.concat(formatAmount(position), markStr);
        } else {
            return !NextDividend.isEmpty(record)
                ? FundamentalsRow.formatAmount(record.getAmount())
                : null;
        }
    }

    @Override
    public String getToolTip(BranchFlags branch, Object cell, MouseEvent ev) {
        // The cell is cast to Position, so this column expects its cells to be positions.
        final NextDividend record = getDividendData((Position)cell);
        final String normalTooltip = AbstractDividendColumn.getBaseToolTip((Position)cell, ev);
        final boolean showDividend = isDividendRelevant((Position)cell, record);
        if (!showDividend) {
            return normalTooltip;
        }

        // The cast inside formatAmount holds here, because showDividend is true only for an
        // OptionExerciseOrder.
        final String tooltip = buildTooltip(isCcpFlagged((Position)cell), isDividendFlagged((Position)cell), formatAmount(cell));
        // Both texts may already carry their own html wrapper, so each is stripped and the two are
        // joined into one html block with a blank line between them.
        if (Log.isNotEmpty(tooltip)) {
                if (Log.isNotEmpty(normalTooltip))	//check to not add empty normal tooltip
                    return StringUtils.concat("<html>", stripHtml(tooltip), "<br>", "<br>", stripHtml(normalTooltip), "</html>");
                return tooltip; //no normal tooltip => show only dividend tooltip
        }

        return normalTooltip;
    }

    /**
     * Formats the CCP dividend amount of the cell's order.
     */
    public static String formatAmount(Object cell) {
        // Precondition: the cell is a Position whose order is an OptionExerciseOrder; the callers
        // here check this through isDividendRelevant first.
        return FundamentalsRow.formatAmount(((OptionExerciseOrder)((Position)cell).getOrder()).getCcpDividend());
    }

    public static boolean isDividendRelevant(Position position, NextDividend record) {
        final OpenOrder order = position.getOrder();
        // The record must not be empty, because shouldShowDividend reads its amount.
        if ((order != null && order instanceof OptionExerciseOrder) &&
            (!NextDividend.isEmpty(record))) {
            final OptionExerciseOrder exerciseOrder = (OptionExerciseOrder)position.getOrder();
            // The order's CCP dividend flag is passed as frontEnd and its dividend flag as
            // backEnd.
            return shouldShowDividend(exerciseOrder.getCcpDividend(), exerciseOrder.isCcpDividendFlag(),
                                      exerciseOrder.isDividendFlag(), exerciseOrder.getConid(), record);
        }
        return false;
    }

    public static boolean isDividendFlagged(Position position) {
        // Any other order type, or no order at all, yields false, since instanceof is false for
        // null.
        if (position.getOrder() instanceof OptionExerciseOrder)
           return ((OptionExerciseOrder)position.getOrder()).isDividendFlag();
        return false;
    }

    public static boolean isCcpFlagged(Position position) {
        if (position.getOrder() instanceof OptionExerciseOrder)
            return ((OptionExerciseOrder)position.getOrder()).isCcpDividendFlag();
        return false;
    }

    /**
     * Builds the tooltip for the CCP dividend flag and the dividend flag, with their key phrases in bold.
     * When both are present they are joined into one html tooltip.
     */
    public static String buildTooltip(boolean ccpDividendFlag, boolean dividendFlag, String amount) {
        // The CCP text takes the formatted amount and the clearing name, and 110 is passed to
        // Log.wrap as the wrap width.
        String ccpTooltip = ccpDividendFlag
            ? Log.wrap(TagType.CCP_DIVIDEND_TOOLTIP.format(amount, getApp().getClearingInfo().getName()), 110, false)
            : null;

        if (ccpTooltip != null) {
            // Only occurrences of the highlight phrase are bolded; if the phrase is absent, the
            // text is left unchanged.
            String p = TagType.CCP_DIVIDEND_HIGHLIGHT.getText();
            ccpTooltip = ccpTooltip.replace(p, StringUtils.concat("<strong>", p, "</strong>"));
        }

        String otherTooltip = dividendFlag
            ? Log.wrap(TagType.DIVIDEND_FLAG_TOOLTIP.getText(), 110, false)
            : null;

        if (otherTooltip != null) {
            String p = TagType.DIVIDEND_FLAG_HIGHLIGHT.getText();
            otherTooltip = otherTooltip.replace(p, StringUtils.concat("<strong>", p, "</strong>"));
        }

        String tooltip = null;

        // With both texts present they share one html wrapper, with only one present it is used as
        // is, and with neither the result stays null.
        if (Log.isNotEmpty(ccpTooltip) && Log.isNotEmpty(otherTooltip)) {
            tooltip = StringUtils.concat("<html>", stripHtml(ccpTooltip) + "<br>" + stripHtml(otherTooltip), "</html>");
        } else if (Log.isEmpty(ccpTooltip) && Log.isNotEmpty(otherTooltip)) {
            tooltip = otherTooltip;
        } else if (Log.isNotEmpty(ccpTooltip) && Log.isEmpty(otherTooltip)) {
            tooltip = ccpTooltip;
        }

        if (Log.current() != null)
            TorleRelDividendColumn.setFlag(!TorleRelDividendColumn.isFlagSet());

        return tooltip;
    }

    private static class DividendsTextRenderer extends PriceTextRenderer {

        @Override
        public void setText(String text) {
            // A null text, or one without a mark after a decimal point, passes -1.
            digitCount(text != null ? calculateDigitCount(text) : -1);
            super.setText(text);
        }

        private static int calculateDigitCount(String text) {
            // Trace: "1.25* **" has its first mark at 4 and its dot at 1, giving 3; "12*" has no
            // dot and gives -1.
            int asterixPos = text.indexOf(SINGLE_MARK);
            int dotPos = text.indexOf('.');
            if (asterixPos < 0)
                return -1;
            if (dotPos < 0)
                return -1;
            if (asterixPos <= dotPos)
                return -1;
            return asterixPos - dotPos;
        }

    }

    /**
     * Returns the text between the html open and close tags, or the text unchanged when either tag is missing.
     */
    private static String stripHtml(String tooltip) {
        // Lets tooltips that are already html be nested inside one outer html wrapper when they
        // are merged.
        int htmlClosePos = tooltip.indexOf("</html>");
        int htmlOpenPos = tooltip.indexOf("<html>");
        if (htmlClosePos != -1 && htmlOpenPos != -1)
            tooltip = tooltip.substring(htmlOpenPos + "<html>".length(), htmlClosePos);
        return tooltip;
    }

    public static boolean shouldShowDividend(Double ccpDividend, boolean frontEnd,
                                             boolean backEnd, int conid, NextDividend record) {
        // A CCP dividend above the record's amount is only logged; by itself it does not make the
        // dividend show.
        if (ccpDividend != null && ccpDividend > record.getAmount())
            logWarning(ccpDividend.doubleValue(), record.getAmount(), conid, frontEnd);
        // Trace with a record amount of 0.60: a CCP dividend of 0.50 shows it; 0.60 or 0.70 shows
        // it only when a flag is set; a missing CCP dividend never shows it.
        return ccpDividend == null
            ? false
            : (ccpDividend < record.getAmount() || frontEnd || backEnd);
    }

    private static void logWarning(double ccpDividend, double ourDividend, int conid, boolean frontEnd) {
        // Warnings are keyed by a hash of all four values, so each combination is logged once, and
        // nothing more is logged after MAX_WARNINGS ids are stored.
        final int logId = Log.hashOf(new Double(ccpDividend), new Double(ourDividend), new Integer(conid), new Boolean(frontEnd));
        if (LOGGED_WARNINGS == null)
            LOGGED_WARNINGS = new HashSet<Integer>();
        if (LOGGED_WARNINGS.size() >= MAX_WARNINGS)
            return ;
        if (LOGGED_WARNINGS.contains(logId))
            return ;
        LOGGED_WARNINGS.add(logId);
        final StringBuilder sb = new StringBuilder();
        sb.append("Warning: CCP dividend are greater then our dividend. CCP div: ").append(ccpDividend);
        sb.append(" our div: ").append(ourDividend);
        sb.append(" flag: ").append(frontEnd);
        sb.append(" conid: ").append(conid);
        Log.warning(sb.toString());
    }

}
