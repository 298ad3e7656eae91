/*
 * Shows a group of one or more execution reports as a single table row, with one report as the
 * representative that most single-value getters read from. Reports enter through the constructor
 * and addOrder and leave through removeOrder. Each change, and each event from a report this row
 * listens to, leads to refresh, which recomputes the cached aggregates: net quantity, evaluation
 * price, average price, weighted display price, latest time and common symbol name. Small groups,
 * or rows with no table, are recomputed at once; groups of five or more children in a table are
 * recomputed after a delay. Label and formatting methods then combine these cached fields with the
 * representative report, and rows form a tree through parent and depth.
 */
package talrenex;

import feature.activityevent.ActivityListener;
import feature.clearing.AccountContext;
import feature.configure.AccountEntry;
import feature.configure.data_holders.avgprice.AveragePriceDisplay;
import feature.evrule.EconomicValueBuilder;
import feature.evrule.EvalError;
import feature.tradeatsettlement.NavPriceFormatter;

import brokerage.PriceUtils;

import norrivio.attribs.Clearing;
import norrivio.attribs.ClearingAttrib;
import norrivio.attribs.OpenCloseAttrib;

import java.awt.Color;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.ClientApp;
import jclient.ContractKey;
import jclient.Instrument2;
import jclient.OpenOrder;

import jcolumn.ContractIconLevel;
import jcolumn.ContractIconProvider;
import jcolumn.style.StyleDecoratedRenderer;
import jcolumn.style.StyledText;

import talrenex.calc.ValueCalculator;
import talrenex.ui.AlternateRowColorCode;

import jfix.ComboSpec;
import jfix.ContractHandler;
import jfix.FixOptionExercise;
import jfix.OrderFormatter;
import jfix.TrailingKey;

import ji18n.Language;

import jmarketrules.MarketRules;
import jmarketrules.TickRules;

import jutils.CalendarWrapper;
import jutils.Log;
import jutils.thread.DelayedRunner;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

import twslaunch.trader.common.AccountSearchListener;

public class OrderRow implements OrderHolder, ContractIconProvider, DisposableRow, ActivityListener, AccountSearchListener {
    /**
     * Upper-cased placeholder text, returned by the average-price formatters when no price can be
     * shown.
     */
    private static final String tag = TagType.PLACEHOLDER.getText().toUpperCase();
    private static final int BASE_LEVEL = 1;
    /**
     * Shared by every row, so serial numbers follow creation order across all tables, starting at
     * 1.
     */
    private static final AtomicInteger idCounter = new AtomicInteger();
    private final ExecTable table;
    /**
     * Representative report; addOrder can replace it with the first child after reordering, so it
     * is not final.
     */
    private ExecReportElement order;
    private final long createdTime;
    /**
     * Every report grouped in this row; the constructor adds the representative report itself as
     * the first child.
     */
    private final List<ExecReportElement> children = new ArrayList<ExecReportElement>(1);
    private final int serial = OrderRow.idCounter.incrementAndGet();
    private AlternateRowColorCode rowColor;
    private OrderRow parent;
    private boolean expanded;
    /**
     * Cached by updateValues from computeTotalQuantity; stale until the next refresh runs.
     */
    private double netQuantity;
    private boolean highlighted;
    /**
     * Zero means the decimal scale has not been computed yet; getDecimalScale fills it on first
     * use and never resets it.
     */
    private int cachedDecimals;
    private String overrideText;
    private ExerciseInfo detail;
    private ExtraInfo extraInfo;
    private boolean flagged;
    /**
     * Zero for a root row, otherwise one more than the parent's depth, fixed at construction.
     */
    private int depth;
    private EvalError evaluationRule;
    /**
     * Set only when the group has more than one child and its account has a primary; otherwise it
     * keeps its previous value.
     */
    private ExecReportElement primaryChild;
    private boolean pending;
    /**
     * Sum of the quantities of linked, non-representative children, built during
     * computeTotalQuantity and subtracted in getRemainder.
     */
    private double childAggregate;
    private final AccountContext accountContext;
    private boolean compact;
    /**
     * Created lazily by refresh for large groups and reused, so repeated refreshes only retrigger
     * the same delayed task.
     */
    private DelayedRunner refreshTask;
    private boolean childFlag;
    /**
     * Milliseconds of the newest counted child time, or 0 when no child has a time.
     */
    public long latestTime;
    private String latestDisplay;
    /**
     * Average used by formatAverage; Double.MAX_VALUE marks that no average could be computed.
     */
    private double averagePrice;
    /**
     * Evaluation value from getEvalRuleBuilder, or Double.MAX_VALUE when no builder exists.
     */
    private double evalPrice;
    /**
     * Quantity-weighted value from getWeightedDouble, formatted by formatWithFallback.
     */
    private double displayPrice;
    private OrderRow parentRow;
    /**
     * Number of distinct child symbol names that differ from the representative's own, set by
     * computeCommonName.
     */
    private int variantCount;
    private String commonName;
    private boolean marked;
    /**
     * Created lazily by expandQueue and retriggered on each call.
     */
    private DelayedRunner expandTask;
    
    AlternateRowColorCode getRowColor() {
        return rowColor;
    }
    
    public boolean isExpanded() {
        return expanded;
    }
    
    public OrderRow getParent() {
        return parent;
    }
    
    public double getNetQuantity() {
        return netQuantity;
    }
    
    /** The report's limit price times its multiplier; Double.MAX_VALUE when it has none. */
    public double getBid() {
        final double price = order.getLimitPrice();
        return Log.isValid(price) ? price * order.getPriceMultiplier() : Double.MAX_VALUE;
    }

    /** The report's aux price times its multiplier; Double.MAX_VALUE when it has none. */
    public double getAsk() {
        final double price = order.getAuxPrice();
        return Log.isValid(price) ? price * order.getPriceMultiplier() : Double.MAX_VALUE;
    }

    public int getRoundedQuantity() {
        return PriceUtils.toInt(netQuantity);
    }

    /** What the row's report tells of its order, as printed. */
    public OrderInfo getOrderInfo() {
        return order.getOrderInfo();
    }

    public String getSide() {
        return order.getSideText();
    }

    /** The row's quantity, rounded to whole units. */
    public int getSize() {
        return getRoundedQuantity();
    }

    public String getStatusText() {
        return order.getStatus();
    }
    
    int getSerial() {
        return serial;
    }
    
    boolean isHighlighted() {
        return highlighted;
    }
    
    @Override
    public ExecReportElement getOrder() {
        return order;
    }
    
    @Override
    public ContractHandler getContract() {
        return order.getOrCreateHandler();
    }
    
    public boolean isEditable() {
        return false;
    }
    
    boolean isCompact() {
        return compact;
    }
    
    boolean isChildFlagged() {
        return childFlag;
    }
    
    long getLatestTime() {
        return latestTime;
    }
    
    String getLatestDisplay() {
        return latestDisplay;
    }
    
    int getDepth() {
        return depth;
    }
    
    public List<ExecReportElement> getChildren() {
        return children;
    }
    
    ExerciseInfo getDetail() {
        return detail;
    }
    
    ExtraInfo getExtraInfo() {
        return extraInfo;
    }
    
    ExecReportElement getPrimaryChild() {
        return primaryChild;
    }
    
    public boolean isFlagged() {
        return flagged;
    }
    
    /**
     * True when the representative has no legs; unlike isMultiRowGroup it ignores the child count.
     */
    boolean isMultiRow() {
        return this.getOrder().hasNoLegs();
    }
    
    EvalError getEvaluationRule() {
        return evaluationRule;
    }
    
    public int getVariantCount() {
        return variantCount;
    }
    
    public String getCommonName() {
        return commonName;
    }
    
    boolean isPending() {
        return pending;
    }
    
    public boolean isMarked() {
        return marked;
    }
    
    void setRowColor(final AlternateRowColorCode rowColor) {
        this.rowColor = rowColor;
    }
    
    void setExpanded(final boolean expanded) {
        this.expanded = expanded;
    }
    
    void setHighlighted(final boolean highlighted) {
        this.highlighted = highlighted;
    }
    
    void setCompact(final boolean compact) {
        this.compact = compact;
    }
    
