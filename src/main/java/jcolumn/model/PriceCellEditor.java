/*
 * Edits the price of an order shown in a table row through a combo box with a hot list of bid, ask
 * and mid entries. initialize builds the combo and its model once. configureHotList then prepares
 * the shared combo for each row being edited: it stores the row's order in currentOrder, derives a
 * starting price and fills the choices, hot list and wand provider. setValue turns the entered
 * text into a market, VWAP, cleared or parsed limit price on the order. currentOrder is shared
 * with installPriceListener and refreshHotList, which attach a quote listener and rebuild the hot
 * list until releasePriceListener detaches it.
 */
package jcolumn.model;

import feature.fx.cell.QuoteLinkedTable;
import feature.fx.cell.QuoteModel;
import feature.fx.cell.PriceCalculator;
import feature.fx.order.FxOrderRow;
import feature.fx.order.FxOrders;
import feature.mainwin.MainWindow;
import feature.market.efp.EfpPricing;
import feature.messages.MessageKeys;
import feature.performance.portfolio.trades.AccountData;
import feature.tradeatsettlement.NavPriceFormatter;

import norrivio.attribs.Volatility;
import norrivio.attribs.combo.LeginPrio;
import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.holder.SideHolder;
import norrivio.attribs.scale.UseParentTradePrice;
import norrivio.attribs.slb.SLBOrderTypeEnum;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import jbasket.BasketOrder;

import jclient.Record;
import jclient.Instrument2;
import jclient.PriceRecord;
import jclient.OptionQuote;
import jclient.OpenOrder;
import jclient.Position;
import jclient.PositionModel;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordListener;
import jclient.record.PriceData;

import jcolumn.CellDecorator;
import jcolumn.PriceChoices;
import jcolumn.wand.PriceWandProvider;

import jfix.FixCrossType;
import jfix.SecurityType;

import cybezo.InstrumentLinks;

import jibtypes.OrderKind;
import jibtypes.OrderType.OrderPriceType;

import jmarketrules.MarketRules;
import jmarketrules.PriceWheelIncrement;
import jmarketrules.TickRules;

import belvalio.IPriceFormatter;

import jtable.basic.BranchFlags;
import jtable.row.RowNode;

import veldaren.DialogUtils;
import veldaren.JTSCellEditor;
import veldaren.JTSCombo;
import veldaren.table.HotListModel;
import veldaren.table.WandSettings;

import jutils.Log;

import optionmodel.order.OptionOrders;

import jclient.PortfolioRow;

import trader.common.InvalidValue;
import trader.common.PnLCalculations;
import trader.common.TraderException;
import trader.common.data.table.TraderDataTableRow;
import trader.common.document.DocumentFactory;
import trader.common.tag.TagType;
import trader.order.OrderPriceRoundingStrategy;
import trader.order.proc.AttributeSource;

/**
 * Here we implement a table cell using JTSCombo.
 */
public class PriceCellEditor extends AbstractColumnEditor {

    /**
     * Column ids that should get hidden, if this column is visible.
     */
    private static final Collection<Integer> hiddenColumnIds = Log.toCollection(//
            new Integer[] { 3220 });

    /**
     * Hot list combo box.
     */
    private JTSCombo<PriceHotListItem> hotListCombo;

    /**
     * Hot list model for combo box.
     */
    private HotListModel<PriceHotListItem> hotListModel;

    /**
     * Current order that is edited.
     */
    private OpenOrder currentOrder;

    /**
     * Listener for price updates of the current order's instrument.
     */
    private RecordListener priceListener = null;

    /**
     * Whether the popup listener has been added to the hot list combo.
     */
    private boolean popupListenerAdded = false;

    /**
     * Gives subclasses the combo; the field stays null until initialize assigns it.
     */
    protected JTSCombo<PriceHotListItem> getHotListCombo() {
        return hotListCombo;
    }

    /**
     * This constructor creates no combo or model itself; initialize does that.
     */
    public PriceCellEditor(PriceColumnHost column) {

        super(column);
    }

    /**
     * Detaches the quote listener from the record of the current order's instrument and clears the
     * field, so installPriceListener can register a new one. It returns early and leaves the field
     * as it is when there is no listener, the order is empty or its instrument is unresolved.
     */
    public void releasePriceListener() {

        if (this.priceListener == null) {
            return;
        }

        if (OpenOrder.isEmpty(this.currentOrder)) {
            return;
        }

        if (Instrument2.isUnresolved(this.currentOrder.getInstrument())) {
            return;
        }

        final Instrument2 i = this.currentOrder.getInstrument();
        i.getRecord().removeListener(this.priceListener);
        // Clearing the field lets the next installPriceListener call register a fresh listener.
        this.priceListener = null;
    }

    /**
     * Only decorates the editor component from the position's instrument; the table and the
     * selection and text-select flags are not used.
     */
    @Override
    public void setValue(final BranchFlags table, final Position position, final Component editor, final boolean isSelected, final boolean textSelectEnabled) {

        CellDecorator.decorate(editor, position.getInstrument());
    }

