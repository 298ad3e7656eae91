/*
 * Shows the next dividend date for a position in a table column, with a warning icon when the
 * application's dividend registry reports a mismatch between the contract and its dividend record.
 * All values come from getDividendData: the display date is the cell value, the raw date is the
 * raw value, and the date's millisecond time is the sort key. One static icon renderer serves all
 * cells, and customizeRenderer sets or clears its icon for each cell as it is drawn.
 */
package jcolumn.dividends;

import torlerel.NextDividend;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;
import jclient.Position;
import jclient.record.MarketDataUnit;

import jcolumn.AbstractDividendColumn;
import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.basic.TextRenderer;
import jtable.basic.BranchFlags;

import trader.common.IconCatalog;
import trader.common.tag.TagType;

/**
 * Column for show next dividend date.
 * An icon is shown next to the date when the dividend registry reports it for the position's contract.
 */
public class IBNextDividendDateColumn extends TorleRelDividendColumn {

    private static final List<MarketDataUnit> SUPPORTED_UNITS;
    private static final TableCellRenderer ICON_RENDERER = new TextRenderer.IconRenderer();

    static {
        SUPPORTED_UNITS = unitsOf(MarketDataUnit.IB_NEXT_DIVIDEND_DATE);
    }

    public IBNextDividendDateColumn() {
        super(483, 1226);
        setValueType(2);
        setPreferredWidth(80);
    }

    @Override
    public void initialize(ClientApp app, Layout layout, int index) {
        super.initialize(app, layout, index);
        setDescription(TagType.NEXT_DIVIDEND_DATE_DESCRIPTION.getText());
    }

    @Override
    public String getTitle() {
        return !getOwner().useAlternateTitle()
            ? super.getTitle()
            : TagType.NEXT_DIVIDEND_DATE_ALT_TITLE.getText();
    }

    @Override
    public String getHeaderText(BranchFlags branch) {
        setHeaderTag(TagType.NEXT_DIVIDEND_DATE_HEADER);
        return super.getHeaderText(branch);
    }

    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return SUPPORTED_UNITS;
    }

    @Override
    protected double getSortValue(Position position) {
        NextDividend v = getDividendData(position);
        // Rows without a record or without a date sort as the largest value, after every dated row
        // in ascending order.
        if (v != null && v.getDate() != null)
            return v.getDate().getTime();
        return Double.MAX_VALUE;
    }

    @Override
    public int getAlignment() {
        return 6;
    }

    @Override
    public IColumn.CellDelayDataNotifyRule getCellDelayDataNotifyRule(Object cell) {
        return IColumn.CellDelayDataNotifyRule.DO_NOT_NOTIFY;
    }

    @Override
    public Object getValue(Position position) {
        // The formatted display date is shown, while getRawValue returns the underlying date.
        NextDividend record = getDividendData(position);
        return (record != null)
            ? record.getDisplayDate()
            : null;
    }

    @Override
    public String getToolTip(BranchFlags branch, Object cell, MouseEvent ev) {
        // Only the base tooltip is shown; this column adds no dividend-flag text.
        return AbstractDividendColumn.getBaseToolTip((Position)cell, ev);
    }

    @Override
    public TableCellRenderer getRenderer(BranchFlags branch) {
        return ICON_RENDERER;
    }

    @Override
    public void customizeRenderer(BranchFlags branch, Object element, java.awt.Component cellComponent, boolean lineSelectedAccordingView, boolean columnSelected) {
        super.customizeRenderer(branch, element, cellComponent, lineSelectedAccordingView, columnSelected);
        // Only label components can carry the icon; any other component keeps just the base
        // customization.
        if (!(cellComponent instanceof JLabel))
            return ;
        final JLabel label = (JLabel)cellComponent;
        // setIcon runs in every case, including with null, so a reused label drops the icon left
        // from the previous cell.
        Icon icon = null;
        if (shouldShowIcon((Position)element))
            icon = IconCatalog.DIVIDEND_DATE_WARNING.getIcon();
        label.setIcon(icon);
    }

    private boolean shouldShowIcon(Position position) {
        // Reads the record with a second argument of true, unlike the other lookups in this
        // column, and has the registry compare it with the contract.
        NextDividend record = getDividendData(position, true);
        return getApp().getServices().getDividendRegistry().hasMismatch(position.getContract(), record);
    }

    @Override
    protected Object getRawValue(Position position) {
        final NextDividend record = getDividendData(position);
        return (record != null)
            ? record.getRawDate()
            : null;
    }

}