    void setOverrideText(final String overrideText) {
        this.overrideText = overrideText;
    }
    
    void setFlagged(final boolean flagged) {
        this.flagged = flagged;
    }
    
    void setPending(final boolean pending) {
        this.pending = pending;
    }
    
    public void setMarked(final boolean marked) {
        this.marked = marked;
    }
    
    protected void addChild(final ExecReportElement child) {
        children.add(child);
    }
    
    long getCreatedTime() {
        return createdTime;
    }
    
    /**
     * Reads editability from the report's order info, whereas isEditable always answers false for
     * the row.
     */
    boolean isEditableRow() {
        return order.getOrderInfo().isEditable();
    }
    
    public boolean isLocked() {
        return order.isLocked();
    }
    
    String getSymbol() {
        return order.getSymbol();
    }
    
    String getMarket() {
        return order.getMarket();
    }
    
    ComboSpec getSpec() {
        return order.getSpec();
    }
    
    boolean isSpread() {
        return order.isSpread();
    }
    
    boolean isRootLike() {
        return order.isRootLike();
    }
    
    int getQuantityCount() {
        return order.getQuantityCount();
    }
    
    ContractKey getPriceA() {
        return order.getContractKey();
    }
    
    ContractKey getPriceB() {
        return order.getUnderlyingKey();
    }
    
    String getOwnerName() {
        return order.getOwnerName();
    }
    
    int getLotCount() {
        return order.getLotCount();
    }
    
    int getRounding() {
        return order.getRounding();
    }
    
    String getPriceKey() {
        return order.getPriceKey();
    }
    
    String getAccount() {
        return order.getAccountName();
    }
    
    String getFixClearingValue() {
        return order.getAccount().getFixValue();
    }
    
    String getTicker() {
        return order.getTicker();
    }
    
    String getCurrency() {
        return order.getCurrency();
    }
    
    /**
     * Returns the representative report's conid.
     */
    int getHeight() {
        return order.getConid();
    }
    
    String getStrike() {
        return order.getStrike();
    }
    
    /**
     * Shorthand for the application singleton, which supplies the registries, settings and
     * executors used below.
     */
    private static ClientApp clientApp() {
        return ClientApp.getInstance();
    }
    
    /**
     * The account context is built from this row before anything else. addOrder then makes the
     * report the first child, and only then is the row registered with the table. With expanded
     * false, addOrder recomputes the cached values before registration. For example, a parent at
     * depth 1 yields a child row at depth 2.
     */
    public OrderRow(final ExecTable table, final ExecReportElement order, final OrderRow parent, final boolean expanded) {
        this.rowColor = AlternateRowColorCode.NORMAL;
        this.accountContext = new TradeClearingAdapter(this);
        this.variantCount = 0;
        this.table = table;
        this.order = order;
        this.parent = parent;
        // Taken from the representative at construction and not updated if addOrder later picks
        // another representative.
        this.createdTime = this.order.getOrderInfo().getCreationTime();
        this.depth = ((parent == null) ? 0 : (parent.depth + 1));
        this.addOrder(order, expanded);
        if (this.table != null) {
            this.table.register(order, this);
        }
    }
    
    /**
     * Appends the report, reorders transfer children when needed, may request neighbour data,
     * subscribes to the report's events and optionally recomputes.
     */
    public void addOrder(final ExecReportElement newOrder, final boolean expanded) {
        this.children.add(newOrder);
        // Only groups whose first child carries a transfer are reordered. For example, with
        // children T1, T2, O, X, where T1 and T2 carry transfers and O opens an option, the list
        // becomes O, X, T1, T2 and O becomes the representative. If no child opens an option, the
        // list is left unchanged.
        if (this.children.size() > 1 && this.children.get(0).getTransfer() != null) {
            // Move transfer children ahead of the first opening option to the end
            for (int i = 0; i < this.children.size(); ++i) {
                if (this.children.get(i).isOptionOpen()) {
                    // Sized to i because at most the i children before the opening option can
                    // move.
                    final List<ExecReportElement> moved = new ArrayList<ExecReportElement>(i);
                    for (int j = 0; j < i; ++j) {
                        if (this.children.get(j).getTransfer() != null) {
                            moved.add(this.children.get(j));
                        }
                    }
                    this.children.removeAll(moved);
                    this.children.addAll(moved);
                    // From here on, every getter that reads the representative reads the
                    // opening-option report.
                    this.order = this.children.get(0);
                    break;
                }
            }
        }
        final boolean empty;
        final Clearing clearing = newOrder.getClearing();
        // UNSET clearing skips the neighbour lookup. Other clearings that are not IB request
        // neighbours for the representative's conid, exchange and security type, with
        // NeighborsRefreshTask as the callback.
        if (clearing == ClearingAttrib.UNSET) {
            empty = this.children.isEmpty();
        }
        else {
            if (!newOrder.getClearing().isIb()) {
                clientApp().getNeighborService().request(this.order.getConid(), this.order.getExchange(), this.order.getSecType(), new NeighborsRefreshTask(this));
            }
            empty = this.children.isEmpty();
        }
        // Subscribing makes events from this report reach onOrderEvent, which schedules a refresh.
        if (!empty) {
            newOrder.addListener(this);
        }
        // Only when the caller passes expanded false is the row recomputed here, and it passes
        // true to refresh so that the table is told to redraw.
        if (!expanded) {
            this.refresh(true);
        }
    }
    
    /**
     * Reports that are not children are ignored, so no listener is removed and no refresh runs.
     * Otherwise the row stops listening and recomputes without notifying the table.
     */
    public void removeOrder(final ExecReportElement order) {
        if (!this.children.remove(order)) {
            return;
        }
        order.removeListener(this);
        this.refresh(false);
    }
    
    void refresh(final boolean expanded) {
        // Large groups attached to a table are recomputed on a delay
        if (this.children.size() < 5 || this.table == null) {
            this.updateValues(expanded);
            return;
        }
        if (this.refreshTask == null) {
            this.refreshTask = DelayedRunner.create(500, new LargeRowRefreshTask(this));
        }
        this.refreshTask.trigger();
    }
    
    /**
     * Recomputes every cached aggregate in dependency order, then optionally notifies the table.
     */
    public void updateValues(final boolean expanded) {
        // Leg caches are cleared first so that the quantities and values read below are fresh.
        this.order.invalidateLegCaches();
        // Besides the net quantity, this also resets childAggregate and may set detail, extraInfo,
        // primaryChild and the grouped flag on children.
        this.netQuantity = this.computeTotalQuantity();
        this.updateChildFlag();
        final EconomicValueBuilder builder = this.getEvalRuleBuilder();
        // getValue is read whenever a builder exists; a null builder gives the Double.MAX_VALUE
        // sentinel.
        this.evalPrice = ((builder == null) ? Double.MAX_VALUE : builder.getValue());
        // The evaluation rule is overwritten only when the builder carries one; otherwise the
        // previous rule stays.
        if (builder != null) {
            if (builder.hasRule()) {
                this.evaluationRule = builder.getRule();
            }
        }
        // Must follow the evalPrice assignment because the average may be derived from it.
        this.updateAverage(this.evalPrice);
        this.displayPrice = this.getWeightedDouble();
        this.updateLatestTime();
        this.computeCommonName();
        // With expanded false the cached values are updated but the table is not told.
        if (!expanded) {
            return;
        }
        if (this.table == null) {
            return;
        }
        // A visible, expanded row is re-expanded through the 1000 ms expand queue instead of a
        // plain table refresh.
        if (this.isRowVisible() && this.isExpanded()) {
            this.expandQueue();
            return;
        }
        this.table.fireRefresh();
    }
    