    /**
     * Activates the editor component through the column for orders with a limit price and for
     * MARKET, PRICELESS and VWAP kinds. Locked, price-locked and volatility orders return before
     * activation, and any other kind falls through without activation.
     */
    @Override
    public void setEditor(final Position row, final boolean isSelected, final Component editor) {

        final OpenOrder order = getColumn().getOrder(row);

        // A missing order is treated as kind NONE, so the kind checks below run without a further
        // null check.
        final OrderKind type = (order == null) ? OrderKind.NONE : order.getOrderKind();

        if (order != null && (order.isLocked() || order.getOrderKind().isVolatility() || order.isPriceLocked())) {
            return;
        }

        if (type.hasLimitPrice(order) || OrderKind.MARKET == type || OrderKind.PRICELESS == type) {
            getColumn().activate(editor);
            return;
        }

        // VWAP has its own branch but gets the same activation as the price-bearing kinds above.
        if (OrderKind.VWAP == type) {
            getColumn().activate(editor);
            return;
        }

    }

    /**
     * Combines the described limit price with the described aux price, adding the aux part only
     * when its text differs. When no price text results, it falls back to the editor value.
     */
    @Override
    public String getToolTip(final BranchFlags table, final Position row, final MouseEvent event) {

        final OpenOrder order = getColumn().getOrder(row);

        // Tables that are QuoteLinkedTable show the quote tooltip for orders FxOrders does not
        // support, before the null check below.
        if ((table instanceof QuoteLinkedTable) && !FxOrders.isSupported(order)) {
            return QuoteModel.getTooltip(order);
        }

        if (order == null) {
            return null;
        }

        // Both descriptions are requested with the row's inversion flag, so they follow the row's
        // price direction.
        final String tt = order.describePrice(true, true, row.isInverted());

        // qt stays null when there is no price description, which sends the tooltip to the editor
        // value fallback at the end.
        String qt = (tt != null) ? TagType.PRICE.text(":") + " " + tt : null;
        final String qt2 = order.describeAuxPrice(true, row.isInverted());

        if (Log.isNotEmpty(qt)) {
            if (qt2 != null) {

                // Aux price is appended only when its text differs from the price text. For
                // example, price 1.25 with aux 1.25 yields just the price part.
                if (!Log.areEqual(tt, qt2)) {
                    qt += " " + TagType.AUX_PRICE.text(":") + " " + qt2;
                }
            }
        }

        // With no price text, the unformatted editor value (for example MARKET for market orders)
        // becomes the tooltip.
        return Log.isEmpty(qt) ? Log.asString(getEditorValue(row)) : qt;
    }

    /**
     * Registers a listener on the record of the current order's instrument. It needs currentOrder
     * to be non-empty with a resolved instrument, which configureHotList checks before it calls
     * this method.
     */
    private void installPriceListener() {

        // Installs at most once until releasePriceListener clears the field; a popup listener is
        // added only once, with the first price listener.
        if (this.priceListener != null) {
            return;
        }

        // The listener is given this editor; refreshHotListFor and comboOf exist for that kind of
        // caller.
        this.priceListener = new PriceChangeListener(this);

        this.currentOrder.getInstrument().getRecord().addListener(this.priceListener, 6);

        // popupListenerAdded is not reset by releasePriceListener, so the popup listener is added
        // once for the editor's lifetime.
        if (!this.popupListenerAdded) {
            this.hotListCombo.hotListPopup().addListener(new HotListPopupListener(this));
            this.popupListenerAdded = true;
        }
    }

    /**
     * Rebuilds the bid, ask and mid hot list for the current order once a quote carries both
     * sides. It is skipped when the combo's hot list already contains bid and ask entries.
     */
    private void refreshHotList(final PriceRecord rec) {

        if (this.hotListCombo.isHotlistContainBidAsk()) {
            return;
        }

        // The record is cast to OptionQuote, so a caller passing any other PriceRecord gets a
        // ClassCastException.
        final PriceData hpr = ((OptionQuote) rec).getCurrentPriceData();

        // Checks both sides on the passed record, but buildHotListEntries then reads the quote
        // again from the instrument record, not from rec.
        if (!hpr.hasBid() || !hpr.hasAsk() || OpenOrder.isEmpty(this.currentOrder) || Instrument2.isUnresolved(this.currentOrder.getInstrument())) {
            return;
        }

        // The bid rule goes to prepareHotList, while buildHotListEntries formats the entries with
        // the order's ask rule.
        final MarketRules mr = this.currentOrder.getBidRule();

        final List<PriceHotListItem> entries = buildHotListEntries(this.currentOrder);

        this.hotListCombo.refresh(this.hotListCombo.prepareHotList(entries, mr, this.currentOrder.getInstrument()));
    }

