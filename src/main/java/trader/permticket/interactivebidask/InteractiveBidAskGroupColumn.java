/*
 * A Swing table column that draws an interactive bid / mid / ask panel inside one cell of a sparse
 * table and turns pointer activity over that panel into price events. updateCell renders the
 * sub-columns into price renderers. It then decides whether the panel is shown, computes a rounded
 * midpoint and a ruler price from the live quote, and hands everything to the panel. When
 * visibility flips it notifies listeners, and it queues a size adjuster so the table row follows
 * the panel's preferred size. Mouse callbacks resolve which part is under the pointer into
 * hoverComponent and force a table data change, so the next updateCell redraws with the new hover
 * or pressed state. Clicks post either a column-indexed hotkey event or a price event built from
 * the midPrice or rulerPrice stored by the last update. Tooltips and popup placement reuse
 * lastTooltip and the cached popupPoint.
 */
package trader.permticket.interactivebidask;

import feature.crossentry.PortfolioView;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.ContractInfo;
import jclient.Instrument2;
import jclient.MarketView;
import jclient.Position;
import jclient.QuoteRow;
import jclient.QuoteState;
import jclient.TooltipTexts;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataUnit;
import jclient.record.MarketQuote;

import jcolumn.AbstractYieldColumn;
import jcolumn.Column;
import jcolumn.ColumnCategory;
import jcolumn.ColumnIdsConfigurable;
import jcolumn.Columns;
import jcolumn.Layout;
import jcolumn.PriceTextRenderer;
import jcolumn.TickerColumns;
import jcolumn.YieldAskColumn;
import jcolumn.YieldBidColumn;
import jcolumn.quotedetails.AbstractQuoteDetailsColumn;
import jcolumn.quotedetails.PricesGroupColumn$EventColIdUsage;
import jcolumn.quotedetails.QuoteDetailsColumnGroup;

import pelbetec.HotkeyMouseEvent;

import jmarketrules.PriceRules;

import jtable.basic.IColumn;
import jtable.basic.TableContext;
import jtable.overline.OverlineColumn;
import jtable.overline.OverlineDataSource;
import jtable.overline.OverlineDataType;

import veldaren.ColorPair;
import veldaren.table.sparse.CellKind;
import veldaren.table.sparse.LayoutOrientation;
import veldaren.table.sparse.SparseCellRendererSource;
import veldaren.table.sparse.SparseClickListener;
import veldaren.table.sparse.SparseMouseListener;
import veldaren.table.sparse.SparsePopupLocator;
import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableContext;
import veldaren.table.sparse.SparseTableModel;
import veldaren.table.sparse.SparseTooltipSource;

import jutils.Palette;
import jutils.TooltipEvents;
import jutils.TooltipMouseEvent;
import jutils.Utils;

import qmor.tickdot.TickDotColumn;
import qmor.tickdot.TickDotData;
import qmor.tickdot.TickDotSource;

import trader.common.IconCatalog;
import trader.common.VisibilityListener;
import trader.common.document.PriceDocuments;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.order.OrderPriceRoundingStrategy;
import trader.permticket.PricesGroupSupport;
import trader.permticket.embed.EmbedContext;
import trader.permticket.embed.EmbeddedTicketPanel;
import trader.permticket.embed.EmbeddedTicket;
import trader.permticket.header.EmbeddableHeaderColumn;
import trader.permticket.header.HeaderCell;
import trader.permticket.header.HeaderColumnGroup;

/**
 * Combines the cell renderer, tooltip, click, mouse, popup-location and header-embedding roles in
 * one object. Almost all of the per-cell state below is written by updateCell or the mouse
 * callbacks and read by the others, so one instance serves one displayed row at a time.
 */
