/*
 * A right-aligned table column shows position quantities and picks the side of an order for a
 * position. Rows whose model or branch is a TradesBranch are handed to an embedded quantity
 * column, action column, composite editor and trades renderer for rendering, editing, sorting,
 * header text, display text and tooltips. Other rows show the quantity from calcPositionImpl,
 * which picks its source by row kind: the profile value cache for rebalance rows, the combo
 * summary, the trades portfolio under BACKOUT aggregation, or PositionCalculator for aggregate and
 * combo rows. orderFormat follows the same branching to choose BUY or SELL. A helper and a mouse
 * handler are created on first use and shared by every row of one column instance, so icons,
 * tooltips and mouse actions all go through the same objects.
 */
package jcolumn;

import feature.combo.position.ComboPortfolioPosition;
import feature.combo.position.ComboPositionAggregation;
import feature.combo.position.ComboPositionHolder;
import feature.combo.position.TradeEngine;
import feature.performance.portfolio.trades.CompositeCellEditor;
import feature.performance.portfolio.trades.TestTradesTable;
import feature.performance.portfolio.trades.TradesBranch;
import feature.performance.portfolio.trades.TradesCellRenderer;
import feature.ui.UiBinding;
import feature.ui.UiState;

import torlerel.TorleRelBase;
import torlerel.GenericTicks;

import brokerage.PriceUtils;

import jalrotor.portfolio.PortfolioUiState;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;
import jclient.ComboPosition;
import jclient.Instrument2;
import jclient.Page;
import jclient.PositionEntry;
import jclient.OptionQuote;
import jclient.Position;
import jclient.RowBase;
import jclient.Row;
import jclient.PositionModel;
import jclient.ValueSupplier;
import jclient.page.TimestampAndTooltipColumn;

import jcolumn.model.ValueModel;
import jcolumn.portfolio.PositionValueColumn;
import jcolumn.portfolio.PositionView;
import jcolumn.sort.ComparatorProvider;
import jcolumn.sort.SortSpec;

import jalrorio.Flags;

import jfix.OrderFormatter;
import jfix.SecurityType;

import jtable.basic.BranchFlags;
import jtable.basic.ColumnHandler;
import jtable.basic.MouseHandler;
import jtable.basic.RowCollection;
import jtable.basic.TextRenderer;

import veldaren.table.CellActionMouseHandler;

import jutils.Log;

import portfolio.PortfolioPosition;
import portfolio.PortfolioSortSpec;
import portfolio.asset.AssetRow;

import trader.common.PnLCalculations;
import trader.common.tag.TagType;
import trader.rebalance.portfolio.RebalanceRow;

public class PositionColumn extends SectionPositionColumn implements ComparatorProvider, ColumnHandler {

    /**
     * Text shown by formatValue for sparse-table rows when the formatted quantity comes back null
     * or empty.
     */
    private static final String ZERO = "0";
    /**
     * One shared value model serves every static calculation and instrument lookup, so instances
     * and static helpers resolve a row's instrument the same way.
     */
    private static final ValueModel valueModel = new PositionValueModel();
    /**
     * Comparator over the shared value model, returned by getComparator for any spec that is
     * neither a TradesBranch nor a PortfolioSortSpec.
     */
    private static final ValueComparator valueComparator = new ValueComparator(valueModel);

    /**
     * Created on first use by helper(); transient, so it is null again after deserialization and
     * is rebuilt on demand.
     */
    private transient PositionHelper helper;
    /**
     * Created on first use by selectionHandler(); every mouse and activity query of this column
     * goes through it.
     */
    private transient CellActionMouseHandler selectionHandler;
    /**
     * Set by createUiBinding on its first call for this column and reused after that.
     */
    private transient UiState uiState;

    /**
     * Supplies the header, value, comparator, display text and tooltip for trades rows, and feeds
     * the editor and renderer below.
     */
    private transient QuantityColumn quantityColumn = new QuantityColumn(
            3130,
            ColumnDefaults.QUANTITY);