    /**
     * Runs its checks in sequence, and any failing one makes the cell read-only: order present
     * with a resolved instrument, a price-bearing kind, modifiable state, not an SLB close, parent
     * editable, price not frozen, parent trade price allowing edits, not price-locked.
     * Non-volatility orders are then editable. Volatility orders are editable only when volatility
     * editing is allowed or volatility is not locked.
     */
    @Override
    public boolean isEditable(final BranchFlags table, final Position row) {

        final OpenOrder order = getColumn().getOrder(row);

        if (OpenOrder.isEmpty(order) || Instrument2.isUnresolved(order.getInstrument())) {
            return false;
        }

        // Market orders pass even without a limit price, because setValue can turn them into limit
        // orders once a price is entered.
        if (order.getOrderKind() != OrderKind.MARKET && !order.getOrderKind().hasLimitPrice(order) && !OptionOrders.isPriceEditable(order)) {
            return false;
        }

        if (!order.getState().isModifiable()) {
            return false;
        }

        if (order.getSlbAttributes().getOrderType() == SLBOrderTypeEnum.CLOSE) {
            return false;
        }

        if (order.hasParentOrder() && !order.isParentEditable()) {
            return false;
        }

        if (order.isPriceFrozen()) {
            return false;
        }

        if (!UseParentTradePrice.allowsPriceEdit(order)) {
            return false;
        }

        if (order.isPriceLocked()) {
            return false;
        }

        if (!order.getOrderKind().isVolatility()) {
            return true;
        }

        if (order.isVolatilityEditable()) {
            return true;
        }

        if (!order.getAttributes().isVolatilityLocked()) {
            return true;
        }

        return false;
    }

    /**
     * Creates the combo, a PriceHotList model bound to this editor and combo, and a document from
     * DocumentFactory. It then wraps the combo in a JTSCellEditor that becomes this editor's
     * component.
     */
    @Override
    protected void initialize() {

        this.hotListCombo = new JTSCombo<PriceHotListItem>();

        this.hotListModel = new PriceHotList(this, this.hotListCombo);

        this.hotListCombo.setDocument(DocumentFactory.create(4, false));
        this.hotListCombo.initHotList(this.hotListModel);
        this.setEditor(new JTSCellEditor(this.hotListCombo));
    }

    /**
     * Each fetch of the cell editor resets the combo's mouse-wheel step to a PriceWheelIncrement
     * built for this row. The single combo is reused across rows, so the step follows the row
     * being edited.
     */
    @Override
    public TableCellEditor getCellEditor(final BranchFlags table, final Position row) {
        TableCellEditor ed = super.getCellEditor(table, row);

        this.hotListCombo.scrollWheelIncrementProcessor(new PriceWheelIncrement(row, getColumn(), true));

        return ed;
    }

    /**
     * @param pos
     * @return suited bid market rule for given position.
     */
    private MarketRules getBidMarketRule(final Position pos) {

        return this.getMarketRule(pos, true);
    }

    /**
     * @param pos
     * @return suited ask market rule for given position.
     */
    private MarketRules getAskMarketRule(final Position pos) {

        return this.getMarketRule(pos, false);
    }

    /**
     * @param pos
     * @param isBid
     * @return bid- or ask market rule for given row
     */
    public MarketRules getMarketRule(final Position pos, final boolean isBid) {

        final OpenOrder order = getColumn().getOrder(pos);
        // Empty orders and placeholder instruments give no rule. configureHotList and setValue
        // then use DEFAULT for the template editor contract, or log and stop.
        if (OpenOrder.isEmpty(order) || Instrument2.isPlaceholder(pos.getInstrument())) {
            return null;
        }

        boolean bid = isBid;

        MarketRules mr = bid ? order.getBidRule() : order.getAskRule();

        if (mr != null) {
            final RowNode nr = pos.getNode();
            // Rule substitution happens only for rows in the group named Blotter Cross Orders
            // whose rule is not already DEFAULT.
            if (nr != null && nr.getGroup() != null && "Blotter Cross Orders".equals(pos.getNode().getGroup().getName()) && (mr != MarketRules.DEFAULT)) {

                /* Only for blotter cross orders */
                if (order.getAttributes().getCrossType() == FixCrossType.BLOTTER_CROSS) {

                    Instrument2 i = order.getInstrument();

                    final boolean isOpt = i.isOption();
                    // A STANDARD tick rule becomes OPTION_DEFAULT for options and DEFAULT
                    // otherwise; for example, a STANDARD rule on a non-option blotter cross
                    // becomes DEFAULT. Other kinds are looked up in the market rule cache by conid
                    // and by the symbol, with the option suffix appended for options.
                    if (isOpt && Log.areEqual(mr.getKind(), TickRules.STANDARD)) {

                        mr = MarketRules.OPTION_DEFAULT;
                    } else if (!i.isOption() && Log.areEqual(mr.getKind(), TickRules.STANDARD)) {

                        mr = MarketRules.DEFAULT;
                    } else {
                        // Use the market rule registered for the contract.
                        mr = getContext().getMarketRuleCache().find(i.getConid(), i.getSymbol()
                                + (!i.isOption() ? "" : i.getOptionSuffix()));
                    }
                }
            }
        }

        return mr;
    }

