package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.TapeTick;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.TimeZone;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jclient.Instrument2;

import cybezo.settings.ColumnDescription;

import ji18n.Language;

import jcolumn.PriceTextRenderer;

import jmarketrules.MarketRules;

import jtable.basic.BranchFlags;
import jtable.basic.ColumnRenderer;

/**
 * A column of a time and sales tape: the text a tick shows in its cell, its tooltips, and the
 * colours of bid, ask, tick dot and down ticks. The cell renderer draws a tick through
 * updateRenderer and then runs the column's post renderer on the cell.
 */
public abstract class ColoredColumn {

    private final String name;
    private Instrument2 contract;
    private MarketRules marketRules;
    private TimeZone timeZone = TimeZone.getDefault();
    private Color bidColor = Color.RED;
    private Color askColor = Color.GREEN.darker();
    private Color dotColor = Color.BLUE;
    private Color negativeTickColor = Color.RED;

    protected ColoredColumn(String name) {
        this.name = name;
    }

    /** A column named by its description. */
    protected ColoredColumn() {
        this(null);
    }

    public String getName() {
        if (name == null && getColumnDescription() != null) {
            return Language.get(getColumnDescription().getNameKey());
        }
        return name;
    }

    /** The description the column was made from; null for a column made by name. */
    public ColumnDescription getColumnDescription() {
        return null;
    }

    /** A click on the tick's cell; columns that act on clicks override this. */
    public void onMouseClicked(BranchFlags<TapeTick> tableManager, TapeTick tick, MouseEvent event) {
    }

    public int getDefaultWidth() {
        return 70;
    }

    /** The text of the tick in this column; null for none. */
    protected String getText(TapeTick tick) {
        return null;
    }

    /** The colour the tick's text is drawn in; null keeps the table's. */
    protected Color getColor(TapeTick tick) {
        return null;
    }

    public Instrument2 getContract() {
        return contract;
    }

    public MarketRules getMarketRules() {
        return marketRules;
    }

    public void setContract(Instrument2 contract, MarketRules contractMetaProvider) {
        this.contract = contract;
        this.marketRules = contractMetaProvider;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(TimeZone tz) {
        this.timeZone = tz;
    }

    public Color getBidColor() {
        return bidColor;
    }

    public void setBidColor(Color bid) {
        this.bidColor = bid;
    }

    public Color getAskColor() {
        return askColor;
    }

    public void setAskColor(Color ask) {
        this.askColor = ask;
    }

    public Color getDotColor() {
        return dotColor;
    }

    public void setDotColor(Color dot) {
        this.dotColor = dot;
    }

    public Color getNegativeTickColor() {
        return negativeTickColor;
    }

    public void setNegativeTickColor(Color negativeTick) {
        this.negativeTickColor = negativeTick;
    }

    public String getHeaderToolTip(BranchFlags<TapeTick> tableManager) {
        return getName();
    }

    public String getToolTipText(BranchFlags<TapeTick> tableManager, TapeTick tick, MouseEvent event) {
        return getText(tick);
    }

    /** Runs on the cell after the tick is drawn. */
    public ColumnRenderer getPostRenderer() {
        return ColumnRenderer.DEFAULT;
    }

    /** Empties a cell that shows nothing. */
    public void clearLabel(JLabel label) {
        label.setText("");
    }

    /** Sets up the cell component before each tick is drawn into it. */
    public void configureComponent(Component component) {
        if (component instanceof JLabel) {
            ((JLabel) component).setHorizontalAlignment(JLabel.RIGHT);
        }
    }

    /** Draws the tick into the cell; without draw the cell is emptied. */
    public void updateRenderer(BranchFlags<TapeTick> tableManager, TapeTick tick, Component c, boolean draw,
            boolean tickDot) {
        if (!(c instanceof JLabel)) {
            return;
        }
        final JLabel label = (JLabel) c;
        final String text = draw ? getText(tick) : null;
        if (text == null) {
            clearLabel(label);
            return;
        }
        label.setText(text);
        final Color color = getColor(tick);
        if (color != null) {
            label.setForeground(color);
        }
    }

    /** The renderer of the column's cells that hold no tick; null for the table's own. */
    public TableCellRenderer getDefaultRenderer() {
        return null;
    }

    public TableCellRenderer getCellRenderer(BranchFlags<TapeTick> tableManager) {
        return new TickCellRenderer(tableManager);
    }

    /** Whether the tick is drawn in its cell; see MarketTickColumn's change filter. */
    protected boolean isDrawn(TapeTick tick) {
        return true;
    }

    /** Renders the ticks of the column's cells. */
    @SuppressWarnings("serial")
    private final class TickCellRenderer extends PriceTextRenderer {
        private final BranchFlags<TapeTick> tableManager;

        TickCellRenderer(BranchFlags<TapeTick> tableManager) {
            this.tableManager = tableManager;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, null, isSelected, hasFocus, row, column);
            configureComponent(this);
            if (value instanceof TapeTick) {
                final TapeTick tick = (TapeTick) value;
                updateRenderer(tableManager, tick, this, isDrawn(tick), true);
            } else {
                clearLabel(this);
            }
            getPostRenderer().apply(this, value, isSelected);
            return this;
        }
    }
}