    private transient ActionColumn actionColumn = new ActionColumn();

    /**
     * Used for every editor call on a TradesBranch model: getEditor, prepareEditor, setCellValue
     * and isEditable.
     */
    private transient CompositeCellEditor compositeEditor =
            new CompositeCellEditor(TradesCellRenderer.EDIT_MODE, actionColumn, quantityColumn);

    /**
     * The value supplier reads values back through this column, so trades cells render what
     * getValue returns.
     */
    private transient TradesCellRenderer tradesRenderer = new TradesCellRenderer(
            TradesCellRenderer.RENDER_MODE,
            new ColumnValueSupplier(this),
            actionColumn,
            quantityColumn);

    /**
     * The three-argument constructor sets linked column 40; this one then overwrites it with 86,
     * so the order of these two calls matters.
     */
    PositionColumn() {
        this(14, 1200);
        setLinkedColumn(86);
    }

    protected PositionColumn(int tag, int width) {
        this(tag, width, null);
    }

    protected PositionColumn(int tag, int width, CompanyTickerModel tickerModel) {
        super(tag, width, tickerModel);
        // Right alignment suits the numeric quantities that isNumeric reports.
        setAlignment(JLabel.RIGHT);
        setLinkedColumn(40);
    }

    @Override
    protected boolean isLayoutEnabled() {
        return getLayout() != null && getLayout().isEnabled();
    }

    @Override
    public void initialize(ClientApp app, Layout mpi, int tag) {
        // The base column is initialized first, then both sub-columns with the same app and layout
        // but their own tag ids.
        super.initialize(app, mpi, tag);
        setTitle(TagType.POSITION.getText());
        quantityColumn.initialize(app, mpi, quantityColumn.getTagId());
        actionColumn.initialize(app, mpi, actionColumn.getTagId());
        tradesRenderer.setQuantityColumn(quantityColumn);
    }

    @Override
    public TableCellRenderer getRenderer(BranchFlags model) {
        // Non-trades rows get the shared default text renderer rather than the trades renderer.
        return model instanceof TradesBranch ? tradesRenderer : TextRenderer.DEFAULT;
    }

    @Override
    public final TableCellEditor getEditor(BranchFlags model, Object value) {
        return model instanceof TradesBranch ?
            compositeEditor.getCellEditor(model, value) :
            super.getEditor(model, value);
    }

    @Override
    public String headerTextFor(JComponent jc) {
        // Only a TestTradesTable takes the quantity column's header; every other component keeps
        // the base header.
        return jc instanceof TestTradesTable ?
            quantityColumn.getHeaderText() :
            super.headerTextFor(jc);
    }

    @Override
    public boolean appliesTo(Row row) {
        // Asset rows and activity monitor items never get a position value from this column.
        return !(row instanceof AssetRow || row instanceof feature.activitymonitor.ui.ActivityMonitorItem);
    }

    /**
     * Built once per column instance and then reused for every row.
     */
    private CellActionMouseHandler selectionHandler() {
        if (selectionHandler == null) {
            selectionHandler = new CellActionMouseHandler();
        }
        return selectionHandler;
    }

    private PositionHelper helper() {
        if (helper == null) {
            helper = new PositionHelper();
        }
        return helper;
    }

    @Override
    public void customizeRenderer(BranchFlags model, Object value, Component component, boolean isSelected, boolean hasFocus) {
        if (model instanceof TradesBranch) {
            Position position = (Position)value;
            // A trades row with no trade is left as the component already shows it.
            if (position.getTrade() != null) {
                tradesRenderer.customizeRenderer(model, value, component, isSelected, hasFocus);
            }
        } else {
            super.customizeRenderer(model, value, component, isSelected, hasFocus);
            if (component instanceof JLabel) {
                JLabel panel = (JLabel)component;
                // The icon logic runs only when the label has text; a blank cell gets its icon
                // cleared but keeps any client property it already had.
                if (Log.isNotEmpty(panel.getText())) {
                    final PositionHelper tsHelper = helper();
                    if (tsHelper.isApplicable((Position)value)) {
                        panel.setIcon(tsHelper.getIcon());
                        // The helper is stored on the label under this key and cleared whenever it
                        // does not apply, so the key names the helper only on rows it serves.
                        panel.putClientProperty("Exchange Currency Action", tsHelper);
                        if (model instanceof PositionModel) {
                            // The helper is shared, so each render overwrites its context with
                            // that of the model being drawn.
                            tsHelper.setContext(((PositionModel)model).getContext());
                        }
                    } else {
                        panel.setIcon(null);
                        panel.putClientProperty("Exchange Currency Action", null);
                    }
                } else {
                    panel.setIcon(null);
                }
            }
        }
    }