    /**
     * Prepares the shared combo for the given row. It picks a reference market rule, derives a
     * starting price, then sets choices and the hot list, and adds a wand provider when wands are
     * enabled.
     */
    @Override
    public void configureHotList(final BranchFlags table, final Position row, final Component e, final boolean isSelected) {
        // currentOrder is set before any early return, so the listener methods work on the most
        // recently configured row.
        currentOrder = getColumn().getOrder(row);
        final OpenOrder order = currentOrder;

        // The watermark is cleared on every call, even when the method returns early below.
        this.hotListCombo.watermark(null);

        if (OpenOrder.isEmpty(order) || Instrument2.isUnresolved(row.getInstrument())) {
            return;
        }

        // An editor contract's bid rule takes precedence over the row's own rule.
        final MarketRules mr = order.hasEditorContract() ? order.getEditorContract().getBidRule()
                : getBidMarketRule(row);
        /* Template editor contracts fall back to the default market rule */
        MarketRules refMr = mr;
        // Only the template editor contract falls back to DEFAULT. Any other missing rule is
        // logged and the combo gets no new choices.
        if ((refMr == null) && (order.getEditorContract() == Instrument2.TEMPLATE)) {
            refMr = MarketRules.DEFAULT;
        } else if (refMr == null) {
            Log.err("Not template EC and no mkt rule:" + order);
            return;
        }

        // The editor value is text such as MARKET or a price, or empty. price starts at
        // Double.MAX_VALUE, the value this code uses for "no price", so choices are built without
        // one when none can be derived.
        String value = (String) getEditorValue(row);
        double price = Double.MAX_VALUE;
        if (Log.isEmpty(value)) {
            if (row.isOrderRow() && !Instrument2.isPlaceholder(row.getInstrument())) {
                final PriceData record = row.getInstrument().getRecord().getRecord(KeepAlivePreference.AS_IS).getCurrentPriceData();

                // use mid when both sides are quoted
                final double bp = (record.hasAsk() && record.hasBid()) ? (record.getAsk() + record.getBid()) / 2.0
                        : (row.getInstrument().isPercentPriced() ? (Double.MAX_VALUE) : record.getPrice(Record.PriceUsage.PRICE_ORDER));
                // Takes the mid when both sides are quoted; for example, bid 10.00 and ask 10.10
                // give 10.05 before normalisation. Otherwise it takes the order-usage price, and
                // percent-priced instruments get Double.MAX_VALUE.
                price = refMr.normalize(bp);

                // Percent-priced instruments with no valid normalised price start at 100.0.
                if (row.getInstrument().isPercentPriced() && !Log.isValid(price)) {
                    price = 100.0;
                }
            }
        } else {
            // The quote is read here as well, so that a listener is attached while the quote is
            // not live and has no ask.
            final OptionQuote quote = row.getInstrument().getRecord().getRecord(KeepAlivePreference.AS_IS);
            final PriceData record = quote.getCurrentPriceData();

            if (!quote.isLive() && !record.hasAsk()) {
                installPriceListener();
            }

            // MARKET text uses the same mid-or-order-price rule as the empty case above.
            if (value.equals("MARKET")) {
                final double bp = (record.hasAsk() && record.hasBid()) ? (record.getAsk() + record.getBid()) / 2.0
                        : (row.getInstrument().isPercentPriced() ? (Double.MAX_VALUE) : record.getPrice(Record.PriceUsage.PRICE_ORDER));
                price = refMr.normalize(bp);
            } else if (row.getInstrument().isNavPriced()) {
                // NAV-priced text is parsed and then reformatted, so value holds the normalised
                // NAV text that is passed to setChoices.
                price = refMr.parseNav(value, row.getInstrument(), NavPriceFormatter.INSTANCE, false);
                this.hotListCombo.enableIfTextExists(true);
                value = NavPriceFormatter.INSTANCE.format(price, refMr);
            } else {
                // Any other text is parsed against the order with the reference rule.
                price = refMr.parseForOrder(value, order, false);
            }
        }

        this.hotListCombo.setChoices(PriceChoices.build(order, refMr, price, false,
                !(table instanceof AccountData), getColumn().getChoiceMode(table)), value);

        CellDecorator.decorate(e, order.getInstrument());

        // Rebuilds the hot list for this row; non-order rows get the popup disabled instead.
        setHotListFor(this.hotListCombo, row);

        // Wand values require the wand setting. FX rows in FIXED price mode return here, so no new
        // wand provider is set for them.
        if (!WandSettings.isEnabled()) {
            return;
        }
        if (row instanceof FxOrderRow) {
            final FxOrderRow fxPos = (FxOrderRow) row;
            if (fxPos.getPriceMode() == PriceCalculator.FIXED) {
                return;
            }
        }
        // The wand provider gets the same derived price and reference rule as the choices.
        this.hotListCombo.wandValuesProvider(new PriceWandProvider(price, refMr, hotListCombo, order));
    }