    /**
     * Picks the child symbol name that occurs strictly more often than the representative's own,
     * and counts how many distinct other names appear.
     */
    private void computeCommonName() {
        if (this.children.size() <= 0) {
            this.commonName = null;
            this.variantCount = 0;
            return;
        }
        final String ownName = this.order.getSymbolName();
        final Map<String, AtomicInteger> countMap = new HashMap<String, AtomicInteger>();
        for (final ExecReportElement child : this.children) {
            final String symbolName = child.getSymbolName();
            // Children with empty symbol names are left out of both the counts and variantCount.
            if (Log.isEmpty(symbolName)) {
                continue;
            }
            AtomicInteger count = countMap.get(symbolName);
            if (count == null) {
                count = new AtomicInteger();
                countMap.put(symbolName, count);
            }
            count.incrementAndGet();
        }
        String bestName = ownName;
        final AtomicInteger share = countMap.get(ownName);
        // Starting from the representative's own count means another name wins only by a strictly
        // higher count. Among other names, ties resolve in HashMap iteration order. Example: own
        // name A with children A, B, B gives counts A=1 and B=2, so commonName is B and
        // variantCount is 1; children A, A, B give commonName null and variantCount 1.
        int bestCount = (share == null) ? 0 : share.get();
        int othersCount = 0;
        for (final String name : countMap.keySet()) {
            if (!Log.isSame(name, ownName)) {
                ++othersCount;
            }
            final int count2 = countMap.get(name).get();
            if (count2 > bestCount) {
                bestName = name;
                bestCount = count2;
            }
        }
        // A winner equal to the row's own symbol name is stored as null, so commonName is non-null
        // only when another name dominates.
        if (Log.isSame(ownName, bestName)) {
            bestName = null;
        }
        this.commonName = bestName;
        this.variantCount = othersCount;
    }
    
    /**
     * Sets averagePrice either through the evaluation engine or as the weighted average, with
     * Double.MAX_VALUE standing for no value.
     */
    private void updateAverage(final double evalPrice) {
        // The engine path needs a multi-row group, a valid evalPrice and a non-native pricing
        // model; every other case uses getWeightedAverage.
        if (this.isMultiRowGroup() && Log.isValid(evalPrice) && !this.order.getPricingModel().isNative()) {
            try {
                final EconomicValueBuilder evalRuleBuilder = new EconomicValueBuilder();
                evalRuleBuilder.setValue(evalPrice);
                // The evaluation factor is parsed from text, so a non-numeric factor throws here
                // and ends in the catch below with no average.
                clientApp().getTradingContext().getEvalEngine().evaluate(this.order.getSecType(), this.order.getEvalContext(), this.order.getPricingModel(), evalRuleBuilder, Double.parseDouble(this.order.getEvalFactor()));
                this.evaluationRule = evalRuleBuilder.getRule();
                // When the engine produces a rule, the rule receives a detail built from the
                // pricing model and the average is marked absent; without a rule the engine's
                // result becomes the average.
                if (evalRuleBuilder.hasRule()) {
                    this.evaluationRule.setDetail(evalRuleBuilder.createDetail(this.order.getPricingModel(), null));
                }
                if (evalRuleBuilder.hasRule()) {
                    this.averagePrice = Double.MAX_VALUE;
                }
                else {
                    this.averagePrice = evalRuleBuilder.getResult();
                }
                return;
            }
            catch (Exception e) {
                Log.logError(e);
                this.averagePrice = Double.MAX_VALUE;
                return;
            }
        }
        this.averagePrice = this.getWeightedAverage();
    }
    
    /**
     * Multi-child rows without a key override are coloured from the key shared by all children, or
     * get no colour when the children disagree; other rows use the representative's key.
     */
    Color getColor() {
        if (Log.isEmpty(this.order.getKeyOverride()) && this.children.size() > 1) {
            final TrailingKey p = this.findCommonKey();
            if (p == null) {
                return null;
            }
            return p.getColor();
        }
        else {
            final TrailingKey p = this.order.getTrailingKey();
            if (p == null) {
                return null;
            }
            return p.getColor();
        }
    }
    
    /**
     * Returns an empty string when the representative has no trailing key, but null when a
     * multi-child group has no common key.
     */
    String getKeyLabel() {
        final TrailingKey p = this.order.getTrailingKey();
        if (p == null) {
            return "";
        }
        if (Log.isEmpty(this.order.getKeyOverride()) && this.children.size() > 1) {
            final TrailingKey next = this.findCommonKey();
            if (next == null) {
                return null;
            }
            return next.getGroupLabel();
        }
        else {
            // A single child uses the key's single label and larger groups use its group label.
            return (this.children.size() == 1) ? p.getSingleLabel() : p.getGroupLabel();
        }
    }
    
    /**
     * Returns the first child's key when every child has a key and all keys share a type; only the
     * type is compared, not the identity. An empty group, a child without a key or a type mismatch
     * gives null.
     */
    private TrailingKey findCommonKey() {
        TrailingKey common = null;
        for (int i = 0; i < this.children.size(); ++i) {
            final ExecReportElement child = this.children.get(i);
            TrailingKey next = child.getTrailingKey();
            // Keys with id 0 are resolved through the table before comparison.
            if (next != null && next.getKeyId() == 0) {
                next = ExecTable.resolveKey(child);
            }
            if (next == null) {
                common = null;
                break;
            }
            if (common == null) {
                common = next;
            }
            else if (common.getType() != next.getType()) {
                common = null;
                break;
            }
        }
        return common;
    }
    
    /**
     * Starts from this row's open/close label relative to its parent row. For spreads it compares
     * that label with each row of the spread table for the same underlying, and any non-empty
     * differing label turns the result into MIXED.
     */
    String computeSideLabel() {
        String bestFlag = this.getLabel();
        if (this.isSpread()) {
            final ExecTable spreadList = clientApp().getSpreadRegistry().getTable(this.getOrder().getUnderlyingKey());
            if (spreadList != null) {
                for (final Object item : spreadList.getRows()) {
                    // Each row in the spread table is cast to OrderRow and labelled relative to
                    // this row.
                    final String currLabel = ((OrderRow) item).buildLabel(this);
                    if (Log.isNotEmpty(currLabel) && !Log.isSame(currLabel, bestFlag)) {
                        bestFlag = "MIXED";
                        break;
                    }
                }
            }
        }
        // A label whose display form is ??? is shown as empty.
        if (Log.toDisplay(bestFlag).equals("???")) {
            bestFlag = "";
        }
        return bestFlag;
    }
    
    private String getLabel() {
        return this.buildLabel(this.getParentRow());
    }
    
    /**
     * Root-like rows with no tree parent get a separately built row for the report whose contract
     * key equals this report's parent key. The built row is cached, but a failed lookup leaves the
     * cache empty, so it is retried on the next call. Building it registers the new row with the
     * same table and computes its values immediately.
     */
    public OrderRow getParentRow() {
        if (this.parent == null && this.isRootLike()) {
            if (this.parentRow == null) {
                final ExecReportElement parentOrder = findOrderByContract(this.getOrder().getParentKey());
                if (parentOrder != null) {
                    this.parentRow = new OrderRow(this.table, parentOrder, null, false);
                }
                else {
                    Log.log("Null Parent row for " + this.getOrder().getSymbol());
                }
            }
            return this.parentRow;
        }
        return this.parent;
    }
    
    /**
     * Linear scan of all stored orders; the first report whose contract key equals the given one
     * wins, and null means no match.
     */
    private static ExecReportElement findOrderByContract(final ContractKey contract) {
        for (final Object item : clientApp().getTradingContext().getOrderStore().getOrders()) {
            final ExecReportElement o = (ExecReportElement) item;
            if (o.getContractKey().equals(contract)) {
                return o;
            }
        }
        return null;
    }
    
    /**
     * For a single child, non-derivative non-spread rows have no open/close text. Otherwise the
     * report's own open/close text is used when resolved. Unresolved text is returned as is for
     * rows that have no root row or are not root-like, and root-like derivatives inherit the root
     * row's label. For several children the labels are folded: equal labels keep the value, any
     * difference gives MIXED (for example O, O, C gives MIXED), and the loop stops once MIXED is
     * reached.
     */
    private String buildLabel(final OrderRow rootRow) {
        if (this.children.size() == 1) {
            final String sign;
            if (!this.order.getSecType().isDerivative() && !this.isSpread()) {
                sign = "";
            }
            else {
                sign = this.order.getOpenCloseText();
            }
            if (!OpenCloseAttrib.isUnresolved(sign)) {
                return sign;
            }
            if (rootRow == null || !this.isRootLike()) {
                return sign;
            }
            if (this.order.getSecType().isDerivative()) {
                return rootRow.getLabel();
            }
            return "";
        }
        String bestFlag = null;
        for (final ExecReportElement child : this.children) {
            if (Log.isSame(bestFlag, "MIXED")) {
                break;
            }
            String currLabel;
            if (bestFlag == null) {
                currLabel = this.buildChildLabel(rootRow, child);
            }
            else if (Log.isSame(bestFlag, this.buildChildLabel(rootRow, child))) {
                currLabel = bestFlag;
            }
            else {
                currLabel = "MIXED";
            }
            bestFlag = currLabel;
        }
        // An empty group leaves bestFlag null, and that is what is passed to the display
        // conversion.
        return Log.toDisplay(bestFlag);
    }
    