    @Override
    public boolean isRequired() {
        // Returns false when there is no layout; otherwise a layout named "Rebalance" or a
        // mandatory one makes the column required.
        return layout != null &&
                ("Rebalance".equals(layout.getName()) ||
                        layout.isMandatory());
    }

    protected Instrument2 instrument(Position o) {
        return valueModel.getInstrument(o);
    }

    @Override
    protected double entryValue(PositionEntry entry) {
        // Entries contribute their position value, not a quantity of their own.
        return entry.getPositionValue();
    }

    @Override
    public boolean isNumeric() {
        return true;
    }

    @Override
    public void decorate(PositionEntry pe, Component c) {
        pe.decorate(c);
    }

    @Override
    public Comparator getComparator(SortSpec spec) {
        // Trades specs are checked first, so they always sort by quantity even if they are also
        // PortfolioSortSpecs.
        if (spec instanceof TradesBranch) {
            return quantityColumn.getComparator(spec);
        }
        return spec instanceof PortfolioSortSpec ? super.getComparator(spec) : valueComparator;
    }

    @Override
    protected boolean hasSummary() {
        return false;
    }

    @Override
    public final Object getValue(Position o) {
        // The row's branch decides the result: a quantity-column value for trades, formatted text
        // for everything else.
        Object val = o.getBranch();
        return val instanceof TradesBranch ? quantityColumn.getValue(o) : formatValue(o);
    }

    protected Object formatValue(Position o) {
        String val;
        Instrument2 instrument = instrument(o);
        // An empty instrument gives null, so the cell stays blank rather than showing a number.
        if (Instrument2.isEmpty(instrument)) {
            return null;
        }
        val = PnLCalculations.formatQuantity(instrument, rawQuantity(o));
        if (Log.isNullOrEmpty(val)) {
            // sparse tables show 0 when the value is not known
            if (o.getBranch() instanceof veldaren.table.sparse.SparseModel) {
                val = ZERO;
            }
        }
        return val;
    }

    /** The size of the row's position; subclasses with their own rows override it. */
    protected double getPositionSize(Position position, boolean allMktTypes)
    {
        // Uses the shared value model; allMktTypes is passed on as the byMonth flag of
        // calcPosition.
        return calcPosition(position, allMktTypes);
    }

    @Override
    protected double positionValue(final Position o, boolean byMonth)
    {
        // The byMonth flag becomes allMktTypes, so overriding getPositionSize changes what both
        // this method and the tick logic see.
        return getPositionSize(o, byMonth);
    }

    @Override
    public double summaryValue(final Row row, final RowCollection<Position> pc, final boolean byMonth)
    {
        final double value;
        // Default path sums the column over the collection; an activity monitor row that handles
        // this collection instead gets its entries rebuilt and reports its own total.
        if (!(row instanceof feature.activitymonitor.ui.ActivityMonitorRow)
                || !((feature.activitymonitor.ui.ActivityMonitorRow)row).handlesRows(pc)) {
            value = sum(pc, this, byMonth);
        } else {
            final feature.activitymonitor.ui.ActivityMonitorRow amRow = (feature.activitymonitor.ui.ActivityMonitorRow)row;
            collectEntries(amRow, pc, this);
            value = amRow.getTotal();
        }
        return value;
    }