    /**
     * Returns at most three entries, in the order BID, ASK, MID, each formatted with the order's
     * ask rule. The order's own quote is used unless it has neither side or the instrument is of
     * LINKED type, linked quotes are enabled, and the linked front instrument has at least one
     * side.
     */
    private static List<PriceHotListItem> buildHotListEntries(final OpenOrder order) {

        final List<PriceHotListItem> entries = new ArrayList<PriceHotListItem>(3);
        final MarketRules mr = order.getAskRule();
        final Instrument2 instrument = order.getInstrument();
        final OptionQuote quote = instrument.getRecord().getRecord(KeepAlivePreference.AS_IS);
        // The side is used only to round the mid price.
        final char side = SideHolder.getSide(order, order.getAttributes());
        Instrument2 i = instrument;
        PriceData pr = quote.getPriceDataFor(quote.getPriceMode());
        if (((!pr.hasBid() && !pr.hasAsk()) || (instrument.getSecurityType() == SecurityType.LINKED))
                && getContext().getMarketData().getLinkedQuotes().isEnabledFor(instrument)) {
            final Instrument2 front = InstrumentLinks.getLinkedInstrument(instrument);
            if (front != null) {
                final OptionQuote fq = front.getRecord().getRecord(KeepAlivePreference.AS_IS);
                final PriceData fpr = fq.getPriceDataFor(fq.getPriceMode());
                // The front instrument replaces the order's own instrument only when it has a bid
                // or an ask, so the formatter below also comes from it.
                if (fpr.hasBid() || fpr.hasAsk()) {
                    i = front;
                    pr = fpr;
                }
            }
        }

        // The price formatter belongs to whichever instrument supplied the quote, own or linked.
        final IPriceFormatter pf = i.getOrderDefault().getPriceFormatter();

        if (pr.hasBid()) {
            // Bid uses key '1' and ask uses key '2' in getRoundedPrice, each rounded with the more
            // aggressive strategy for that key.
            final String bidAsk = mr.format(getRoundedPrice(mr, pr, '1'), i, pf);
            if (Log.isNotEmpty(bidAsk)) {
                entries.add(new PriceHotListItem(TagType.BID.text().toUpperCase(), bidAsk));
            }
        }

        if (pr.hasAsk()) {
            final String ask = mr.format(getRoundedPrice(mr, pr, '2'), i, pf);
            if (Log.isNotEmpty(ask)) {
                entries.add(new PriceHotListItem(TagType.ASK.text().toUpperCase(), ask));
            }
        }

        if (pr.hasAsk()) {
            if (pr.hasBid()) {
                // Averages the already rounded bid and ask, then rounds less aggressively for the
                // order's side. For example, rounded 1.10 and 1.15 average 1.125, which that
                // rounding turns into one of its neighbouring ticks.
                final String midprc = mr.format(mr.round(
                        (getRoundedPrice(mr, pr, '1') + getRoundedPrice(mr, pr, '2')) / 2.0,
                        OrderPriceRoundingStrategy.LESS_AGGRESSIVE.round(side)), i, pf);
                if (Log.isNotEmpty(midprc)) {
                    entries.add(new PriceHotListItem(TagType.MID.text().toUpperCase(), midprc));
                }
            }
        }
        return entries;
    }

    /**
     * Non-order rows get the hot list popup disabled; order rows delegate to setHotList with
     * helpful-only entries.
     */
    protected void setHotListFor(JTSCombo<PriceHotListItem> hotList, final Position row) {
        if (!row.isOrderRow()) {
            hotList.enableHotListPopup(false);
        } else {
            OpenOrder order = row.getOrder();
            PriceCellEditor.setHotList(hotList, order);
        }
    }

    /**
     * Same as calling the three-argument form with showHelpfulOnly true, which builds the bid, ask
     * and mid entries.
     */
    public static void setHotList(JTSCombo<PriceHotListItem> hotList, final OpenOrder order) {

        setHotList(hotList, order, true);
    }

    /**
     * With an ask rule, enables the popup and installs the prepared entries; without one, it
     * disables the popup. Empty orders leave the combo untouched. With showHelpfulOnly false or a
     * placeholder instrument, an empty list goes to prepareHotList.
     */
    public static void setHotList(JTSCombo<PriceHotListItem> hotList, final OpenOrder order, boolean showHelpfulOnly) {

        if (OpenOrder.isEmpty(order)) {
            return;
        }
        MarketRules mr = order.getAskRule();

        if (mr != null) {

            final Instrument2 i = order.getInstrument();

            List<PriceHotListItem> hotListEntries = new ArrayList<PriceHotListItem>(3);

            if (showHelpfulOnly && (!Instrument2.isPlaceholder(i))) {

                hotListEntries = buildHotListEntries(order);
            }
            hotList.enableHotListPopup(true);

            final List prepared = hotList.prepareHotList(hotListEntries, mr, i);
            // The initial selection is taken from the prepared list.
            hotList.setHotList(prepared, PriceHotListItem.selectionOf(prepared));
        } else {
            hotList.enableHotListPopup(false);
        }
    }