    /**
     * The security type and spread check come from the representative, not from the child;
     * unresolved child text falls back to the root row's label when one exists.
     */
    private String buildChildLabel(final OrderRow rootRow, final ExecReportElement child) {
        if (!this.order.getSecType().isDerivative() && !this.isSpread()) {
            return "";
        }
        if (OpenCloseAttrib.isUnresolved(child.getOpenCloseText()) && rootRow != null) {
            return rootRow.getLabel();
        }
        return child.getOpenCloseText();
    }
    
    /**
     * Expandable rows show +, expanded rows show -, and everything else shows nothing;
     * isExpandable is false whenever expanded is set, so the two never overlap.
     */
    String getSign() {
        if (this.isExpandable()) {
            return "+";
        }
        return this.expanded ? "-" : "";
    }
    
    /**
     * Priority order: exercise text, then exercise detail, extra info, transfer label, and finally
     * the side description.
     */
    String getTypeLabel() {
        if (this.order.isExercise()) {
            return this.order.getOptionExercise().getText();
        }
        if (this.getDetail() != null) {
            return ExerciseInfo.getTypeLabel();
        }
        if (this.getExtraInfo() != null) {
            return ExtraInfo.getTypeLabel();
        }
        if (this.order.isTransfer()) {
            return this.order.getTransferLabel();
        }
        return this.order.getSideDescription();
    }
    
    /**
     * Top-level exercise reports use the special exercise label or the option's label tag. An
     * empty result falls through to the checks below.
     */
    public String getExerciseLabel() {
        if (this.order.isExercise()) {
            if (this.parent == null) {
                final FixOptionExercise exerciseType = this.order.getOptionExercise();
                String bestFlag = null;
                if (exerciseType == FixOptionExercise.SPECIAL) {
                    bestFlag = TagType.EXERCISE_LABEL.getText();
                }
                else {
                    final TagDescription desc = exerciseType.getLabelTag();
                    // A null tag and the EMPTY tag are both treated as having no label.
                    if (desc != null && desc != TagType.EMPTY) {
                        bestFlag = desc.getText();
                    }
                }
                if (Log.isNotEmpty(bestFlag)) {
                    return bestFlag;
                }
            }
        }
        // Rows with exercise detail whose representative opens an option defer to the parent's
        // label when nested. At top level they use the special label, the label tag, or the
        // generic exercise type label.
        if (this.getDetail() != null && this.order.isOptionOpen()) {
            if (this.parent != null) {
                return this.parent.getExerciseLabel();
            }
            final FixOptionExercise exerciseType = this.order.getOptionExercise();
            if (exerciseType == FixOptionExercise.SPECIAL) {
                return TagType.EXERCISE_LABEL.getText();
            }
            final TagDescription desc = exerciseType.getLabelTag();
            return (desc == null) ? ExerciseInfo.getTypeLabel() : ((desc != TagType.EMPTY) ? desc.getText() : ExerciseInfo.getTypeLabel());
        }
        else {
            if (this.getExtraInfo() != null) {
                return ExtraInfo.getTypeLabel();
            }
            if (this.order.isTransfer()) {
                return this.order.getTransferLabel();
            }
            if (this.order.getTransfer() != null) {
                // A positive transfer quantity reads as transfer in; zero or negative reads as
                // transfer out.
                return (this.order.getTransfer().getQuantity() > 0.0) ? TagType.TRANSFER_IN.getText() : TagType.TRANSFER_OUT.getText();
            }
            // Combo executions get the combo label only at top level.
            if (this.order.isComboExec() && this.getParent() == null) {
                return OrderFormatter.COMBO_LABEL;
            }
            return this.order.getSideDescription();
        }
    }
    
    /**
     * Returns null for non-exercise reports and for nested rows, because bestCode is filled only
     * at top level. There, the special code or the option's code tag is used, and an empty code
     * also gives null.
     */
    public String getTypeCodeText() {
        String bestCode = null;
        if (!this.order.isExercise()) {
            return null;
        }
        if (this.parent == null) {
            final FixOptionExercise exerciseType = this.order.getOptionExercise();
            if (exerciseType == FixOptionExercise.SPECIAL) {
                bestCode = TagType.EXERCISE_CODE.getText();
            }
            else {
                final TagDescription desc = exerciseType.getCodeTag();
                bestCode = ((desc == null) ? null : exerciseType.getCodeTag().getText());
            }
            if (!Log.isNotEmpty(bestCode)) {
                return null;
            }
        }
        return bestCode;
    }
    
    protected String getFormattedQuantity() {
        // A blank quantity shows as empty; otherwise the shared price format is used.
        return Log.isBlank(this.order.getQuantityValue()) ? "" : ColumnTextProvider.PRICE_FORMAT.format(this.order.getQuantityValue());
    }
    
    protected String getFormattedPrice() {
        // The total cash value serves only as a gate: when it is the Double.MAX_VALUE sentinel the
        // price cell stays empty even if a price value exists.
        final double totalValue = this.getTotalCashValue();
        return (totalValue == Double.MAX_VALUE || Log.isBlank(this.order.getPriceValue())) ? "" : ColumnTextProvider.PRICE_FORMAT.format(this.order.getPriceValue());
    }
    
    /**
     * Uses the joined formatted text when there is one, otherwise the clearing label from the
     * account context.
     */
    public String getPriceLabel() {
        String bestFlag = ExecReportElement.joinFormatted(ExecReportElement.SIMPLE_FORMATTER, this.order);
        if (bestFlag == null) {
            bestFlag = ExecReportElement.getClearingLabel(this.accountContext, this.order);
        }
        return bestFlag;
    }
    
    public String getNote() {
        // Falls back to the report's note only when the account context allows notes; otherwise
        // the result is an empty string.
        String bestNote = ExecReportElement.joinFormatted(ExecReportElement.COMBO_FORMATTER, this.order);
        if (bestNote == null) {
            bestNote = (this.accountContext.isNoteVisible() ? this.order.getNote() : "");
        }
        return bestNote;
    }
    
    /**
     * For groups, sums the per-child computed values and skips children with the Double.MAX_VALUE
     * sentinel. For example, 3.0, none and -1.0 give 2.0. A total of exactly 0, including values
     * that cancel out, is reported as Double.MAX_VALUE.
     */
    public double getAverageValue() {
        if (this.isMultiRowGroup()) {
            double total = 0.0;
            for (int i = 0; i < this.children.size(); ++i) {
                final double av = ValueCalculator.compute(this.children.get(i));
                if (av != Double.MAX_VALUE) {
                    total += av;
                }
            }
            return (total == 0.0) ? Double.MAX_VALUE : total;
        }
        return ValueCalculator.compute(this.getOrder());
    }
    
    /**
     * Sums the cash values of counted children; linked non-representative children and children
     * without a value are skipped. Unlike getAverageValue, a real sum of 0 is kept, and
     * Double.MAX_VALUE is returned only when no child contributed.
     */
    public double getTotalCashValue() {
        if (this.isMultiRowGroup()) {
            double total = 0.0;
            boolean noned = false;
            for (int i = 0; i < this.children.size(); ++i) {
                final ExecReportElement child = this.children.get(i);
                if (this.isNonPrimaryUnrealized(child)) {
                    continue;
                }
                final double cashValue = child.getCashValue();
                if (cashValue == Double.MAX_VALUE) {
                    continue;
                }
                noned = true;
                total += cashValue;
            }
            return noned ? total : Double.MAX_VALUE;
        }
        return this.order.getCashValue();
    }
    