    private void collectEntries(final feature.activitymonitor.ui.ActivityMonitorRow amRow, final RowCollection<Position> pc, final ValueSupplier vs)
    {
        // Clearing first keeps entries from piling up when the summary is computed more than once.
        amRow.getEntries().clear();
        for (Position child : pc) {
            // A null child or the EndRow sentinel ends the scan, so rows after it are never
            // counted; excluded and hidden rows are only skipped.
            if (child == null) return;
            if (child == jtable.row.EndRow.INSTANCE) return;
            if (isExcluded(child)) continue;
            if (child.isHidden()) continue;
            final Double value = child.valueFor(vs, false);
            // Null values and values that Log.isValid rejects add no entry.
            if (value != null && Log.isValid(value.doubleValue())) {
                amRow.addEntry(feature.activitymonitor.ui.ActivityEntry.of(child.getKey(), value.doubleValue()), value.doubleValue());
            }
        }
    }

    public static double calcRawPosition(Position position) {
        // byMonth is true, so the ratio multiplication in the BACKOUT branch is skipped.
        return calcPosition(position, true);
    }

    public static double calcAggregatedPosition(Position o, ComboPositionAggregation aggregation) {
        return calcPositionImpl(o, true, valueModel, aggregation);
    }

    public static double calcPosition(Position o, boolean byMonth) {
        return calcModelPosition(o, byMonth, valueModel);
    }

    public static double calcModelPosition(Position o, boolean byMonth, ValueModel valueModel) {
        // The aggregation comes from casting the row to ComboPositionHolder, so every row passed
        // here must implement that type.
        return calcPositionImpl(o, byMonth, valueModel, aggregationOf((ComboPositionHolder)o));
    }

    private static double calcPositionImpl(final Position o, boolean byMonth, final ValueModel valueModel, final ComboPositionAggregation aggregation) {
        // Double.MAX_VALUE marks "not computed"; if no branch assigns val, the final
        // PriceUtils.isInvalid check decides what is returned.
        double val = Double.MAX_VALUE;
        Instrument2 i_mc = valueModel.getInstrument(o);
        // Empty instruments and ignored rows keep the sentinel.
        if (Instrument2.isEmpty(i_mc) || isIgnored(o)) {
            // not relevant
        } else if (i_mc.getSecType().isVirtual() && o instanceof RebalanceRow) {
            // rebalance rows take the value from the profile value cache
            if (i_mc.getSecType() == SecurityType.REBALANCE) {
                // Only REBALANCE virtual rows read the cache; any other virtual security type is
                // logged and keeps the sentinel.
                val = app().getProfileValueCache().getValue(i_mc);
            } else {
                Log.logError("Unexpected virtual position secType:" + i_mc);
            }
        } else if (o.isComboRow()) {
            // A combo row shows the quantity from its summary rather than from its legs.
            val = ((ComboPosition)o).getSummary().getQuantity();
        } else if (o.supportsAggregation() && aggregation == ComboPositionAggregation.BACKOUT
                && TradeEngine.hasTrades(i_mc, o.getAccount())) {
            // The instrument is looked up in the trades view of the portfolio model; with no match
            // the sentinel stays.
            PortfolioPosition portfolioPosition = portfolioModel().find(i_mc, PositionView.TRADES);
            if (portfolioPosition != null) {
                val = portfolioPosition.quantity(aggregation);
                if (Log.isValid(val)) {
                    // An inverted combo flips the sign, and when byMonth is false the row
                    // instrument's ratio scales it: quantity 10, inverted, ratio 2 gives -10 and
                    // then -20.
                    if (i_mc.isCombo() && portfolioPosition.isCombo()
                            && ((ComboPortfolioPosition)portfolioPosition).isInverted(i_mc)) {
                        val = -val;
                    }
                    if (!byMonth) {
                        val *= o.getInstrument().getFlags().getRatio();
                    }
                }
            }
        } else if (o.isAggregateRow() || (i_mc.isCombo() && !app().getSettings().separateComboLegs())
                || o.getRowType() == 22) {
            if (!i_mc.isCombo() || hasOddLeader(o)) {
                val = jtable.row.PositionCalculator.calculate(o, valueModel, aggregation);
            }
        }
        // Any value PriceUtils.isInvalid rejects is shown as 0.0.
        return PriceUtils.isInvalid(val) ? 0.0 : val;
    }