    /**
     * Key '1' rounds the bid and key '2' rounds the ask, each with the more aggressive strategy
     * for that key. Any other key logs an error and returns 0.0.
     */
    private static double getRoundedPrice(final MarketRules mr, final PriceData quote, final char cacheKey) {
        if (cacheKey == '1') {

            return mr.round(quote.getBid(), OrderPriceRoundingStrategy.MORE_AGGRESSIVE.round('1'));

        } else if (cacheKey == '2') {

            return mr.round(quote.getAsk(), OrderPriceRoundingStrategy.MORE_AGGRESSIVE.round('2'));

        } else {
            Log.err("Unhandled side when calling getRoundedPrice for " + cacheKey);
            return 0.0;
        }
    }

    /**
     * Unformatted text of the row's price; configureHotList and the tooltip fallback read it.
     */
    @Override
    public Object getEditorValue(final Position row) {

        return getValue(row, false);
    }

    /**
     * Portfolio rows and FX rows supply their own price text. Other rows return null without an
     * order and MARKET for market orders. Otherwise they use the editor contract's first-in leg
     * value, or the order's price text unless its kind suppresses the price, in which case it
     * stays null.
     */
    private Object getValue(final Position pos, final boolean formatted) {

        String price = null;

        /* it might be possible that given row is no order row */
        final OpenOrder order = getColumn().getOrder(pos);

        if (pos instanceof PortfolioRow) {
            price = ((PortfolioRow) pos).getPriceText();

        } else if (pos instanceof FxOrderRow) {
            final FxOrderRow fxPos = (FxOrderRow) pos;
            price = fxPos.getPriceText(formatted);
        } else {

            if (order == null) {
                return price;
            }

            /* ordertype is MKT - bypass all */
            if (order.getOrderKind() == OrderKind.MARKET) {
                return "MARKET";
            }

            if (order.hasEditorContract()) {

                Instrument2 i = order.getEditorContract();
                price = i.getBidRule().formatPrice(order.getLegValue(LeginPrio.Type.FIRST_IN), i);

            } else if (!OrderKind.suppressesPrice(order.getOrderKind())) {
                price = order.getPriceText(formatted, pos.isInverted());
            }
        }

        // Runs for every row type, portfolio and FX rows included. A net-priced basket order with
        // a defined net price has its text replaced by that price, formatted with the ask rule.
        if (order instanceof BasketOrder) {

            final BasketOrder bsOrder = (BasketOrder) order;

            if (bsOrder.isNetPriced()) {

                final double comm = bsOrder.getNetPrice();

                if (Log.isDefined(comm)) {

                    price = order.formatPrice(comm, getAskMarketRule(pos), pos.isInverted());
                }
            }
        }
        return price;
    }

    /**
     * Formatted counterpart of getEditorValue, used as the displayed value.
     */
    @Override
    public Object getValue(final Position pos) {

        return getValue(pos, true);
    }

    /**
     * The same fixed collection is returned for every row.
     */
    @Override
    public Collection<Integer> getHiddenColumnIds(final Position pos) {

        return hiddenColumnIds;
    }

    /**
     * Empty and market orders sort at Double.MAX_VALUE, after any finite price in ascending order.
     * Inverted rows negate set prices, so 1.25 sorts as -1.25, while an unset price is not
     * negated.
     */
    @Override
    public double getSortValue(final Position pos) {
        final OpenOrder order = getColumn().getOrder(pos);
        if (OpenOrder.isEmpty(order)) {
            return (Double.MAX_VALUE);
        }

        if (order.getOrderKind() == OrderKind.MARKET) {
            return (Double.MAX_VALUE);
        }

        final double basePrice = order.hasEditorContract() ? order
                .getLegValue(LeginPrio.Type.FIRST_IN) : order.getLimitPrice();

        return (pos.isInverted() && Log.isSet(basePrice)) ? -basePrice : basePrice;
    }