public class InteractiveBidAskGroupColumn extends AbstractQuoteDetailsColumn implements SparseCellRendererSource,
        SparseTooltipSource, OverlineColumn, OverlineDataSource, ColumnIdsConfigurable, SparseClickListener,
        SparseMouseListener, QuoteDetailsColumnGroup, HeaderColumnGroup, SparsePopupLocator, EmbeddableHeaderColumn {
    /**
     * Returned unchanged by getDefaultOffset; it is static, so every instance hands out the same
     * Point object.
     */
    private static final Point defaultOffset = new Point(0, 1);
    /**
     * Limits how often the size adjuster is re-queued for an unchanged size. released needs
     * sameSizeCount + 1 < 3, so it holds while the count is 0 or 1. The third identical size
     * (count 2) therefore stops queuing.
     */
    private static final int stepCount = 3;

    /**
     * Sub-columns rendered inside the cell, rebuilt by setColumnIds. With init's order 4, 28, 5,
     * 29, index 0 holds id 4 and index 2 holds id 5; updateCell relies on those two positions.
     */
    private transient TickerColumns columns;
    /**
     * Recreated together with the panel on every init; the same renderer is returned for every
     * table context.
     */
    private transient BidAskCellRenderer cellRenderer;
    /**
     * Null after destroy, and updateCell does nothing while it is null.
     */
    private transient InteractiveBidMidAskPanel panel;
    /**
     * Renderers 0 and 2 from the last visible update; getToolTip hands them to findMouseOverTick
     * for the tick-dot hit test.
     */
    private transient List<Component> highlightedComponents;
    /**
     * Supplies the rounding character and the wand popup's market context, but only while its
     * contract is the one shown in the row.
     */
    private transient MarketView marketView;
    /**
     * Cached TableSizeAdjuster, so repeated updates queue the same Runnable instead of allocating
     * a new one; cleared on clone and destroy.
     */
    private transient Runnable pendingRepaint;
    /**
     * Size last requested by updateCell; together with lastHeight it is compared against the new
     * size to drive sameSizeCount.
     */
    private transient int lastWidth;
    private transient int lastHeight;
    private transient int sameSizeCount;
    /**
     * Makes destroy idempotent and turns updateCell into a no-op afterwards.
     */
    private transient boolean destroyed;
    /**
     * Notified through notifyListeners whenever wasVisible changes; clone gives each copy its own
     * set.
     */
    private transient Set<VisibilityListener> listeners = new HashSet<>();
    /**
     * Part of the panel under the pointer, written only by setHoverState; updateCell maps it,
     * together with mousePressed, to the panel's status.
     */
    private transient InteractiveBidAskConstants$InteractiveCompId hoverComponent;
    private transient boolean mousePressed;
    /**
     * Separate from columns: filled once by setColumnIdsOnce and returned by getTickerColumns.
     */
    private transient TickerColumns overlineColumns;
    private transient EmbedContext embed;
    /**
     * Cleared by setEmbed until setReady(true) is called again; isReady also requires the cell to
     * be visible.
     */
    private transient boolean ready;
    /**
     * Null until the first updateCell. isVisibleFlag and isReady treat null as visible, while
     * getToolTip treats it as hidden.
     */
    private transient Boolean wasVisible;
    /**
     * Reset to Double.MAX_VALUE at the start of every updateCell and replaced only when both sides
     * are quoted and the row is not halted. onClick posts it only when Utils.isValid accepts it.
     */
    private transient double midPrice;
    /**
     * Reset like midPrice on every update and set only while the ruler is hovered and its ratio is
     * valid.
     */
    private transient double rulerPrice;
    /**
     * Not reset by updateCell, so it keeps the last formatted ruler price; placeholder rows shown
     * under wandEnabled reuse it.
     */
    private transient String rulerPriceText;
    /**
     * Last tooltip returned; any change sets popupStale so getPopupLocation recomputes the popup
     * point.
     */
    private transient String lastTooltip;
    private transient Point popupPoint;
    private transient boolean popupStale;
    /**
     * Created in init and closed when setMarketView switches to another contract.
     */
    private transient RulerPriceWandPopup wandPopup;
    /**
     * Press event kept from onMousePressed; the wand popup uses it for positioning while the ruler
     * is pressed.
     */
    private transient MouseEvent lastMouseEvent;
    /**
     * When set, placeholder rows that fail the normal checks still show the panel, without a mid
     * text.
     */
    private transient boolean wandEnabled;
    private transient boolean tooltipsDisabled;
    /**
     * Set just before the size adjuster is queued; while it is true updateCell queues nothing
     * more. getRepaintScheduled exposes it to the package.
     */
    private transient AtomicBoolean repaintScheduled = new AtomicBoolean(false);

    /**
     * Returns the overline set from setColumnIdsOnce, not the sub-columns from getColumns; null
     * until that call.
     */
    @Override public TickerColumns getTickerColumns() {
        return overlineColumns;
    }

    @Override
    public Object getDisplayValue(QuoteRow optionContract) {
        // No plain value: the content comes from the panel drawn by the cell renderer.
        return null;
    }

    @Override
    public TableCellRenderer getCellRenderer(TableContext kind) {
        return cellRenderer;
    }

    @Override
    public Columns getColumns() {
        return columns;
    }

    @Override
    public Point getDefaultOffset() {
        return defaultOffset;
    }

    @Override
    public OverlineDataType getOverlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }

    @Override
    public boolean isVisibleFlag() {
        // Before the first updateCell (wasVisible null) the column counts as visible.
        return wasVisible == null || wasVisible;
    }

    @Override public EmbedContext getEmbed() {
        return embed;
    }

    @Override public boolean isReady() {
        return ready && (wasVisible==null || wasVisible);
    }

    @Override
    public IColumn.CellColoringRule getCellColoringRule(Object appData) {
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    @Override
    public boolean supportsTooltip() {
        return true;
    }

    @Override
    public boolean hasDetail() {
        return false;
    }

    @Override
    public TagDescription getTagDescription() {
        return null;
    }

    public InteractiveBidMidAskPanel getPanel() {
        return panel;
    }

    @Override public void setEmbed(EmbedContext embed) {
        this.embed = embed;
        // A new embed context invalidates readiness until setReady(true) is called.
        ready = false;
    }

    @Override public void setReady(boolean isReady) {
        ready = isReady;
    }

    @Override public void onVisibilityChanged(boolean isVisible) {}

    public void setWandEnabled(boolean isWandEnabled) {
        wandEnabled = isWandEnabled;
    };
    public void setTooltipsDisabled(boolean tooltipsDisabled) {
        this.tooltipsDisabled = tooltipsDisabled;
    };

    public InteractiveBidAskGroupColumn(){
        super(2026, 101, ColumnCategory.DEFAULT);
    }

    public void setMarketView(MarketView marketView) {
        if(this.marketView!=null){
            // Popups close only when the new view shows a different contract; the very first view
            // never closes anything.
            if(!this.marketView.contract().isSame(marketView.contract())) {
                closePopups();
            }
        }
        this.marketView = marketView;
    }

    @Override public void addListener(VisibilityListener aListener) {
        listeners.add(aListener);
    }

    @Override public void removeListener(VisibilityListener aListener) {
        listeners.remove(aListener);
    }

    public void notifyListeners() {
        // Calls changed() on each registered listener; there is no ordering, since the set is a
        // HashSet.
        for(Iterator<VisibilityListener> it = listeners.iterator(); it.hasNext();){
            it.next().changed();
        }
    }

    @Override
    public Object clone() {
        // super.clone leaves the copy sharing fields with this instance; the ones that must not be
        // shared are replaced below.
        InteractiveBidAskGroupColumn cmn = (InteractiveBidAskGroupColumn)super.clone();
        cmn.listeners = new HashSet<>();
        cmn.repaintScheduled = new AtomicBoolean(false);
        cmn.pendingRepaint = null;
        // Gives the clone its own panel, renderer, sub-columns and wand popup, using this copy's
        // layout and index.
        cmn.init(appContext(), cmn.layout(), cmn.layoutIndex());
        return cmn;
    }

    @Override
    public void init(AppContext acc, Layout layout, int appIndex) {
        // Superclass setup runs first; the panel and renderer are built after it, and the renderer
        // wraps that exact panel.
        super.init(acc, layout, appIndex);
        panel = new InteractiveBidMidAskPanel(this);
        cellRenderer = new BidAskCellRenderer(panel);
        hoverComponent = InteractiveBidAskConstants$InteractiveCompId.NONE;

        // Ids that the registry cannot create are skipped. A shorter list then fails the
        // renderers-size check in updateCell, and the panel is never shown.
        setColumnIds(4, 28, 5, 29);
        // Ids 29 and 28 are switched to compact display only when they are AbstractYieldColumn
        // instances.
        Column col = getColumns().findById(29);
        if(col instanceof AbstractYieldColumn){
            ((AbstractYieldColumn)col).setCompact(true);
        }
        col = getColumns().findById(28);
        if(col instanceof AbstractYieldColumn){
            ((AbstractYieldColumn)col).setCompact(true);
        }

        wandPopup = new RulerPriceWandPopup();
        wandPopup.setDocument(PriceDocuments.create(4, false));
    }

    @Override
    public boolean isContractAvailable(QuoteRow optionContract) {
        // A missing row is treated as available, and so is an empty display contract. Otherwise
        // the display contract must carry the interactive attribute.
        if(optionContract==null){
            return true;
        }
        ContractInfo shown = optionContract.displayContract();
        boolean flag = ContractInfo.isEmpty(shown);
        if(!flag){
            flag = shown.attributes().isInteractive();
        }
        return flag;
    }

    @Override
    public void destroy() {
        // Repeated calls return here, so the panel and popup are destroyed at most once.
        if(destroyed){
            return;
        }
        if(panel!=null){
            panel.destroy();
            panel = null;
        }
        // The popup is destroyed but the field stays set, so closePopups can still be called
        // afterwards.
        if(wandPopup!=null) {
            wandPopup.destroy();
        }
        destroyed = true;
        pendingRepaint = null;
    }

    public void closePopups() {
        wandPopup.closeAllPopups();
    }

    @Override
    public void updateCell(TableContext model, Object appData, Component cmn, boolean selected, boolean hasFocus) {
        // After destroy the cell is left as it is and no listeners are notified.
        if(destroyed || panel == null) {
            return;
        }
        // appData must be a QuoteRow and cmn the BidAskCellRenderer; other types fail the casts.
        QuoteRow optionContract = (QuoteRow)appData;
        ContractInfo shown = optionContract.displayContract();
        BidAskCellRenderer cc = (BidAskCellRenderer)cmn;
        // The previous visibility is kept to decide further down whether a newly hidden cell must
        // collapse.
        Boolean oldWasVisible = wasVisible;
        // Cleared each pass, so a halted row or a one-sided quote leaves no stale mid price for
        // onClick.
        midPrice = Double.MAX_VALUE;

        double oldRulerPrice = rulerPrice;
        rulerPrice = Double.MAX_VALUE;

        List<PriceTextRenderer> renderers = createRenderers(model, appData, getColumns(), cmn, selected, hasFocus);
        boolean newWasVisible = false;
        // All sub-columns must have produced a PriceTextRenderer (equal sizes) and the display
        // contract must not be a placeholder. Otherwise only the wandEnabled branch can show the
        // panel.
        if(renderers!=null && renderers.size()==getColumns().size() && !ContractInfo.isPlaceholder(shown)) {
            // The quote state is chosen by the row's keep-alive preference; availability is
            // checked for the row's own top view.
            QuoteState optionQuote = shown.quotes().get(keepAlivePreference(appData));
            boolean suspended = optionQuote.isHalted();
            TopView quoteType = optionContract.topView();
            boolean allowed = optionQuote.isAvailable(quoteType);
            if (allowed) {
                allowed = shown.attributes().isInteractive();
                if (allowed) {
                    newWasVisible = true;
                    // Renderer 0 and 2 hold ids 4 and 5 under init's order; these two are used for
                    // the tick-dot tooltip lookup.
                    highlightedComponents = new ArrayList<Component>();
                    highlightedComponents.add(renderers.get(0));
                    highlightedComponents.add(renderers.get(2));

                    InteractiveBidAskConstants$InteractiveStatus state = InteractiveBidAskConstants$InteractiveStatus.NONE;
                    String midPriceText = null;
                    // A halted row gets the halted icon on every label renderer and the HALTED
                    // status; no mid or ruler price is computed for it.
                    if(suspended) {
                        for (Component c : renderers) {
                            if (c instanceof JLabel) {
                                ((JLabel) c).setIcon(suspended ? IconCatalog.HALTED.icon() : null);
                            }
                        }
                        state = InteractiveBidAskConstants$InteractiveStatus.HALTED;
                    }else {
                        MarketQuote marketInfo = optionQuote.quote(quoteType);
                        // Hovering a side needs that side quoted, while mid and ruler need both.
                        // For example, hovering MID with only a bid leaves the status at NONE.
                        // mousePressed picks the PRESSED variant over MOUSEOVER.
                        if (hoverComponent == InteractiveBidAskConstants$InteractiveCompId.BID && marketInfo.hasBid()) {
                            state = mousePressed ? InteractiveBidAskConstants$InteractiveStatus.BID_PRESSED : InteractiveBidAskConstants$InteractiveStatus.BID_MOUSEOVER;
                        } else if (hoverComponent == InteractiveBidAskConstants$InteractiveCompId.MID && (marketInfo.hasBid() && marketInfo.hasAsk())) {
                            state = mousePressed ? InteractiveBidAskConstants$InteractiveStatus.MID_PRESSED : InteractiveBidAskConstants$InteractiveStatus.MID_MOUSEOVER;
                        } else if (hoverComponent == InteractiveBidAskConstants$InteractiveCompId.ASK && marketInfo.hasAsk()) {
                            state = mousePressed ? InteractiveBidAskConstants$InteractiveStatus.ASK_PRESSED : InteractiveBidAskConstants$InteractiveStatus.ASK_MOUSEOVER;
                        } else if (hoverComponent == InteractiveBidAskConstants$InteractiveCompId.RULER && (marketInfo.hasBid() && marketInfo.hasAsk())) {
                            state = mousePressed ? InteractiveBidAskConstants$InteractiveStatus.RULER_PRESSED : InteractiveBidAskConstants$InteractiveStatus.RULER_MOUSEOVER;
                        }
                        if(marketInfo.hasBid() && marketInfo.hasAsk()) {
                            // Midpoint of the two sides, e.g. bid 1.00 and ask 1.05 give 1.025
                            // before it is rounded with the midpoint price rules.
                            double newAskPrice = (marketInfo.askPrice() + marketInfo.bidPrice()) / 2.0;
                            PriceRules marketRules = marketInfo.priceRules(MarketDataUnit.MIDPOINT_PRICE);
                            // Falls back to '1' unless the attached market view shows this same
                            // contract; only then is its rounding character used.
                            char roundingChar = '1';
                            if(this.marketView!=null && marketView.contract().isSame(shown)){
                                roundingChar = marketView.roundingChar();
                            }
                            // The rounding direction comes from the MORE_AGGRESSIVE strategy for
                            // the chosen character, and the result is stored as midPrice for
                            // clicks.
                            newAskPrice = marketRules.round(newAskPrice, OrderPriceRoundingStrategy.MORE_AGGRESSIVE.round(roundingChar));
                            midPrice = newAskPrice;
                            midPriceText = marketRules.format(midPrice, shown, shown.priceFormat());
                            if (hoverComponent == InteractiveBidAskConstants$InteractiveCompId.RULER){
                                // The ruler ratio places the price between the sides: bid 10.00,
                                // ask 10.40 and ratio 0.25 give 10.10 before rounding.
                                double ratio = panel.getTickRuler().getRatio();
                                if (Utils.isValid(ratio)) {
                                    rulerPrice = marketRules.round(marketInfo.bidPrice() + (marketInfo.askPrice() - marketInfo.bidPrice()) * ratio, OrderPriceRoundingStrategy.MORE_AGGRESSIVE.round(roundingChar));
                                    rulerPriceText = marketRules.formatPrice(rulerPrice);
                                    // A repaint is queued on the event thread only when the ruler
                                    // price actually moved, and only for sparse tables.
                                    if (oldRulerPrice != rulerPrice && model instanceof SparseTableContext) {
                                        SparseTable tbl = ((SparseTableContext) model).getTable();
                                        SwingUtilities.invokeLater(new RulerRepaintTask(this, tbl));
                                    }
                                }
                            }
                            // The wand popup follows the pointer only while the ruler is pressed
                            // and a market view is attached. It uses the stored press event and
                            // the font of renderer 0.
                            if (marketView != null && (state == InteractiveBidAskConstants$InteractiveStatus.RULER_PRESSED)) {
                                wandPopup.showMe(model, marketView, marketRules, optionContract, marketInfo, rulerPrice, rulerPriceText, midPrice, midPriceText, lastMouseEvent, renderers.get(0).getFont());
                            }
                        }
                    }
                    // Casts the row to Position and the contract to Instrument2; rows of other
                    // types fail here.
                    panel.update((Position) optionContract, (Instrument2) shown, getColumns(), renderers, midPriceText, rulerPriceText, state);
                }
            }
        }else if(wandEnabled){
            // Placeholder rows still show the panel when the wand is enabled, with no mid text and
            // the last ruler text.
            if(ContractInfo.isPlaceholder(shown) && renderers!=null && renderers.size()==getColumns().size()) {
                highlightedComponents = new ArrayList<Component>();
                highlightedComponents.add(renderers.get(0));
                highlightedComponents.add(renderers.get(2));
                InteractiveBidAskConstants$InteractiveStatus state = InteractiveBidAskConstants$InteractiveStatus.NONE;
                panel.update((Position) optionContract, (Instrument2) shown, getColumns(), renderers, null, rulerPriceText, state);
                newWasVisible = true;
            }
        }
        // Listeners fire on the first update and on every change of visibility, never on an
        // unchanged repeat.
        if(wasVisible == null || wasVisible != newWasVisible){
            notifyListeners();
        }
        wasVisible = newWasVisible;
        // Transparent, so the table background stays visible behind the panel.
        cc.setOpaque(false);
        if(model instanceof SparseTableContext) {
            SparseTable tbl = ((SparseTableContext) model).getTable();
            // Sizing is skipped for placeholder rows; note that this test uses the row's contract,
            // not the display contract used above.
            if (tbl != null && !ContractInfo.isPlaceholder(optionContract.contract())) {
                // a visible cell asks for its preferred size, a newly hidden one collapses
                Dimension tableSize = null;
                if (wasVisible) {
                    Dimension dim = cmn.getPreferredSize();
                    // Sizes of height 0 or 1 are ignored, so a panel not yet laid out does not
                    // shrink the row.
                    if (dim.height > 1) {
                        tableSize = dim;
                    }
                } else if (oldWasVisible == null || oldWasVisible != wasVisible) {
                    // A 1x0 size is requested only on the first update or when the cell has just
                    // turned hidden, not on every hidden pass.
                    tableSize = new Dimension(1, 0);
                }
                if (tableSize != null) {
                    // the adjuster is re-run until the same size has been seen stepCount times
                    boolean released = sameSizeCount + 1 < stepCount && !repaintScheduled.get();
                    // A new width or height resets the count to 0; an identical size counts only
                    // when queuing is allowed.
                    if(lastWidth == tableSize.width){
                        if(lastHeight == tableSize.height){
                            if(released){
                                sameSizeCount++;
                            }
                        } else{
                            sameSizeCount = 0;
                        }
                    } else {
                        sameSizeCount = 0;
                    }
                    lastWidth = tableSize.width;
                    lastHeight = tableSize.height;

                    if(released) {
                        // The cached adjuster is reused; the flag is set before invokeLater, so
                        // updates arriving before it runs do not queue it again.
                        Runnable adjusterRunnable = pendingRepaint;
                        if (adjusterRunnable == null) {
                            adjusterRunnable = new TableSizeAdjuster(this, tbl);
                            pendingRepaint = adjusterRunnable;
                        }
                        repaintScheduled.set(true);
                        SwingUtilities.invokeLater(adjusterRunnable);
                    }
                }
            }
        }
    }

    @Override
    public String getToolTip(TableContext model, Object appData, MouseEvent mouseEvent) {
        // No tooltip before the first visible update, and none for a hidden cell; in both cases
        // popup placement uses whatever lastTooltip already holds.
        if(wasVisible==null || !wasVisible){
            return null;
        }
        if(tooltipsDisabled){
            return null;
        }
        // TOOLTIP usage skips the ruler hit test, so only BID, ASK, MID or NONE come back here.
        InteractiveBidAskConstants$InteractiveCompId compId = resolveComponentId(mouseEvent, PricesGroupColumn$EventColIdUsage.TOOLTIP);
        // Anywhere but the two sides, the generic column tooltip is used, and a changed text marks
        // the popup position stale.
        if(compId != InteractiveBidAskConstants$InteractiveCompId.BID && compId != InteractiveBidAskConstants$InteractiveCompId.ASK){
            String tooltip = TooltipTexts.forColumn((String) null, this, appData);
            if(!Utils.same(tooltip, lastTooltip)){
                popupStale = true;
                lastTooltip = tooltip;
            }
            return tooltip;
        }
        // Fires the tooltip event before the bid/ask tooltip is assembled.
        TooltipEvents.INSTANCE.fire(new TooltipMouseEvent(mouseEvent, false));
        StringBuilder buffer = new StringBuilder();
        String result = null;
        QuoteRow optionContract = (QuoteRow)appData;
        // The tick-dot lookup runs only when tick dots are enabled in settings, passing 2 as the
        // index to findMouseOverTick.
        boolean isBookViewOrTableView = appContext().settings().tickDots().isEnabled();
        // rowIndex is the position among highlightedComponents, or -1 when no dot is under the
        // pointer.
        int rowIndex = isBookViewOrTableView?findMouseOverTick(model, appData, mouseEvent, highlightedComponents, LayoutOrientation.HORIZONTAL, 2):-1;
        if(rowIndex!=-1) {
            result = buildTickText(model, appData, mouseEvent, rowIndex);
            if(Utils.isNotEmpty(result)){
                appendHtmlLine(buffer, "<html>" + result + "</html>");
            }
        }
        ContractInfo shown = optionContract.displayContract();
        boolean na = ContractInfo.isEmpty(shown);
        // For a halted quote the reason goes into the upper-cased title, followed by the fixed
        // halted message.
        if(!na){
            na = shown.quotes().get(keepAlivePreference((Object) optionContract)).isHalted();
            if(na){
                String symbol = shown.quotes().get(keepAlivePreference((Object) optionContract)).haltReason();
                appendHtmlLine(buffer, "<html>"+"<b>"+ TagType.HALTED_TITLE.format(new String[]{symbol}).toUpperCase() + "</b>"+ "<br>"+TagType.HALTED_MESSAGE.text() + "</html>");
            }
        }
        if(!ContractInfo.isEmpty(shown)){
            QuoteState optionQuote = shown.quotes().get(keepAlivePreference((Object) optionContract));
            MarketQuote marketInfo = optionQuote.quote(optionContract.topView());
            // One restricted side is enough to add the R* note.
            if(marketInfo.isBidRestricted() || marketInfo.isAskRestricted()){
                appendHtmlLine(buffer, "<html>"+
                        "R*: " +TagType.RESTRICTED_NOTE+ "</html>");
            }
        }
        // indexFor maps the side to column index 4 or 5, which buildCellText expects.
        String header = buildCellText(model, appData, this, indexFor(compId));
        if(Utils.isNotEmpty(header)){
            appendHtmlLine(buffer, "<html>"+header+"</html>");
        }
        // Footer first, then the header tooltips of every sub-column, each separated by
        // appendHtmlLine.
        appendHtmlLine(buffer, TagType.TOOLTIP_FOOTER.text());
        appendHtmlLine(buffer, buildTooltipText(model));
        result = buffer.toString();
        boolean showsFrozen = showsFrozenState(optionContract);
        // The frozen/delayed status is added only when the frozen state is shown and the top view
        // is not REGULAR_OR_REG_SNAPSHOT; placeholder contracts get nothing.
        if(showsFrozen && optionContract.topView()!=TopView.REGULAR_OR_REG_SNAPSHOT ) {
            na = ContractInfo.isPlaceholder(shown);
            if(!na){
                na = shown.quotes().get(keepAlivePreference((Object) optionContract)).isFrozen();
                if(na){
                    result = TooltipTexts.withStatus(result, shown.quotes().get(keepAlivePreference((Object) optionContract)).isDelayed());
                }else if(shown.quotes().get(keepAlivePreference((Object) optionContract)).isDelayed()){
                    result = TooltipTexts.withStatus(result, shown.quotes().get(keepAlivePreference((Object) optionContract)).isDelayed());
                }
            }
        }
        // Same staleness rule as the early return: any change in text forces getPopupLocation to
        // recompute.
        na = Utils.same(result, lastTooltip);
        if(!na){
            popupStale = true;
            lastTooltip = result;
        }
        return result;
    }

    /**
     * BID maps to 4 and ASK to 5, matching the ids placed first and third by init; every other
     * part yields -1, which buildCellText ignores.
     */
    int indexFor(InteractiveBidAskConstants$InteractiveCompId compId){
        int colIdx = -1;
        if(compId == InteractiveBidAskConstants$InteractiveCompId.BID){
            colIdx = 4;
        }else if(compId == InteractiveBidAskConstants$InteractiveCompId.ASK){
            colIdx = 5;
        }
        return colIdx;
    }

    /**
     * Returns null without a panel, without tooltip text, or when the pointer y lies outside the
     * range between 0 and the panel's preferred height.
     */
    @Override public Point getPopupLocation(MouseEvent event) {
        Point p = null;
        if(panel==null){
            return null;
        }
        if(!Utils.isNotEmpty(lastTooltip)){
            return null;
        }
        if(event.getPoint().getY() <= 0 || event.getPoint().getY() >= panel.getPreferredSize().height){
            return null;
        }
        // A cached point is reused while not stale and within 25 px horizontally. With a cached x
        // of 100, an event at x 120 reuses it, while x 130 recomputes.
        if(!popupStale && popupPoint!=null && Math.abs(event.getX() - popupPoint.getX())<25){
            return popupPoint;
        }
        // The popup sits at the pointer x and at the bottom edge of the enclosing embedded ticket
        // panel, or else of the portfolio view. With neither ancestor, null comes back and the
        // cache is left unchanged.
        JPanel orderGui = (JPanel)SwingUtilities.getAncestorOfClass(EmbeddedTicketPanel.class, panel);
        if(orderGui==null) {
            orderGui = (JPanel)SwingUtilities.getAncestorOfClass(PortfolioView.class, panel);
        }
        if(orderGui!=null){
            p = new Point(event.getX(), orderGui.getHeight());
            popupPoint = p;
            popupStale = false;
        }
        return p;
    }

    // click on price action
    @Override
    public void onClick(TableContext model, Object appData, MouseEvent mouseEvent) {
        // Only sparse tables are handled; the resulting events go to that table's model.
        if(model instanceof SparseTableContext){
            SparseTable tbl = ((SparseTableContext)model).getTable();
            SparseTableModel optionTableModel = tbl.getSparseModel();
            // HIGHLIGHT usage includes the tick-ruler hit test, so a click there can resolve to
            // RULER.
            InteractiveBidAskConstants$InteractiveCompId compId = resolveComponentId(mouseEvent, PricesGroupColumn$EventColIdUsage.HIGHLIGHT);
            if(compId==InteractiveBidAskConstants$InteractiveCompId.NONE){
                return;
            }
            // A side click posts a hotkey event carrying column index 4 or 5, not a price.
            if(compId==InteractiveBidAskConstants$InteractiveCompId.BID || compId==InteractiveBidAskConstants$InteractiveCompId.ASK){
                optionTableModel.postEvent(new HotkeyMouseEvent(mouseEvent, indexFor(compId)));
            }else if(compId==InteractiveBidAskConstants$InteractiveCompId.MID) {
                // Uses the mid price stored by the last updateCell; a halted or one-sided row
                // leaves it at its reset value.
                if(!Utils.isValid(midPrice)){
                    return;
                }
                optionTableModel.postEvent(new InteractiveBidAskGroupColumn$UserPriceClickedMouseEvent(mouseEvent, midPrice));
            }else if(compId == InteractiveBidAskConstants$InteractiveCompId.RULER){
                if(Utils.isValid(rulerPrice)) {
                    optionTableModel.postEvent(new InteractiveBidAskGroupColumn$UserPriceClickedMouseEvent(mouseEvent, rulerPrice));
                }
            }
        }
    }

    /**
     * Builds one cell's text, such as "1.25 x 300" from the two texts below, for column index 4 or
     * 5; other indices, a non-sparse model or fewer than two columns give null.
     */
    public static String buildCellText(TableContext model, Object appData, HeaderColumnGroup source, int colIdx) {
        String result = null;
        if(colIdx == 4 || colIdx == 5) {
            QuoteRow optionContract = (QuoteRow)appData;
            String midPrice = null;
            String bidText = null;
            String askText = null;
            int columnCount = model instanceof SparseTableContext?source.getColumns().size():0;
            if(columnCount>=2){
                // prepareColumns(3, 6) runs before the ticker columns are read; at least two
                // ticker columns are needed to continue.
                source.prepareColumns(3, 6);
                if(source.getTickerColumns().size()>=2){
                    // A yield line is added only for a non-empty contract whose attributes report
                    // a yield.
                    boolean askMid = !ContractInfo.isEmpty(optionContract.contract()) && optionContract.contract().attributes().hasYield();
                    switch (colIdx){
                        // Index 4 reads ticker column 0 and column 0, and index 5 reads ticker
                        // column 1 and column 2, with the matching yield text.
                        case 4:
                            askText = Utils.toText(source.getTickerColumns().get(0).getDisplayValue(optionContract));
                            bidText = Utils.toText(source.getColumns().get(0).getDisplayValue(optionContract));
                            if(askMid){
                                midPrice = YieldBidColumn.yieldText(optionContract, yieldContext(optionContract));
                            }break;
                        case 5:
                            askText = Utils.toText(source.getTickerColumns().get(1).getDisplayValue(optionContract));
                            bidText = Utils.toText(source.getColumns().get(2).getDisplayValue(optionContract));
                            if(askMid){
                                midPrice = YieldAskColumn.yieldText(optionContract, yieldContext(optionContract));
                            }break;

                    }
                }
            }
            // Both texts must be non-empty, otherwise the result stays null.
            if(Utils.isNotEmpty(bidText) && Utils.isNotEmpty(askText)){
                result = bidText + " x " +  askText;
                if(Utils.isNotEmpty(midPrice)) {
                    StringBuilder buffer = new StringBuilder(result);
                    appendHtmlLine(buffer, midPrice);
                    // The yield text is appended through appendHtmlLine, and all <p> separators
                    // are then stripped from the combined string.
                    result = buffer.toString().replaceAll("<p>", "");
                }
            }
        }
        return result;
    }

    /**
     * Resolves the panel part under the pointer; it returns NONE whenever isHighlightable rejects
     * the event or the panel has been destroyed.
     */
    private InteractiveBidAskConstants$InteractiveCompId resolveComponent(MouseEvent mouseEvent, Rectangle cellRect, PricesGroupColumn$EventColIdUsage usage){
        InteractiveBidAskConstants$InteractiveCompId result = InteractiveBidAskConstants$InteractiveCompId.NONE;
        if(isHighlightable(mouseEvent, usage, true)){
            if(panel == null){
                return result;
            }
            Rectangle panelBounds = panel.getBounds();
            Point mousePoint = mouseEvent.getPoint();
            // Converts the table point into panel coordinates: x loses the cell and panel offsets,
            // y only the cell offset.
            mousePoint.x -= (cellRect.x + panelBounds.x);
            mousePoint.y -= (cellRect.y);
            boolean midOrRuler = panel.isMidMode() || panel.isRulerMode();
            // In mid or ruler mode, within the sides area, only the middle half counts as MID.
            // With width 200 that is x 50 to 150; anywhere else clears the highlight.
            if (midOrRuler && mousePoint.y <= panel.getSidesPanel().getHeight()) {
                if(panel.isMidMode() && (mousePoint.x>=panelBounds.width*0.25&&mousePoint.x<=panelBounds.width*0.75)) {
                    return InteractiveBidAskConstants$InteractiveCompId.MID;
                }
                panel.clearHighlight();
                return result;
            }else if(panel.isBidAskMode()){
                // In bid/ask mode there is a 2 px dead zone on each side of the centre. With width
                // 200, x below 98 is BID, 98 to 102 is NONE and above 102 is ASK.
                if(mousePoint.x>=0&&mousePoint.x<=panelBounds.width && mousePoint.y<=panel.getSidesPanel().getHeight()){
                    if(mousePoint.x<((panelBounds.width)/2-2)){
                        return InteractiveBidAskConstants$InteractiveCompId.BID;
                    }else if(mousePoint.x <= (panelBounds.width)/2+2){
                        return result;
                    }else {
                        return InteractiveBidAskConstants$InteractiveCompId.ASK;
                    }
                }
            }

            // Below the sides area, highlight lookups ask the tick ruler, with y measured from the
            // ruler's top.
            if(usage == PricesGroupColumn$EventColIdUsage.HIGHLIGHT &&  mousePoint.y > panel.getSidesPanel().getHeight()){
                return panel.getTickRuler().hitTest(mousePoint.x, mousePoint.y - panel.getSidesPanel().getHeight());
            }
        }
        return result;
    }

    /**
     * Static test that decides whether pointer interaction may highlight or resolve parts; it
     * starts true and is only ever narrowed.
     */
    public static boolean isHighlightable(final MouseEvent me, final PricesGroupColumn$EventColIdUsage usage, final boolean onlyPricesGroupTable){
        boolean result = true;
        Component parent = me.getComponent().getParent();
        Component grandParent = parent != null ? parent.getParent() : null;
        // Pointer activity over a locked embedded ticket, found as the grandparent header cell's
        // content, is never highlightable.
        if(grandParent instanceof HeaderCell && ((HeaderCell)grandParent).content instanceof EmbeddedTicket){
            if(((EmbeddedTicket)((HeaderCell)grandParent).content).isLocked()){
                result = false;
            }
        }
        // The remaining checks apply only to events from a sparse table, using the contract of
        // that table's row.
        boolean isSparseTableComponent = me.getComponent() instanceof SparseTable;
        if(isSparseTableComponent){
            ContractInfo contract = ((SparseTableModel)((SparseTable)me.getComponent()).getModel()).getRow().contract();
            if(onlyPricesGroupTable){
                if(!PricesGroupSupport.isSupported(contract)){
                    result = false;
                }
            }
            if(result){
                // For highlighting, placeholder contracts are rejected. Frozen or stale quotes are
                // also rejected unless the highlight-disabled feature is on.
                if(usage==PricesGroupColumn$EventColIdUsage.HIGHLIGHT){
                    result = !ContractInfo.isPlaceholder(contract);
                    if(result){
                        QuoteState optionQuote = contract.quotes().get(KeepAlivePreference.AS_IS);
                        if(!appContext().features().isHighlightDisabled()){
                            if(optionQuote.isFrozen()){
                                result = false;
                            }else if(optionQuote.isStale()){
                                result = false;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * The bid (id 4) and ask (id 5) columns, in that order; the panel colours their prices.
     */
    List<Column> getSideColumns() {
        List<Column> result = new ArrayList<>(2);
        // getColumn yields null for an absent id or before columns exist, so either entry may be
        // null.
        result.add(getColumn(4));
        result.add(getColumn(5));
        return result;
    }

    /**
     * Looks the id up in the current sub-columns; null before setColumnIds has run.
     */
    protected Column getColumn(int columnId) {
        if(this.columns==null){
            return null;
        }
        return this.columns.findById(columnId);
    }

    /**
     * Replaces the whole sub-column set on each call, in argument order, skipping ids the registry
     * cannot create.
     */
    public void setColumnIds(Integer... columnIds) {
        TickerColumns columns = new TickerColumns();
        for (int columnId : columnIds) {
            Column column = TickerColumns.REGISTRY.create(columnId);
            if(column!=null){
                columns.add(column);
            }
        }
        this.columns = columns;
    }

    /**
     * Only the first call fills overlineColumns; later calls leave it untouched.
     */
    @Override
    public void setColumnIdsOnce(Integer... columnIds){
        TickerColumns columns = new TickerColumns();
        if(overlineColumns==null){
            for (int columnId : columnIds) {
                Column column = TickerColumns.REGISTRY.create(columnId);
                if(column!=null){
                    columns.add(column);
                }
            }
            overlineColumns = columns;
        }
    }

    /**
     * Renders each column into the cell with the table's current cell state. Only
     * PriceTextRenderer results are kept, so the list can be shorter than columns, which
     * updateCell checks. A non-sparse context is logged and yields null.
     */
    public static List<PriceTextRenderer> createRenderers(TableContext model, Object appData, List<Column> columns, Component cmn, boolean selected, boolean hasFocus) {
        SparseTable tbl = null;
        if(model instanceof SparseTableContext){
            tbl = ((SparseTableContext) model).getTable();
        }else {
            Utils.logError("Unexpected model:"+model);
            return null;
        }
        if(columns==null) {
            return null;
        }

        List<PriceTextRenderer> result = new ArrayList<>(columns.size());
        for (Column column : columns) {
            column.setCellState(((SparseTableContext) model).getCellState());
            Component comp = ((BidAskCellRenderer)cmn).render(tbl, model, CellKind.CONTENT, column, selected, hasFocus);
            if(comp instanceof PriceTextRenderer) {
                result.add((PriceTextRenderer) comp);
            }
        }
        return result;
    }

    /**
     * Collects the non-empty header tooltips of all sub-columns, separated as appendHtmlLine does.
     */
    protected String buildTooltipText(TableContext model) {
        StringBuilder result = new StringBuilder();
        for (Column column : columns) {
            String text = column.getHeaderTooltip(model);
            if(Utils.isNotEmpty(text)) {
                appendHtmlLine(result, text);
            }
        }
        return result.toString();
    }

    /**
     * Uses the double <p><p> separator between entries.
     */
    public static void appendHtmlLine(StringBuilder builder, String text) {
        appendParagraph(builder, text, false);
    }

    /**
     * Empty text adds nothing. A separator is written only when the builder already has content:
     * one <p> for newLine, two otherwise.
     */
    protected static void appendParagraph(StringBuilder builder, String text, boolean newLine){
        if (!Utils.isNotEmpty(text)) {
            return;
        }
        // only the closing tag is stripped; the appended text keeps a leading <html>
        String withoutHtmlStart = text.replaceFirst("<html>", "");
        String inner = text.replaceFirst("</html>", "");
        if(Utils.isNotEmpty(text)){
            // For builder "A" and text "<html>B</html>" with newLine false, the builder becomes
            // "A<p><p><html>B".
            int length = builder.length();
            if(length>0){
                if(newLine){
                    builder.append("<p>");
                }else {
                    builder.append("<p><p>");
                }
            }
            builder.append(inner);
        }
    }

    /**
     * Returns the position, counting price and default renderers only, of the renderer whose tick
     * dot is under the pointer, or -1. Empty contracts, a non-sparse model, a missing table or a
     * column not in the model all give -1.
     */
    public int findMouseOverTick(TableContext model, Object appData, MouseEvent mouseEvent, List<Component> columnRenderers, LayoutOrientation orientation, int appIndex) {
        int result = -1;
        if(ContractInfo.isEmpty(((QuoteRow)appData).contract())){
            return result;
        };
        if(columnRenderers == null || !(model instanceof SparseTableContext)){
            return result;
        }
        SparseTable table = ((SparseTableContext)model).getTable();
        if(table==null){
            return result;
        }
        int modelColIdx = table.getSparseModel().indexOf(this);
        if (modelColIdx < 0) {
            return result;
        }
        // Cell bounds under the pointer; each renderer's rectangle starts from this and is then
        // shifted.
        Rectangle cRect = table.getCellBounds(mouseEvent.getPoint(), true);
        int x = 0;
        int y = 0;
        int count = 0;
        for (Component renderer : columnRenderers) {
            if (renderer instanceof PriceTextRenderer) {
                PriceTextRenderer priceTextRenderer = (PriceTextRenderer) renderer;
                // calculate the bounds(x1, y1,x2, y2) of the Component on the table
                Rectangle rect = new Rectangle(cRect);
                // Only vertical or horizontal landscape is supported so far
                if (orientation == LayoutOrientation.VERTICAL) {
                    // Vertical layout stacks renderers, so the running height total is the offset.
                    rect.translate(0, y);
                }else if (orientation == LayoutOrientation.HORIZONTAL) {
                    Point p = renderer.getLocation();
                    boolean translated = false;
                    // In horizontal layout the renderer's location is converted into BidAskCellRenderer
                    // coordinates and its own size is used. Without that ancestor, the summed
                    // widths of earlier renderers serve as the x offset.
                    BidAskCellRenderer cellPanel = (BidAskCellRenderer) SwingUtilities.getAncestorOfClass(BidAskCellRenderer.class, priceTextRenderer);
                    if (cellPanel != null) {
                        // Converts the renderer's location into the cell panel's space and adopts
                        // the renderer's own size; y still comes from the renderer's raw location.
                        Point point = SwingUtilities.convertPoint(priceTextRenderer.getParent(), priceTextRenderer.getLocation(),
                                cellPanel);
                        rect.translate(point.x, p.y);
                        rect.setSize(priceTextRenderer.getSize());
                        translated = true;
                    }
                    if(!translated){
                        rect.translate(x, p.y);
                    }
                } else {
                    Utils.logError("Only vertical or horizontal calculation is supported so far");
                }
                // calculate if the mouse point(x,y) overlaps with the tick dots.
                boolean isMouseOverBidTickDot = priceTextRenderer.isMouseOverTickDot(mouseEvent, rect, true, appIndex);
                // The first match wins; appIndex is passed through to the renderer's dot test.
                if(isMouseOverBidTickDot){
                    result = count;
                    break;
                }
                count++;
            }else if(renderer instanceof DefaultTableCellRenderer){
                // Default renderers advance the count without being tested; any other component
                // moves the offsets but not the count.
                count++;
            }
            y += renderer.getHeight();
            x += renderer.getWidth();
        }
        return result;
    }

    /**
     * Maps a tick-dot state to tooltip text for the sub-column at the given index. It is null when
     * tick dots are off, the index is out of range, or the column's render hint is no
     * TickDotSource.
     */
    public String buildTickText(TableContext model, Object appData, MouseEvent mouseEvent, int column) {
        String result = null;
        boolean isBookViewOrTableView = appContext().settings().tickDots().isEnabled();
        if(!isBookViewOrTableView || column<0){
            return result;
        }
        if(column<getColumns().size()) {
            Column col = getColumns().get(column);
            Object obj = col.getRenderHint();
            if(!(obj instanceof TickDotSource)) {
                return null;
            }
            // appData must also be TickDotData; the checks run in order: blinking, active for this
            // column, red, then colour.
            TickDotData tickDot = (TickDotData) appData;
            boolean isBlinking = tickDot.isBlinking();
            if(isBlinking){
                result = TagType.TICK_DOT_BLINKING.text();
            }else if(tickDot.isActive(col)) {
                boolean isRed = tickDot.isRed();
                result = TooltipTexts.tickDotText(isRed);
            }else if(tickDot.isRed()) {
                result = TooltipTexts.tickDotText(tickDot.isRed());
            }else {
                boolean blinkColorIsNullOrThemeColored = false;
                ColorPair colorPair = PriceTextRenderer.getColorPairInstance();
                ((TickDotColumn)col).applyColors(colorPair, tickDot);
                if(colorPair.getForeground()==null) {
                    blinkColorIsNullOrThemeColored = true;
                }else {
                    Layout layout = layout();
                    if(layout!=null) {
                        if(Utils.same(layout.tickUpColor(), colorPair.getForeground())){
                            result = TagType.TICK_DOT_UP.text();
                        }else if(Utils.same(Palette.TICK_HIGHLIGHT, colorPair.getForeground())){
                            result = TagType.TICK_DOT_HIGHLIGHT.text();
                        }else if(Utils.same(layout.tickDownColor(), colorPair.getForeground())){
                            result = TagType.TICK_DOT_DOWN.text();
                        }else if(Utils.same(layout.tickNeutralColor(), colorPair.getForeground())
                                || Utils.same(layout.tickDefaultColor(), colorPair.getForeground())){
                            // Neutral or default tick colours, like a null foreground, produce no
                            // text.
                            blinkColorIsNullOrThemeColored = true;
                        }
                    }
                }
                // Any other non-null colour that matched nothing falls back to the default dot
                // text.
                if(result==null && !blinkColorIsNullOrThemeColored){
                    result = TagType.TICK_DOT_DEFAULT.text();
                }
            }
        }
        return result;
    }

    /**
     * Handles only sparse-table events: it takes the cell under the pointer, shifts it right by
     * the row indent when rows are indented, and then resolves the part.
     */
    private InteractiveBidAskConstants$InteractiveCompId resolveComponentId(MouseEvent mouseEvent, PricesGroupColumn$EventColIdUsage usage) {
        InteractiveBidAskConstants$InteractiveCompId result = InteractiveBidAskConstants$InteractiveCompId.NONE;
        Component comp = mouseEvent.getComponent();
        if(!(comp instanceof SparseTable)) {
            return  result;
        }
        SparseTable table = (SparseTable)mouseEvent.getComponent();
        Point point = mouseEvent.getPoint();
        int col = table.columnAtPoint(point);
        int row = table.rowAtPoint(point);
        Rectangle bounds = table.getCellRect(row, col, false);
        if(table.isRowIndented()){
            int offset = table.getRowIndent(row, 0);
            bounds.x += offset;
        }
        result = resolveComponent(mouseEvent, bounds, usage);
        return result;
    }

    /**
     * Moving the pointer is handled exactly like entering.
     */
    @Override public void onMouseMoved(QuoteRow optionContract, MouseEvent mouseEvent) {
        onMouseOver(optionContract, mouseEvent);
    }

    /**
     * Resets the hover to NONE (which also clears pressed) and removes the panel highlight.
     */
    @Override public void onMouseLeft(QuoteRow optionContract, MouseEvent mouseEvent) {
        setHoverState(InteractiveBidAskConstants$InteractiveCompId.NONE, mouseEvent);
        panel.clearHighlight();
    }

    /**
     * Re-resolves the part on every call; setHoverState then triggers a redraw.
     */
    @Override public void onMouseOver(QuoteRow optionContract, MouseEvent mouseEvent) {
        InteractiveBidAskConstants$InteractiveCompId compId = resolveComponentId(mouseEvent, PricesGroupColumn$EventColIdUsage.HIGHLIGHT);
        setHoverState(compId, mouseEvent);
    }

    /**
     * The stored event is what the wand popup later positions against.
     */
    @Override public void onMousePressed(QuoteRow optionContract, MouseEvent mouseEvent) {
        mousePressed = true;
        lastMouseEvent = mouseEvent;
    }

    @Override public void onMouseReleased(QuoteRow optionContract, MouseEvent mouseEvent) {
        mousePressed = false;
    }

    /**
     * Drags matter only over the ruler; hover is re-resolved and pressed is cleared, so the cell
     * shows the mouseover state instead of reopening the wand.
     */
    @Override
    public void onMouseDragged(QuoteRow optionContract, MouseEvent mouseEvent) {
        if(hoverComponent != InteractiveBidAskConstants$InteractiveCompId.RULER){
            return;
        }
        onMouseOver(optionContract, mouseEvent);
        mousePressed = false;
    }

    /**
     * Pressed state is dropped only when the hovered part changes. A table data change is fired on
     * every sparse-table event, so updateCell redraws the new status.
     */
    private void setHoverState(InteractiveBidAskConstants$InteractiveCompId compId, MouseEvent mouseEvent){
        if(hoverComponent != compId){
            hoverComponent = compId;
            mousePressed = false;
        }
        Component comp = mouseEvent.getComponent();
        if(!(comp instanceof SparseTable)) {
            return;
        }
        SparseTable table = (SparseTable)mouseEvent.getComponent();
        table.getSparseModel().fireTableDataChanged();
    }

    /**
     * Package-level access to the flag that gates adjuster queuing in updateCell.
     */
    static AtomicBoolean getRepaintScheduled(InteractiveBidAskGroupColumn instance) {
        return instance.repaintScheduled;
    }
    static {
        setGuardLevel(90);
    }
    private static java.lang.Exception passThrough(java.lang.Exception throwable) { return throwable; }
    public static int guardState() { return guardLevel; }
    public static void setGuardLevel(int level) { InteractiveBidAskGroupColumn.guardLevel = level; } public static int guardCheck() {return guardState() == 0 ? 46 : 0; }private static int guardLevel;
    private static <X extends Throwable> RuntimeException rethrowUnchecked(Throwable x) throws X { throw (X) x; }
}