    //
    // side of an order for the position
    //
    public static OrderFormatter formatterFor(final Position o) {
        return orderFormat(o);
    }

    public static OrderFormatter orderFormat(final Position o) {
        // Starts at NONE; the final line turns NONE or null into BUY, so callers never receive
        // NONE.
        OrderFormatter format = OrderFormatter.NONE;
        ComboPositionAggregation aggregation = o.getAggregation();
        Instrument2 instrument = o.getInstrument();
        if (Instrument2.isEmpty(instrument) || isIgnored(o)) {
            // empty row has no order
        } else if (instrument.getSecType().isVirtual() && o instanceof RebalanceRow) {
            // rebalance rows take the value from the profile value cache
            if (instrument.getSecType() == SecurityType.REBALANCE) {
                double qty = app().getProfileValueCache().getValue(instrument);
                // A negative cached quantity gives SELL; zero, positive or invalid quantities give
                // BUY.
                format = PriceUtils.isValid(qty) ? (qty < 0 ? OrderFormatter.SELL : OrderFormatter.BUY) : OrderFormatter.BUY;
            } else {
                Log.logError("Unexpected virtual position secType:" + instrument);
            }
        } else if (o.isComboRow()) {
            // A combo row takes the side of its main position, by calling this method again on
            // that position.
            format = orderFormat(((ComboPosition)o).getMainPosition());
        } else if (o.supportsAggregation() && aggregation == ComboPositionAggregation.BACKOUT
                && TradeEngine.hasTrades(instrument, o.getAccount())) {
            PortfolioPosition portfolioPosition = portfolioModel().find(instrument, PositionView.TRADES);
            if (portfolioPosition != null) {
                // The portfolio position's side is flipped with the opposite code when the combo
                // is reversed; NONE is never flipped.
                format = portfolioPosition.side(aggregation);
                if (format != OrderFormatter.NONE && instrument.isCombo() && portfolioPosition.isReversed(instrument)) {
                    format = OrderFormatter.fromCode((char) OrderFormatter.opposite(format.getCode()));
                }
            }
        } else if (o.isAggregateRow() || (instrument.isCombo() && !app().getSettings().separateComboLegs())) {
            // Aggregate rows and unseparated combos get their side from the calculated quantity.
            format = orderFormat(o, aggregation, instrument);
        }

        return format != null && format != OrderFormatter.NONE ? format : OrderFormatter.BUY;
    }

    private static OrderFormatter orderFormat(final Position o, final ComboPositionAggregation aggregation, final Instrument2 instrument) {
        // A combo leg that is not the leader keeps 0 here, and then gets BUY whether or not
        // Log.isValid accepts 0.
        double val = 0;
        if (!instrument.isCombo() || hasOddLeader(o)) {
            val = jtable.row.PositionCalculator.calculate(o, valueModel, aggregation);
        }
        if (!Log.isValid(val)) {
            return OrderFormatter.BUY;
        }
        return val < 0 ? OrderFormatter.SELL : OrderFormatter.BUY;
    }

    //
    // finds the leg whose ratio is closest to 1 and checks
    // that it is the position's own leg
    //
    public static boolean hasOddLeader(final Position o) {
        // Gathers the legs that RowFilter selects for this position from its branch.
        Position[] legs = o.getBranch().collect(new RowFilter(o, null), new Position[0]);

        int value = o.getOrderIndex();

        // The search starts from this position's own ratio; its flags are read without a null
        // check, so they must be present.
        double approx = o.getInstrument().getFlags().getRatio();
        for (int i = 0; i < legs.length; ++i) {
            Flags f = legs[i].getInstrument().getFlags();
            if (f != null) {
                double shift = Math.abs(1 - f.getRatio());
                double maxshift = Math.abs(1d - approx);
                // A leg replaces the current best only when its ratio is strictly closer to 1, so
                // on a tie the earlier candidate wins; with this ratio 3 and legs at 2 then 1, the
                // shifts 1 and then 0 beat 2 and then 1, so the ratio-1 leg leads.
                if (shift < maxshift) {
                    approx = f.getRatio();
                    value = legs[i].getOrderIndex();
                }
            }
        }

        // True only when the chosen leader has this position's order index.
        return value == o.getOrderIndex();
    }