    /**
     * Applies entered text to the order. Read-only cells show a warning. Blank input may make the
     * order a market order, and MARKET and VWAP switch the kind. Empty text clears the price,
     * applies a default or flags it as required. Other text is parsed, checked and written as a
     * limit or leg price, followed by tracker, trigger, row and volatility updates.
     */
    @Override
    public void setValue(final BranchFlags table, final Position row, final Object value) {

        if (!isEditable(table, row)) {
            showWarning();
            return;
        }

        final String text = toText(value);
        final OpenOrder order = getColumn().getOrder(row);
        // hasEditorContract decides throughout whether the price goes to the first-in leg or to
        // the limit price.
        final boolean hasEditorContract = order.hasEditorContract();

        MarketRules mr = hasEditorContract ? order.getEditorContract().getAskRule() : getAskMarketRule(row);
        // Blank input becomes a market order only when the order allows market and the
        // empty-price-as-market preference is on. Processing still continues to the rule check and
        // the empty-text branch below.
        boolean isBid = Log.isBlank(value);
        isBid = isBid && order.isMarketAllowed() && getContext().getPreferences().isEmptyPriceMarket();
        if (isBid) {
            order.setLimitPrice(Double.MAX_VALUE);
            order.setOrderKind(OrderKind.MARKET);
        }

        /* Template editor contracts fall back to the default market rule */
        if ((mr == null) && (order.getEditorContract() == Instrument2.TEMPLATE)) {
            // Same template fallback as configureHotList; any other missing rule is logged and the
            // input is dropped.
            mr = MarketRules.DEFAULT;
        } else if (mr == null) {
            Log.err("Not template EC and no mkt rule:" + order);
            return;
        }

        boolean isMarketOrder = text.equals("MARKET");
        // MARKET text on a MARKET_VARIANT order is not handled here and falls through. Otherwise
        // the kind becomes MARKET and a set volatility is cleared to Double.MAX_VALUE.
        if (isMarketOrder && order.getOrderKind() != OrderKind.MARKET_VARIANT) {
            order.setOrderKind(OrderKind.MARKET);
            if (order.getAttributes().getVolatility() != (Double.MAX_VALUE)) {
                order.setAttribute(Volatility.class, (Double.MAX_VALUE));
            }
            return;
        }
        // VWAP text switches the kind and clears volatility in the same way.
        isMarketOrder = text.equals("VWAP");
        if (isMarketOrder) {
            order.setOrderKind(OrderKind.VWAP);
            if (order.getAttributes().getVolatility() != (Double.MAX_VALUE)) {
                order.setAttribute(Volatility.class, (Double.MAX_VALUE));
            }
            return;
        }

        // Keeps the kind from before the price is applied; it is later changed from MARKET to
        // LIMIT and handed to the price tracker.
        OrderKind oldOrderType = order.getOrderKind();

        // Kinds that need no price, and adjustable kinds, get the price cleared. Rows using a
        // default price get that default applied. Otherwise the editor is flagged with the
        // price-required message.
        if (Log.isEmpty(text)) {
            if (!oldOrderType.requiresPrice(order) || oldOrderType.isAdjustable()) {
                order.setLimitPrice(Double.MAX_VALUE);
                return;
            }
            if (row.usesDefaultPrice()) {
                LimitPriceHolder.INSTANCE.applyDefault(row.getOrder());
                return;
            }
            this.setEditor(row, LimitPriceHolder.INSTANCE, TagType.PRICE_REQUIRED.text());
            return;
        }

        double price;
        // Credit orders are passed to parsePrice as such, and they skip the FX row conversion and
        // the price validity check below.
        final boolean isOpenPnCreditOrder = order.isCreditOrder();
        try {
            // NAV-priced instruments parse with the NAV formatter. Other prices are parsed by the
            // rule and negated on inverted rows, matching the negation in getSortValue.
            if (row.getInstrument().isNavPriced()) {
                price = mr.parseNav(text, row.getInstrument(), NavPriceFormatter.INSTANCE, true);
            } else {
                price = mr.parsePrice(text, order.getEditorContract(), true, isOpenPnCreditOrder);
                price = (row.isInverted()) ? -price : price;
            }
        } catch (TraderException e) {
            // On a parse failure, the invalid text is recorded for kinds that track it, the error
            // is posted for the limit price attribute, and the message is shown in the editor. The
            // order's price is not changed.
            if (order.getOrderKind().tracksInvalidPrice()) {
                order.setInvalidValue(OrderPriceType.LIMIT_PRICE, new InvalidValue(text, e.getDetail(), getEditorComponent(
                        table, row)));
            }

            getContext().getOrderService().getAttributeQueue().post(new AttributeSource(order, LimitPriceHolder.INSTANCE, e.getDetail()));
            this.setEditor(row, LimitPriceHolder.INSTANCE, e.getMessage());
            return;
        }

        // FX rows convert the parsed value into row price terms, except for credit orders.
        if ((!isOpenPnCreditOrder) && (row instanceof FxOrderRow)) {
            final FxOrderRow fxPos = (FxOrderRow) row;
            price = fxPos.toRowPrice(price);

        }
        // Unchanged input returns early. The leg value is compared numerically, and the limit
        // price is compared as String.valueOf text against the order's price string (for example
        // 1.5 against "1.5") unless option rules ignore price text.
        if (hasEditorContract) {
            if (price == order.getLegValue(LeginPrio.Type.FIRST_IN)) {
                return;
            }
        } else if (!OptionOrders.isPriceTextIgnored(order) && String.valueOf(price).equalsIgnoreCase(
                order.getPriceString())) {
            return;
        }

        // For an invalid price, the rule's validate is called only to capture its exception as an
        // invalid value. The editor is then flagged without a message and the order is left
        // unchanged.
        if (!isOpenPnCreditOrder && !PnLCalculations.isValidPrice(price, mr,
                getEditorComponent(table, row))) {
            try {
                mr.validate(price, getEditorComponent(table, row));
            } catch (TraderException e) {
                if (order.getOrderKind().tracksInvalidPrice()) {
                    order.setInvalidValue(OrderPriceType.LIMIT_PRICE, new InvalidValue(text, e));
                }
            }
            this.setEditor(row, LimitPriceHolder.INSTANCE, null);
            return;
        }

        /*
         * Now all needed price based validations are done.
         */
        if (order != null && OptionOrders.needsModelValidation(order)) {
            try {
                getContext().getPriceModel().validate(order, price);
            } catch (TraderException e) {
                this.setEditor(row, LimitPriceHolder.INSTANCE, e.getMessage());
                return;
            }

        }

        // Editor contracts get only the leg price. Other orders get the parent price, reference
        // price, MARKET-to-LIMIT switch and limit price, so the parent price is computed with the
        // kind from before that switch.
        if (hasEditorContract) {
            order.setLegPrice(price, LeginPrio.Type.FIRST_IN);
        } else {
            if (UseParentTradePrice.appliesTo(order)) {
                final double parentPrice = UseParentTradePrice.computeParentPrice(order, order.getOrderKind(), price);
                order.getAttributes().setParentPrice(parentPrice);
            }

            if (!Instrument2.isUnresolved(order.getInstrument()) && order.getInstrument().usesReferencePrice()) {
                order.getAttributes().setReferencePrice(price);
            }

            // Entering a price on a market order makes it a limit order. oldOrderType is updated
            // too, so the tracker below receives LIMIT.
            if (oldOrderType == OrderKind.MARKET) {
                oldOrderType = OrderKind.LIMIT;
                order.setOrderKind(oldOrderType);
            }

            order.setLimitPrice(price);
        }

        // The tracker receives the kind together with the order's resulting limit and aux prices.
        if (order.getAttributes().getPriceTracker() != null) {
            order.getAttributes().getPriceTracker().update(oldOrderType, order.getLimitPrice(), order.getAuxPrice());
        }
        afterPriceChange(order);

        // Adjustable kinds with a trigger price and an automatic trigger get it recomputed from
        // the new limit price and offset. A Double.MAX_VALUE result leaves the trigger unchanged.
        if (order.getOrderKind().hasTriggerPrice() && order.getOrderKind().isAdjustable()) {

            if (order.isTriggerAuto()) {
                double tp = PnLCalculations.computeTriggerPrice(order.getOrderKind(), order.getAction(), order.getOffset(), order.getLimitPrice());

                if (tp != (Double.MAX_VALUE)) {
                    order.setTriggerPrice(tp);
                }
            }
        }

        // Table data rows are marked modified. Unsubmitted active orders shown in a PositionModel
        // also get their row refreshed.
        if (row instanceof TraderDataTableRow) {
            TraderDataTableRow tdTableRow = (TraderDataTableRow) row;
            tdTableRow.setModified(true);

            if (!order.isSubmitted() && order.getState().isActive()) {
                if (table instanceof PositionModel) {
                    PositionModel pmodel = (PositionModel) table;
                    pmodel.refreshRow(row);
                }
            }
        }

        // Volatility-based settings on a non-volatility kind recompute volatility from the new
        // price. Otherwise, limit orders that reset volatility, on instruments supporting it, get
        // volatility cleared.
        if (order.getSettings().isVolatilityBased() && !order.getOrderKind().isVolatility()) {
            order.setAttribute(Volatility.class, getContext().getPriceModel().getVolatility(order, price));

        } else if (OptionOrders.resetsVolatility(order) && OrderKind.supportsVolatility(order.getInstrument()) && (order.getOrderKind() == OrderKind.LIMIT)) {

            order.setAttribute(Volatility.class, (Double.MAX_VALUE));
        }
    }