    public double getRatio() {
        return this.order.getPriceRatio();
    }
    
    /**
     * Spreads have no market limit; other reports read it from the order store's limits.
     */
    public double getMarketLimit() {
        return this.order.isSpread() ? Double.MAX_VALUE : clientApp().getTradingContext().getOrderStore().getLimits().getMarketLimit(this.getOrder());
    }
    
    /**
     * Groups of two or more children always count. A lone child, or an empty list, counts only
     * when the representative is a combo execution at top level. Example: one combo child with a
     * parent gives false, and the same child without a parent gives true.
     */
    public boolean isMultiRowGroup() {
        if (this.children.size() <= 1) {
            if (!this.order.isComboExec()) {
                return false;
            }
            if (this.getParent() != null) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Cases are tried in order. Unflagged groups, averageable reports with an average price and
     * allocation accounts use the cached averagePrice. Cash quantities use the cash formatter and
     * may return null. Price overrides use the alternate or average price. Spreads with a spec use
     * their rules. The remaining reports format the limit and aux prices, and the placeholder tag
     * covers anything still empty.
     */
    public String formatAverage(final AveragePriceDisplay orderFlag) {
        String bestFlag = null;
        if (this.isMultiRowGroup()) {
            if (!this.isFlagged()) {
                bestFlag = this.formatPrice(this.averagePrice, OrderRow.tag, orderFlag);
                return bestFlag;
            }
        }
        if (this.order.isAverageable()) {
            if (this.order.hasAveragePrice()) {
                bestFlag = this.formatPrice(this.averagePrice, OrderRow.tag, orderFlag);
                return bestFlag;
            }
        }
        if (this.order.getAccount().isAllocation()) {
            bestFlag = this.formatPrice(this.averagePrice, OrderRow.tag, orderFlag);
            return bestFlag;
        }
        // Returns null rather than the placeholder when no cash price is set.
        if (this.order.isCashQuantity()) {
            final double oldPriceOrEval = this.order.getCashPrice();
            if (Log.isSet(oldPriceOrEval)) {
                bestFlag = MarketRules.CASH.formatShort(oldPriceOrEval);
            }
            return bestFlag;
        }
        if (this.order.isPriceOverride()) {
            double price;
            if (this.order.usesAltPrice()) {
                price = this.order.getAltPrice();
                // A missing alternate price is shown as 0 rather than as the placeholder.
                price = (price == Double.MAX_VALUE) ? 0.0 : this.order.getAltPrice();
            }
            else {
                price = this.order.getAveragePrice();
            }
            if (!Log.isValid(price)) {
                return OrderRow.tag;
            }
            return ExecReportElement.formatPrice(price * this.order.getPriceMultiplier(), this.order.getConid(), this.order.getSecType(), this.order.getPrimaryExchange(), this.order.getTradingClass(), this.order.getTicker(), this.order.isDisplayInFraction(), this.order.getSpec());
        }
        if (this.isSpread() && this.order.getSpec() != null) {
            MarketRules rule = this.order.getSpec().getRules();
            // Custom registry rules for the conid replace the spec's rules when the report asks
            // for them and some are found.
            if (this.order.usesCustomRules()) {
                final MarketRules customRule = clientApp().getRulesRegistry().getRules(this.order.getConid(), null);
                if (customRule != null) {
                    rule = customRule;
                }
            }
            if (rule != null) {
                // The limit price is preferred, and the aux price is used when the limit is the
                // Double.MAX_VALUE sentinel.
                final double value = (this.order.getLimitPrice() != Double.MAX_VALUE) ? this.order.getLimitPrice() : this.order.getAuxPrice();
                if (!Log.isValid(value)) {
                    bestFlag = OrderRow.tag;
                }
                else {
                    bestFlag = rule.format(value);
                }
            }
        }
        if (bestFlag == null) {
            double bestBuy = this.order.getLimitPrice() * this.order.getPriceMultiplier();
            double bestSell = this.order.getAuxPrice() * this.order.getPriceMultiplier();
            // A non-zero spread offset is subtracted from each side that is not the
            // Double.MAX_VALUE sentinel.
            if (this.isSpread() && this.order.getSpec().getOffset() != 0.0) {
                if (bestBuy != Double.MAX_VALUE) {
                    bestBuy -= this.order.getSpec().getOffset();
                }
                if (bestSell != Double.MAX_VALUE) {
                    bestSell -= this.order.getSpec().getOffset();
                }
            }
            final boolean queryServer = this.getOrder().isNavPriced();
            // NAV pricing is used only when the report is NAV priced and the setting is on; it
            // formats the buy side alone with the BEST rules.
            if (queryServer && ClientApp.getInstance().getSettings().isNavPriceEnabled()) {
                bestFlag = NavPriceFormatter.INSTANCE.format(bestBuy, ClientApp.getInstance().getRulesRegistry().getRules(this.getOrder().getConid(), "BEST"));
            }
            else {
                bestFlag = ExecReportElement.formatBidAsk(bestBuy, bestSell, this.order.getSecType(), this.order.getPrimaryExchange(), this.order.getOwnerName(), this.order.getTicker(), this.order.getConid(), this.order.isDisplayInFraction(), this.order.getSpec());
            }
        }
        if (bestFlag == null) {
            bestFlag = OrderRow.tag;
        }
        return bestFlag;
    }
    
    /**
     * For groups, the quantity-weighted limit price over counted children; a cash-quantity child
     * adds its cash size to the quantity and its cash price unweighted to the total. Example: 100
     * at 10 and 300 at 12 give (1000 + 3600) / 400 = 11.5. A zero quantity gives 0.0, and single
     * rows use the representative's average price.
     */
    public double getWeightedAverage() {
        if (this.isMultiRowGroup()) {
            double total = 0.0;
            double quantity = 0.0;
            for (final ExecReportElement child : this.children) {
                if (this.isNonPrimaryUnrealized(child)) {
                    continue;
                }
                if (child.isCashQuantity()) {
                    if (child.getCashQuantity() != Double.MAX_VALUE && TickRules.isValidSize(child.getCashSize())) {
                        quantity += child.getCashSize().toDouble();
                        total += child.getCashPrice();
                    }
                }
                else {
                    final double q = child.getQuantity().toDouble();
                    quantity += q;
                    total += q * child.getLimitPrice();
                }
            }
            if (quantity == 0.0) {
                return 0.0;
            }
            return total / quantity;
        }
        else {
            return this.order.getAveragePrice();
        }
    }
    
    /**
     * For groups, the quantity-weighted evaluation value of all children, including linked ones.
     * If any child lacks a valid builder, the result carries this row's current rule and no value.
     * For single rows, the representative's builder may be null, which updateValues handles.
     */
    private EconomicValueBuilder getEvalRuleBuilder() {
        if (this.isMultiRowGroup()) {
            double total = 0.0;
            double quantity = 0.0;
            final EconomicValueBuilder result = new EconomicValueBuilder();
            for (int i = 0; i < this.children.size(); ++i) {
                final ExecReportElement child = this.children.get(i);
                final double q = child.getQuantity().toDouble();
                quantity += q;
                if (child.getEvalBuilder() == null || !child.getEvalBuilder().isValid()) {
                    result.setRule(this.getEvaluationRule());
                    return result;
                }
                total += q * child.getEvalBuilder().getValue();
            }
            // A zero total quantity, such as from an empty group, gives a value of 0 rather than a
            // division by zero.
            if (quantity == 0.0) {
                result.setValue(0.0);
                return result;
            }
            result.setValue(total / quantity);
            return result;
        }
        else {
            return this.order.getEvalBuilder();
        }
    }
    
    /**
     * Quantity-weighted average of each child's weighted value over all children. For example, 2
     * at 5.0 and 2 at 7.0 give 6.0; a zero total quantity gives 0.0.
     */
    public double getWeightedDouble() {
        if (this.isMultiRowGroup()) {
            double total = 0.0;
            double quantity = 0.0;
            for (int i = 0; i < this.children.size(); ++i) {
                final ExecReportElement child = this.children.get(i);
                final double q = child.getQuantity().toDouble();
                quantity += q;
                total += q * child.getWeightedValue();
            }
            if (quantity == 0.0) {
                return 0.0;
            }
            return total / quantity;
        }
        else {
            return this.order.getWeightedValue();
        }
    }
    
    /**
     * Groups go through formatPrice with an empty fallback; single rows format displayPrice
     * directly, or show nothing when it is invalid.
     */
    String formatWithFallback(final AveragePriceDisplay orderFlag) {
        if (this.isMultiRowGroup()) {
            return this.formatPrice(this.displayPrice, "", orderFlag);
        }
        return Log.isValid(this.displayPrice) ? ExecReportElement.formatPrice(this.displayPrice, this.order.getConid(), this.order.getSecType(), this.order.getPrimaryExchange(), this.order.getTradingClass(), this.order.getTicker(), this.order.isDisplayInFraction(), this.order.getSpec()) : "";
    }
    
    /**
     * Invalid prices return the caller's fallback text. NAV pricing takes precedence, then market
     * rules with half-even rounding. When no rules are found, the table's decimal format is used
     * for non-compact rows, and otherwise the shared price formatter is used.
     */
    private String formatPrice(final double rawPrice, final String nullValue, final AveragePriceDisplay orderFlag) {
        final MarketRules rule = this.getDecimalRules();
        if (!Log.isValid(rawPrice)) {
            return nullValue;
        }
        if (this.getOrder().isNavPriced() && ClientApp.getInstance().getSettings().isNavPriceEnabled()) {
            return NavPriceFormatter.INSTANCE.format(rawPrice, ClientApp.getInstance().getRulesRegistry().getRules(this.getOrder().getConid(), "BEST"));
        }
        if (rule != null) {
            return formatAveragePrice(this.order, rule, rawPrice, orderFlag, RoundingMode.HALF_EVEN);
        }
        if (rule != null && rule.isPlain()) {
            return rule.format(rawPrice);
        }
        // getDecimalScale yields 1 when no rules exist at its first call, and the value is cached
        // after that.
        final DecimalFormat format = (this.table == null) ? null : this.table.getPriceFormat();
        if (format != null && !this.compact) {
            String bestFlag2 = null;
            final double muliplied = rawPrice * this.getDecimalScale() * this.order.getPriceMultiplier();
            if (rule == null) {
                bestFlag2 = format.format(muliplied);
            }
            else {
                bestFlag2 = rule.formatWith(format, muliplied);
            }
            return bestFlag2;
        }
        // Combo executions are formatted as fractional just like reports set to display fractions.
        final boolean fractional = this.order.isDisplayInFraction() || this.order.isComboExec();
        return ExecReportElement.formatPrice(rawPrice * this.order.getPriceMultiplier(), this.order.getConid(), this.order.getSecType(), this.order.getPrimaryExchange(), this.order.getTradingClass(), this.order.getTicker(), fractional, this.order.getSpec());
    }
    
    /**
     * Applies the price multiplier and any spread offset, then chooses a formatter. The rules
     * registry handles non-standard price formats, no-leg reports with non-native pricing,
     * fractional or combo reports, and funds. Every other report is formatted with the given
     * market rule or the default rule, according to the display flag.
     */
    public static String formatAveragePrice(final ExecReportElement element, final MarketRules rule, final double precomputedAverage, final AveragePriceDisplay orderFlag, final RoundingMode round) {
        final ClientApp app = clientApp();
        final boolean averageablePattern = element.isDisplayInFraction() || element.isComboExec();
        double multiplied = precomputedAverage * element.getPriceMultiplier();
        if (element.isSpread() && element.getSpec().getOffset() != 0.0) {
            multiplied -= element.getSpec().getOffset();
        }
        // Decide whether the rules registry formats the value instead of the market rule
        final boolean useRegistry;
        if (!app.getPriceFormat(element.getSecType(), element.getPrimaryExchange(), element.getTradingClass(), element.getTicker()).isStandard()) {
            useRegistry = true;
        }
        else if (element.hasNoLegs()) {
            useRegistry = !element.getPricingModel().isNative();
        }
        else if (averageablePattern) {
            useRegistry = true;
        }
        else {
            useRegistry = element.isFund();
        }
        if (useRegistry) {
            return app.getRulesRegistry().formatFundPrice(multiplied, null, element.getConid(), element.getSecType(), element.getPrimaryExchange(), element.getTradingClass(), element.getTicker(), averageablePattern, element.getSpec());
        }
        boolean useMin = true;
        // Scaled rules multiply the value by their scale before formatting; invalid values are
        // left unscaled.
        if (rule != null && Log.isValid(multiplied) && rule.isScaled()) {
            multiplied *= rule.getScale();
            useMin = true;
        }
        String roundedMin;
        if (rule == null) {
            roundedMin = MarketRules.DEFAULT.formatRounded(multiplied, round, useMin, false);
        }
        else if (orderFlag != AveragePriceDisplay.VALUE && orderFlag != AveragePriceDisplay.MARKET_RULE_NO_EXTRA && !rule.hasExtraDigits()) {
            roundedMin = MarketRules.DEFAULT.formatRounded(multiplied, round, useMin, false);
        }
        else if (app.getConfig().getPriceDisplay().getMode() == 0 || orderFlag == AveragePriceDisplay.MARKET_RULE_NO_EXTRA) {
            final String short1 = rule.formatShort(rule.roundToTick(multiplied, round == RoundingMode.UP));
            final String short2 = rule.formatShort(multiplied);
            if (Log.isNotEmpty(short2) && Log.isNotEmpty(short1) && short1.length() == short2.length()) {
                roundedMin = short2;
            }
            else {
                roundedMin = short1;
            }
        }
        else {
            roundedMin = rule.formatRounded(multiplied, round, useMin, true);
        }
        // For tooltips with a rule lacking extra digits, the longer of the plain default form and
        // the chosen form is shown.
        if (rule != null && orderFlag == AveragePriceDisplay.TOOLTIP) {
            if (rule.hasExtraDigits()) {
                return roundedMin;
            }
            final String plainForm = MarketRules.DEFAULT.formatRounded(multiplied, round, useMin, false);
            if (Log.isNotEmpty(plainForm)) {
                roundedMin = (plainForm.length() > Log.toDisplay(roundedMin).length()) ? plainForm : roundedMin;
            }
        }
        return roundedMin;
    }
    
    @Override
    public void onOrderEvent(final ExecReportElement order, final OrderEvent event, final ReportListener listener, final double bid) {
        clientApp().getUiExecutor().execute(new OrderEventRefreshTask(this));
    }
    
    /**
     * Returns the row's net quantity and, as side effects, resets childAggregate, may create
     * exercise detail and extra info, marks children grouped when flagged, and picks the primary
     * child.
     */
    protected double computeTotalQuantity() {
        double total = 0.0;
        this.childAggregate = 0.0;
        final int originalSize = this.children.size();
        // A lone transfer child returns its transfer quantity at once, so none of the later side
        // effects run.
        if (originalSize == 1 && this.children.get(0).getTransfer() != null) {
            return this.children.get(0).getTransfer().getQuantity();
        }
        // True as soon as any child's account is a group account.
        final boolean allUnfilled = this.anyChildFlagged();
        final boolean fOrder = this.hasFOrderPrefix();
        for (final ExecReportElement child : this.children) {
            if (child.isComboExec() && this.isMultiRowGroup()) {
                continue;
            }
            // Cash-quantity children add their cash quantity when set; transfers are left out of
            // the non-cash branch.
            if (child.isCashQuantity()) {
                final double q = child.getCashQuantity();
                if (q != Double.MAX_VALUE) {
                    total += q;
                }
            }
            else if (child.getTransfer() == null) {
                // Linked non-representative children go into childAggregate instead of the total.
                if (this.isNonPrimaryUnrealized(child)) {
                    this.childAggregate += child.getQuantity().toDouble();
                }
                else if (allUnfilled) {
                    total += child.getQuantity().toDouble();
                }
            }
            // This addition is separate from the branches above, so with no group-account child,
            // or with an F- reference present, a child can contribute both there and here.
            if (!allUnfilled || fOrder) {
                total += child.getQuantity().toDouble();
            }
        }
        if (originalSize > 1 && this.children.get(0).isComboExec()) {
            // Combo legs count the larger of the two sides
            final boolean firstBuy = this.children.get(0).getSide() == '1';
            double buyTotal = 0.0;
            double sellTotal = 0.0;
            for (int i = 0; i < originalSize; ++i) {
                final ExecReportElement child2 = this.children.get(i);
                final boolean secondBuy = child2.getSide() == '1';
                final double q2 = child2.getQuantity().toDouble();
                if (secondBuy != firstBuy) {
                    sellTotal += q2;
                }
                else {
                    buyTotal += q2;
                }
            }
            total = Math.max(buyTotal, sellTotal);
        }
        // When the first child is an exercise, the total becomes the quantity of the first child
        // that opens an option, and that child becomes the exercise detail.
        if (originalSize > 0 && this.children.get(0).isExercise()) {
            for (int i = 0; i < originalSize; ++i) {
                final ExecReportElement child = this.children.get(i);
                if (child.isOptionOpen()) {
                    total = child.getQuantity().toDouble();
                    this.detail = new ExerciseInfo(child, child.getDescription(), null);
                    break;
                }
            }
        }
        // Flagged rows get extra info built from the account's FIX value, and every child is
        // marked grouped.
        if (this.flagged) {
            final AccountEntry entry = AccountEntry.forValue(this.order.getAccount().getFixValue());
            this.extraInfo = new ExtraInfo(entry.toString());
            for (final ExecReportElement child : this.children) {
                child.setGrouped(true);
            }
        }
        if (this.order.isTransfer()) {
            final boolean linked = this.order.isLinked();
            // Transfer sign rule: an unlinked side-1 or a linked side-2 transfer counts as
            // negative. For example, an unlinked side-1 transfer of 50 gives -50.
            if ((!linked && this.order.getSide() == '1') || (linked && this.order.getSide() == '2')) {
                total = -this.order.getQuantity().toDouble();
            }
            else {
                total = this.order.getQuantity().toDouble();
            }
        }
        // Single-child and empty groups stop here, so primaryChild is only refreshed for larger
        // groups.
        if (originalSize <= 1) {
            return total;
        }
        if (this.order.getAccount().hasPrimary()) {
            final List<ExecReportElement> primaries = new ArrayList<ExecReportElement>();
            final Set<Object> primaryAccounts = new HashSet<Object>();
            for (final ExecReportElement child2 : this.children) {
                if (child2.getAccount().isPrimary()) {
                    primaries.add(child2);
                    primaryAccounts.add(child2.getAccount());
                }
            }
            // A primary child is chosen only when all primary children share one account, compared
            // through the account objects' equality.
            if (primaryAccounts.size() == 1) {
                this.primaryChild = primaries.get(0);
            }
            else {
                this.primaryChild = null;
            }
        }
        return total;
    }
    
    /**
     * Expanded rows are never expandable. Groups always are, spreads are when the table does not
     * expand all rows, and everything else falls back to isRowVisible.
     */
    public boolean isExpandable() {
        if (this.expanded) {
            return false;
        }
        if (this.isMultiRowGroup()) {
            return true;
        }
        if (this.table != null && !this.table.isExpandAll()) {
            if (this.isSpread()) {
                return true;
            }
        }
        final boolean visible = this.isRowVisible();
        return visible;
    }
    
    /**
     * The flag is true when the representative or any child needs attention. The representative is
     * checked first, then the children from last to first, stopping at the first hit.
     */
    private void updateChildFlag() {
        int start;
        if (!this.order.needsAttention()) {
            start = this.children.size();
        }
        else {
            this.childFlag = true;
            return;
        }
        for (int i = start - 1; i >= 0; --i) {
            final boolean childFlag = this.children.get(i).needsAttention();
            if (childFlag) {
                this.childFlag = true;
                return;
            }
        }
        this.childFlag = false;
    }
    
    /**
     * Builds a one-line summary from the type label, rounded quantity, owner, description, average
     * price as a value, and status.
     */
    public String toDisplayString() {
        final StringBuffer buffer = new StringBuffer();
        buffer.append(this.getTypeLabel());
        buffer.append(" ");
        buffer.append(this.getRoundedQuantity());
        buffer.append(" ");
        buffer.append(this.getOwnerName());
        buffer.append(" ");
        buffer.append(this.order.getDescription());
        buffer.append(" at: ");
        buffer.append(this.formatAverage(AveragePriceDisplay.VALUE));
        buffer.append(" ");
        buffer.append(this.order.getStatus());
        return buffer.toString();
    }
    
    /**
     * Today's times show the time only; other days show date and time.
     */
    public static final String formatTime(final CalendarWrapper time) {
        if (time.isToday()) {
            return time.formatTime();
        }
        return time.formatDateTime();
    }
    
    /**
     * Spreads with a spec that has rules use those rules; every other case looks up registry rules
     * by conid and price key.
     */
    private MarketRules getDecimalRules() {
        if (!this.isSpread()) {
            return clientApp().getRulesRegistry().getRules(this.order.getConid(), this.order.getPriceKey());
        }
        final ComboSpec spec = this.order.getSpec();
        if (spec == null) {
            return clientApp().getRulesRegistry().getRules(this.order.getConid(), this.order.getPriceKey());
        }
        final MarketRules specRules = this.order.getSpec().getRules();
        if (specRules == null) {
            return clientApp().getRulesRegistry().getRules(this.order.getConid(), this.order.getPriceKey());
        }
        return specRules;
    }
    
    /**
     * Returns the rule's scale when it is scaled, otherwise 1; a computed scale of 0 would be
     * recomputed on the next call.
     */
    private int getDecimalScale() {
        if (this.cachedDecimals == 0) {
            final MarketRules rules = this.getDecimalRules();
            this.cachedDecimals = ((rules == null) ? 1 : (rules.isScaled() ? rules.getScale() : 1));
        }
        return this.cachedDecimals;
    }
    
    /**
     * Tracks the newest child time, skipping linked non-representative children and times not
     * strictly later than the best so far. Starting at 0 means no time at or before the epoch is
     * counted, and latestDisplay stays null when nothing is found.
     */
    private void updateLatestTime() {
        long time = 0L;
        CalendarWrapper calendar = null;
        for (final ExecReportElement child : this.children) {
            final CalendarWrapper childTime = child.getLastTime();
            if (childTime != null) {
                final long childMillis = childTime.getTimeInMillis();
                if (childMillis <= time) {
                    continue;
                }
                if (this.isNonPrimaryUnrealized(child)) {
                    continue;
                }
                calendar = childTime;
                time = childTime.getTimeInMillis();
            }
        }
        this.latestTime = time;
        this.latestDisplay = ((calendar == null) ? null : formatTime(calendar));
    }
    
    /**
     * An explicit override wins, then the exercise detail's description, then the representative's
     * description.
     */
    String getDisplayName() {
        if (this.overrideText != null) {
            return this.overrideText;
        }
        if (this.detail != null) {
            return this.detail.getDescription();
        }
        return this.order.getDescription();
    }
    
    String getContractDescText() {
        if (this.detail != null) {
            return StyleDecoratedRenderer.getTextContractDesc(this.detail.getOrder().getOrCreateHandler());
        }
        return StyleDecoratedRenderer.getTextContractDesc(this.order.getOrCreateHandler());
    }
    
    /**
     * Walks up the parent chain. A root row compared with null returns true, because its null
     * parent equals the argument.
     */
    public boolean isDescendantOf(final OrderRow desc) {
        if (this.parent == desc) {
            return true;
        }
        if (this.parent == null) {
            return false;
        }
        final boolean anything = this.parent.isDescendantOf(desc);
        return anything;
    }
    
    /**
     * Walks up until the depth matches. A level deeper than this row, or one no ancestor has, runs
     * past the root and throws a NullPointerException.
     */
    public OrderRow findAncestorAtDepth(final int level) {
        return (this.depth != level) ? this.parent.findAncestorAtDepth(level) : this;
    }
    
    /**
     * False for fewer than two children or when any child has a group account. Otherwise true only
     * when the children's FIX clearing values differ; if all are equal the result is false.
     */
    public boolean isUniformSymbol() {
        if (this.children == null) {
            return false;
        }
        if (this.children.size() < 2) {
            return false;
        }
        boolean allUnknown = false;
        String commonSymbol = null;
        for (final ExecReportElement child : this.children) {
            final boolean isUnknown = child.getAccount().isGroup();
            if (isUnknown) {
                allUnknown = true;
                break;
            }
            if (commonSymbol == null) {
                commonSymbol = child.getAccount().getFixValue();
            }
            else if (!commonSymbol.equals(child.getAccount().getFixValue())) {
                commonSymbol = null;
                break;
            }
        }
        return !allUnknown && commonSymbol == null;
    }
    
    /**
     * Detaches the row from its table and stops listening to the representative and to every
     * child.
     */
    @Override
    public void destroy() {
        if (this.table != null) {
            this.table.unregister(this.order, this);
        }
        if (this.order != null) {
            this.order.removeListener(this);
        }
        for (int i = 0; i < this.children.size(); ++i) {
            this.children.get(i).removeListener(this);
        }
    }
    
    public boolean isTradeable() {
        // Modifiable reports that are not root-like are checked by the spread registry; all others
        // by the order permission rules.
        if (this.order.isModifiable() && !this.order.isRootLike()) {
            return clientApp().getSpreadRegistry().canModify(this.order);
        }
        return clientApp().getTradingContext().getPermissions().getOrderRules().canModify(this.order);
    }
    
    String getPriceText() {
        String bestFlag = null;
        // For groups, and for averageable reports with an average price, the cached evalPrice is
        // used when valid; the table format and compact mode lead to the same text here.
        if (this.isMultiRowGroup() || (this.order.isAverageable() && this.order.hasAveragePrice())) {
            final DecimalFormat format = (this.table == null) ? null : this.table.getPriceFormat();
            if (format != null && !this.compact) {
                if (Log.isValid(this.evalPrice)) {
                    bestFlag = Log.formatDouble(this.evalPrice);
                }
            }
            else if (Log.isValid(this.evalPrice)) {
                bestFlag = Log.formatDouble(this.evalPrice);
            }
        }
        if (bestFlag == null) {
            // Falls back to the representative's builder, accepting a value only when the builder
            // is valid. This also overwrites evaluationRule, which a later getEvalRuleBuilder call
            // hands to invalid groups.
            final EconomicValueBuilder builder = this.order.getEvalBuilder();
            final double value = (builder == null) ? Double.MAX_VALUE : (builder.isValid() ? builder.getValue() : Double.MAX_VALUE);
            this.evaluationRule = (builder == null) ? null : (builder.hasRule() ? builder.getRule() : null);
            if (Log.isSet(value)) {
                if (this.getOrder().hasNoLegs()) {
                    // No-leg reports with fractional pricing use the fractional short format.
                    if (this.getOrder().getPricingModel().isFractional()) {
                        bestFlag = MarketRules.FRACTIONAL.formatShort(value);
                    }
                    else {
                        bestFlag = Log.formatDouble(value);
                    }
                }
                else {
                    bestFlag = Log.formatDouble(value);
                }
            }
        }
        return bestFlag;
    }
    
    public StyledText[] getContractStyles() {
        ContractHandler contract = null;
        if (this.detail != null) {
            return StyleDecoratedRenderer.getContractDesc(this.detail.getOrder().getOrCreateHandler());
        }
        // When a table exists and the contract details are still missing, the table is asked to
        // request them, and the text is built from the handler meanwhile.
        if (this.table != null) {
            if ((contract = this.order.getContractInfo()) == null) {
                this.table.requestContract(this);
            }
            contract = this.order.getOrCreateHandler();
        }
        else {
            contract = this.order.getOrCreateHandler();
        }
        return StyleDecoratedRenderer.getContractDesc(contract);
    }
    
    /**
     * True when any child's account is a group account.
     */
    private boolean anyChildFlagged() {
        boolean flag = false;
        for (final ExecReportElement child : this.children) {
            final boolean aFlag = child.getAccount().isGroup();
            if (aFlag) {
                flag = true;
                break;
            }
        }
        return flag;
    }
    
    /**
     * True when a child other than the representative has an order reference starting with F-.
     */
    private boolean hasFOrderPrefix() {
        boolean fOrder = false;
        for (final ExecReportElement child : this.children) {
            if (child.getOrderRef().startsWith("F-") && child != this.order) {
                fOrder = true;
                break;
            }
        }
        return fOrder;
    }
    
    @Override
    public boolean isIconEmphasized() {
        return false;
    }
    
    @Override
    public boolean isIconMuted() {
        return false;
    }
    
    /**
     * Returns NONE until contract details are available.
     */
    @Override
    public Instrument2 getInstrument() {
        if (this.order.getContractInfo() == null) {
            return Instrument2.NONE;
        }
        return this.order.getContractInfo();
    }
    
    @Override
    public boolean isIconHidden() {
        return false;
    }
    
    @Override
    public OpenOrder getRowKind() {
        return OpenOrder.EXEC_ROW;
    }
    
    @Override
    public ContractIconLevel getContractIconLevel() {
        return ContractIconLevel.ALL;
    }
    
    @Override
    public String toString() {
        // The depth is written directly before the report text with no separator; for example,
        // depth 1 gives 1 followed by the report text.
        return "" + this.depth + this.order.toString();
    }
    
    /**
     * Only root rows whose representative account is a group account count as visible.
     */
    boolean isRowVisible() {
        return this.order.getAccount().isGroup() && this.depth == 0;
    }
    
    /**
     * Linked children other than the representative are left out of totals, weighted averages and
     * the latest time, and are counted separately in childAggregate.
     */
    private boolean isNonPrimaryUnrealized(final ExecReportElement child) {
        return child.isLinked() && child != this.order;
    }
    
    /**
     * Net quantity minus the linked children's quantity, both from the last computeTotalQuantity
     * run. For example, 300 net with 100 linked gives 200; a lone transfer child leaves the
     * aggregate at 0.
     */
    double getRemainder() {
        return this.netQuantity - this.childAggregate;
    }
    
    /**
     * Expansion runs through ExpandRunner on a 1000 ms delay, so repeated calls within that window
     * retrigger the same task.
     */
    void expandQueue() {
        if (this.expandTask == null) {
            this.expandTask = DelayedRunner.create(1000, new ExpandRunner(this));
        }
        Log.log("queue expanding");
        this.expandTask.trigger();
    }
    
    /**
     * Dereferences the table, so it applies only to rows that have one. Expanded rows are
     * collapsed and re-expanded to rebuild their child rows before the table is refreshed.
     */
    private void refreshView() {
        if (this.isExpanded()) {
            this.table.collapse(this, false);
            this.table.expand(this, false);
        }
        this.table.fireRefresh();
    }
    
    public boolean hasActiveChild() {
        for (final ExecReportElement child : this.children) {
            if (child.getAccount().isActive()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Linked transfer children are treated as the buy side and unlinked ones as the sell side,
     * with the last child of each kind winning. Both sides are required; otherwise an error is
     * logged and null returned. The message names the sell account first and the buy account
     * second.
     */
    public String getTransferMessage() {
        ExecReportElement buyOrder = null;
        ExecReportElement sellOrder = null;
        for (final ExecReportElement child : this.children) {
            if (child.isTransfer()) {
                if (child.isLinked()) {
                    buyOrder = child;
                }
                else {
                    sellOrder = child;
                }
            }
        }
        if (sellOrder == null) {
            Log.log("Error: we don't have both sides of transfer");
            return null;
        }
        if (buyOrder != null) {
            return Language.getText("Model_rebal_order_ref", new String[]{sellOrder.getAccount().getName(), buyOrder.getAccount().getName()});
        }
        Log.log("Error: we don't have both sides of transfer");
        return null;
    }
    
    /**
     * Package-level static accessors that expose the private representative report, the table and
     * refreshView to other classes in this package.
     */
    static ExecReportElement orderOf(final OrderRow orderRow) {
        return orderRow.order;
    }
    
    static ExecTable tableOf(final OrderRow orderRow) {
        return orderRow.table;
    }
    
    static void refreshViewOf(final OrderRow orderRow) {
        orderRow.refreshView();
    }
}