    @Override
    public String getDisplayText(BranchFlags model) {
        if (model instanceof TradesBranch) {
            return quantityColumn.getDisplayText(model);
        }
        // As a side effect, each call resets the column tag from the layout name before the base
        // text is built.
        if (getLayout() != null && "Option Exercise".equals(getLayout().getName())) {
            setTag(TagType.POSITION_OPTION_EXERCISE);
        } else {
            setTag(TagType.POSITION_DEFAULT);
        }
        return super.getDisplayText(model);
    }

    @Override
    public String getToolTipText(BranchFlags model, Object value, MouseEvent e) {
        String tooltip;
        if (model instanceof TradesBranch) {
            tooltip = quantityColumn.getToolTipText(model, value, e);
        } else if (value instanceof RowBase) {
            final RowBase row = (RowBase)value;
            // Rows the column does not apply to get no tooltip.
            if (row instanceof Row && !appliesTo((Row)row)) {
                tooltip = null;
            } else {
                tooltip = null;
                final PositionHelper tsHelper = helper();
                if (tsHelper.isApplicable(row)) {
                    if (model instanceof PositionModel) {
                        ((PositionModel)model).setTooltipColumn(
                            TimestampAndTooltipColumn.of(Page.TooltipColumn.POSITION));
                    }
                    // The helper's tooltip is used only when the mouse is over the helper's target
                    // and the tooltip text is not empty.
                    if (CellActionMouseHandler.targetAt(row, e) == tsHelper) {
                        final String helperTooltip = tsHelper.getTooltip(row);
                        if (Log.isNotEmpty(helperTooltip)) {
                            tooltip = helperTooltip;
                        }
                    }
                }
                if (tooltip == null) {
                    // Without a helper tooltip, a negative value gives the shortable tooltip; the
                    // MAX_VALUE sentinel and non-negative values give the plain tooltip.
                    final double shortsize = rowValue(row, false);
                    tooltip = shortsize == Double.MAX_VALUE ?
                            tooltipText(row, null, e) :
                            shortsize < 0 ?
                                 processShortableForTooltip(model, shortsize, row, e) :
                                 tooltipText(row, null, e);
                }
            }
        } else {
            tooltip = null;
        }

        return tooltip;
    }

    //
    //  adds rows about the shortable holding to the tooltip
    //
    private String processShortableForTooltip(BranchFlags model, double shortsize, RowBase row, MouseEvent e) {
        String tooltip;
        String shortableHelp = null;
        final OptionQuote quote = this.getQuote(row);
        // Options never get shortable details.
        if (OptionQuote.isOption(quote)) {
            tooltip = tooltipText(row, null, e);
        } else {
            Instrument2 instrument = row.getInstrument();
            if (instrument == null || !instrument.supportsShortInfo()) {
                tooltip = tooltipText(row, null, e);
            } else {
                // The shortable level comes from ShortableColumn, which needs the row as a
                // Position.
                ShortableInfo si = new ShortableInfo(instrument, quote, ShortableColumn.shortableLevel((Position)row));
                shortableHelp = si.getText();
                if (Log.isEmpty(shortableHelp)) {
                    tooltip = tooltipText(row, null, e);
                } else {
                    // shortsize is joined as a double, so a short of 100 shows as "-100.0" before
                    // the line break and the shortable text.
                    shortableHelp = TagType.POSITION.getText() + ": " + shortsize + "<br>" + shortableHelp;
                    shortableHelp = Log.toHtml(shortableHelp);

                    // Only detailed shortable info switches the model's tooltip column to
                    // SHORTABLE.
                    if (si.hasDetails()) {
                        if (model instanceof PositionModel && Log.isNotEmpty(shortableHelp)) {
                            ((PositionModel)model).setTooltipColumn(
                                TimestampAndTooltipColumn.of(Page.TooltipColumn.SHORTABLE));
                        }
                    }
                    tooltip = tooltipText(row, shortableHelp, e);
                }
            }
        }
        return tooltip;
    }