    /**
     * Shows the not-editable message over the combo's window, or over the main window when the
     * combo has none; with neither window, nothing is shown.
     */
    private void showWarning() {
        Window w = (hotListCombo != null) ? SwingUtilities
                .getWindowAncestor(hotListCombo) : null;

        if (w == null) {
            w = MainWindow.getWindow();
        }
        if (w == null) {
            return;
        }
        DialogUtils.showMessage(w, MessageKeys.PRICE_NOT_EDITABLE);
    }

    /**
     * Net-priced EFP baskets only get their basis price reset to Double.MAX_VALUE; every other
     * order is passed to EfpPricing.update.
     */
    private static void afterPriceChange(final OpenOrder order) {

        if (order.isEfp() && (order instanceof BasketOrder) && ((BasketOrder) order).isNetPriced()) {
            order.getAttributes().setBasisPrice(Double.MAX_VALUE);
            return;
        }

        EfpPricing.update(order);
    }

    /**
     * Lets the listeners of this editor refresh its hot list.
     */
    static void refreshHotListFor(PriceCellEditor editor, PriceRecord rec) {
        // Delegates to refreshHotList, so rec must be an OptionQuote.
        editor.refreshHotList(rec);
    }

    /**
     * Gives the listeners of this editor access to its combo box.
     */
    static JTSCombo comboOf(PriceCellEditor editor) {
        // Returns the editor's combo, which is null until initialize has run.
        return editor.hotListCombo;
    }
}