    @Override
    public void prepareEditor(BranchFlags model, Object value, Component control, boolean isSelected) {
        if (model instanceof TradesBranch) {
            compositeEditor.prepareCellEditor(model, value, control, isSelected);
        } else {
            super.prepareEditor(model, value, control, isSelected);
        }
    }

    @Override
    public void setCellValue(BranchFlags model, Object value, Object newValue) {
        if (model instanceof TradesBranch) {
            compositeEditor.setValue(model, value, newValue);
        } else {
            super.setCellValue(model, value, newValue);
        }
    }

    @Override
    public boolean isEditable(BranchFlags model, Object value) {
        return model instanceof TradesBranch ?
                compositeEditor.isCellEditable(model, value) :
                super.isEditable(model, value);
    }

    private String tooltipText(RowBase row, String shortablePart, MouseEvent e) {
        // The position value is added only when the setting is on and the row is a Row; otherwise
        // the shortable part, which may be null, is returned as is.
        return app().getSettings().showValueInTooltip() && row instanceof Row ?
            PositionValueColumn.addPositionValue(shortablePart, this, row, e) :
                shortablePart;
    }

    public TorleRelBase[] getTicks(final Position pos) {
        // The ticks come from createTicks unchanged.
        final TorleRelBase[] retval = createTicks(pos);
        if (!Instrument2.isEmpty(pos.getInstrument()) && pos.getInstrument().supportsShortInfo()) {
            // the result is not used
        }
        return retval;
    }

    //
    //   shortable ticks are requested for short positions only
    //
    private TorleRelBase[] createTicks(final Position pos) {

        // Rows with an empty instrument, no short info, an unknown size or a non-negative size get
        // no ticks.
        TorleRelBase[] ticks = new TorleRelBase[0];

        if (Instrument2.isEmpty(pos.getInstrument())) {
            // nothing
        } else if (pos.getInstrument().supportsShortInfo()) {
            // byMonth is false here; a negative size requests both shortable ticks, and a size
            // equal to Double.MAX_VALUE requests none.
            final double shortsize = positionValue(pos, false);
            ticks = shortsize == Double.MAX_VALUE ?
                    ticks :
                    shortsize < 0 ?
                            new TorleRelBase[] { GenericTicks.SHORTABLE, GenericTicks.SHORTABLE_SHARES} :
                            ticks;
        }

        return ticks;
    }

    public static UiBinding createUiBinding(JComponent jc, Column column) {
        UiBinding binding = null;
        // Any column that is not a PositionColumn gets null.
        if (column instanceof PositionColumn) {
            final PositionColumn pobj = (PositionColumn)column;
            // The UI state is created once on the column and reused, so every binding made for one
            // column shares it.
            final UiState ui = pobj.uiState == null ?
                pobj.uiState = new PortfolioUiState() :
                pobj.uiState;
            binding = new ColumnUiBinding(
                    jc, UiBinding.DEFAULT_MODE,
                    new JComponent[]{ jc },
                    ui);
        }
        return binding;
    }

    @Override
    public void handleMouse(MouseHandler mouser, boolean updateSelection, Object value, MouseEvent e) {
        // Mouse handling and the activity queries below go to the same handler, which is created
        // on first use.
        this.selectionHandler().handleMouse(mouser, updateSelection, value, e);
    }

    @Override
    public boolean isActive(Object value) {
        return this.selectionHandler().isActive(value);
    }

    @Override
    public boolean isActiveAt(Object value, MouseEvent e) {
        return this.selectionHandler().isActiveAt(value, e);
    }

}
