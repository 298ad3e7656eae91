/*
 * A portfolio-table row that combines one or more PortfolioRecord objects for one instrument into
 * a single set of displayed figures. Records enter through the constructor, setPosition (which
 * replaces the record set with one record) or addPosition (which adds to it), and each of these
 * ends in recalculate, which refreshes every cached field from the current records, contract and
 * combo aggregation mode. The static configured flag, set true when the class loads, chooses
 * between the combining computations and shorter paths that read only the first record or return
 * early. The row registers open positions with the table model for market-data updates, can
 * subscribe to dividend data, and detaches from its contract once the table reports it removed
 * with row index -1. Most getters return cached values; some read the source item or the primary
 * record instead.
 */
package jalrotor.portfolio;

import feature.combo.position.ComboLabeled;
import feature.combo.position.ComboPosition;
import feature.combo.position.ComboPositionAggregation;
import feature.combo.position.ComboSource;
import feature.optionexercise.instruction.OptionExerciseInstruction;
import feature.slb.SlbItem;

import torlerel.NextDividend;

import brokerage.PriceUtils;

import jalrotor.AccountFilter;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;
import jalrotor.position.BasePosition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.PortfolioRow;
import jclient.PositionFeed;
import jclient.record.RecordSource;

import jcolumn.ContractIconLevel;
import jcolumn.UnrPnLColumn;
import jcolumn.dividends.TorleRelDividendColumn;
import jcolumn.exercise.ExerciseItem;
import jcolumn.exercise.ExerciseSource;
import jcolumn.portfolio.PositionView;

import talrenex.calc.CalcInput;
import talrenex.calc.Price;

import jfix.ComboLabel;
import jfix.ExtraInfo;
import jfix.SecurityType;

import belvalio.NamedDefaultKey;

import jtable.basic.BranchFlags;
import jtable.rowitem.RowItem;
import jtable.row.TableRow;

import jutils.Log;

import portfolio.PortfolioItem;
import portfolio.PortfolioRecord;

import twslaunch.trader.common.AccountSearchListener;

public class AggregatedPosition extends RowItem
        implements PortfolioRow, ExerciseSource, ExerciseItem, TableRow,
            AccountSearchListener, ComboLabeled, ComboSource, PositionFeed, RecordSource {

    /**
     * Shared comparator for every row's children TreeSet; two children it ranks as equal are kept
     * only once in that set.
     */
    public static final Comparator<AggregatedPosition> ORDER = new RowIdComparator();

    private final PortfolioTableModel model;
    /**
     * Fixed at construction from whether the table model matches the record's account; while
     * false, computeAggregation yields NONE whatever the user's combo settings say.
     */
    private final boolean useAggregation;
    /**
     * Flipped once when the table removes the row, so the detach steps in setRowIndex run at most
     * once per row.
     */
    private final AtomicBoolean destroyed;
    /**
     * Taken from a shared sequence at construction, so each row gets its own id for the life of
     * the table.
     */
    private final int rowId;

    /**
     * All records combined into this row; position is the primary one whose symbol, account,
     * currency and contract the getters report, and it is always also in the set.
     */
    private final Set<PortfolioRecord> positions;
    private PortfolioRecord position;

    /**
     * Starts null in every constructor; setContract stores it and recalculates, while
     * reassignInstrument stores it without recalculating.
     */
    private Instrument2 contract;
    private boolean expanded;
    private boolean aggregated;
    private boolean flagged;
    private boolean expandable;
    private int legCount;
    private int lotCount;
    private int size;
    /**
     * Cached results of recalculate; the constructor first sets them to MAX_VALUE, then
     * setPosition computes real values before the constructor ends.
     */
    private double averageCost;
    private double averageValue;
    private double amount;
    private Price price;
    private double totalValue;
    private double unrealized;
    private double otherValue;
    private AggregatedPosition parent;
    private AggregatedPosition ownerRow;
    private boolean detailRows;

    /**
     * Child rows ordered by ORDER; setDrillDown reads their count and their records' accounts.
     */
    private final TreeSet<AggregatedPosition> children;
    private List<PortfolioItem> legs;
    /**
     * The item this row was built for, possibly null; when present, getModel and getLabel read it,
     * and computeMarketPrice prices only this leg of a combo.
     */
    private PortfolioItem source;

    private Price marketPrice;
    private double marketValue;

    /**
     * Starts at NONE and changes only through setDrillDown, which keeps the requested state only
     * when the children allow drill-down.
     */
    private DrillDownState drillDown;

    /**
     * Result of computeAnyFlag (any record dirty), exposed through isDirty.
     */
    private boolean flag;

    /**
     * True once subscribeDividends has started a request or queued one, so a repeated call does
     * not request twice; unsubscribeDividends clears it.
     */
    private boolean adjusting;

    /**
     * Stored first in recalculate so the later compute methods, which call getAggregation, all see
     * the same mode.
     */
    private ComboPositionAggregation aggregation;

    /**
     * One flag for all rows; a change through setConfigured reaches each row's cached values only
     * on that row's next recalculate.
     */
    private static boolean configured;
    static { setConfigured( true ); }

    @Override
    public ContractIconLevel getIconLevel() {
        return ContractIconLevel.CONTRACT;
    }
    public SecurityType getCalc() { return position.getSecurityType(); }
    public PortfolioRecord getPosition() { return position; }

    public Instrument2 getContract() { return contract; }

    public boolean isSlbSource() {
        return source instanceof SlbItem;
    }

    public boolean hasSource() {
        return source != null;
    }

    public boolean isFromPosition() {
        return source instanceof BasePosition;
    }

    public boolean isExpanded() { return expanded; }
    public PortfolioItem getSource() { return source; }
    public DrillDownState getDrillDown() { return drillDown; }

    public AggregatedPosition getParent() {
        return parent;
    }

    public TreeSet<AggregatedPosition> getChildren() {
        return children;
    }

    public String getTitle() {
        return getFullSymbol();
    }

    @Override
    public NamedDefaultKey getSettingKey() {
        return null;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    @Override
    public BranchFlags getBranchFlags() {
        // The table model itself serves as the branch flags for every row.
        return model;
    }

    @Override
    public boolean isSummaryRow() {
        return false;
    }

    @Override
    public int getRowId() {
        return rowId;
    }

    @Override
    public boolean keepAliveAllowed() {
        return true;
    }

    public int getQuantity() { return position.getQuantity(); }

    public String getCurrency() {
        return position.getCurrency();
    }

    public String getSymbol() {
        return position.getSymbol();
    }

    public boolean isHedged() {
        return position.isHedged();
    }

    public String getExchange() {
        return position.getExchange();
    }

    public boolean isClosed() {
        return position.isClosed();
    }

    public boolean isMarginable() {
        return position.getAccount().isMarginable();
    }

    public AccountSpec getAccount() {
        return position.getAccount();
    }

    @Override
    public AccountSpec getAccountSpec() {
        return getAccount();
    }

    @Override
    public Instrument2 getInstrument() {
        return contract;
    }

    @Override
    public javax.swing.JTable getTable() {
        return model.getTable();
    }

    public String getLabel() {
        return source.getLabel();
    }

    public String getFullSymbol() {
        // With configuration an expandable row adds its currency, e.g. symbol XYZ in EUR reads
        // "XYZ.EUR"; other rows show the bare symbol.
        return configured ?
                        isExpandable() ?
                                getSymbol() + '.' + getCurrency() :
                                getSymbol() :
                getSymbol();
    }

    public double getAverageCost() {
        // A row built from a BasePosition reports that position's own figure instead of the
        // weighted one over all records; getAverageValue below follows the same rule.
        return configured ? isFromPosition() ? source.getAverageCost() : averageCost : averageCost;
    }

    public double getAverageValue() {
        return configured ? isFromPosition() ? source.getAverageValue() : averageValue : averageValue;
    }

    public Price getModel() {
        // Prefers the source item's price; getPrice below always returns the combined price cached
        // by computeModel.
        return configured ? hasSource() ? source.getPrice() : price : price;
    }

    public Price getPrice() {
        return price;
    }

    public int getLegCount() { return legCount; }

    public int getLotCount() { return lotCount; }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isIncluded() {
        // A row with no primary record counts as not included; otherwise the primary record
        // decides under the current aggregation mode.
        return configured ? getPosition() == null ? false : getPosition().isIncluded( getAggregation() ) :
                getPosition().isIncluded( getAggregation() );
    }

    public boolean isAggregated() {
        return aggregated;
    }

    public List<PortfolioItem> getLegs() {
        return legs;
    }

    public double getTotalValue() {
        return totalValue;
    }

    public Price getMarketPrice() {
        return marketPrice;
    }

    public double getMarketValue() { return marketValue; }

    public int getSize() {
        // A valid cached size is negated when the primary record is a combo flipped against this
        // row's contract, e.g. a cached 5 reads -5; values Log.isValidInt rejects are returned as
        // they are.
        return configured ? Log.isValidInt( size ) && configured ? isFlipped( position ) ? -size : size : size : size;
    }

    public double getAmount() {
        // Same flip rule as getSize, applied to the summed amount and checked with Log.isValid.
        return configured ? Log.isValid( amount ) && configured ? isFlipped( position ) ? -amount : amount : amount : amount;
    }

    double getUnrealized() {
        return unrealized;
    }

    double getOtherValue() {
        return otherValue;
    }

    public boolean isExpandable() {
        return expandable;
    }

    boolean isDirty() { return flag; }

    @Override
    public boolean isHeader() {
        return false;
    }

    @Override
    public boolean isGroupRow() {
        return false;
    }

    @Override
    public Instrument2 getDisplayContract() {
        // With configuration this never returns null: a row without a contract shows
        // Instrument2.EMPTY.
        return configured ? contract == null ? Instrument2.EMPTY : contract : contract;
    }

    @Override
    public boolean isPlaceholder() {
        return false;
    }

    @Override
    public OpenOrder getOpenOrder() {
        return OpenOrder.POSITION;
    }

    /** The row this one is shown under (the account's row for a model's part), or null. */
    public AggregatedPosition getOwnerRow() {
        return ownerRow;
    }

    public void setOwnerRow( AggregatedPosition ownerRow) {
        this.ownerRow = ownerRow;
    }

    /** The row the table shows this one under now: its owner row. */
    public AggregatedPosition getCurrentParent() {
        return ownerRow;
    }

    /** Rows of the same account and contract share the key: a model's part goes under the account's row. */
    public String getGroupKey() {
        AccountSpec account = getAccount();
        // Builds "<account code>/<conid>"; a missing account turns into the text null through
        // string concatenation, so such rows share keys such as "null/123".
        return ( account == null ? null : account.getAccountCode() ) + "/" + position.getConid();
    }

    public SecurityType getSecurity() {
        return position.getSecurityType();
    }

    /** A leg row: one item of a combo record. */
    public boolean isLeg() {
        // A source item on a combo record marks the row as showing one leg rather than the whole
        // combo.
        return hasSource() && position.isCombo();
    }

    /** The leg a leg row shows. */
    public PortfolioItem getLegInfo() {
        return source;
    }

    public boolean hasDetailRows() {
        return detailRows;
    }

    public void setHasDetailRows( boolean detailRows) {
        this.detailRows = detailRows;
    }

    /** The items the row can be opened to: the legs of its records. */
    public List<PortfolioItem> getDetailItems() {
        // A null leg list yields a fresh empty list; otherwise the cached list itself is returned,
        // so changes made by a caller reach the row's legs.
        return legs == null ? new ArrayList<PortfolioItem>() : legs;
    }

    /** Shows the row's exercise values anew (the table's exercise tracking changed). */
    public void refreshExercise() {
        repaintRow();
    }

    /** Takes the new record (a new combo object) in place of the one the row showed. */
    public void replacePosition( PortfolioRecord position) {
        // Goes through setPosition, so every other record in the set is dropped and all cached
        // values are recomputed.
        setPosition( position);
    }

    public void setExpanded( boolean expanded) {
        this.expanded = expanded;
    }

    public void setParent( AggregatedPosition parent) {
        this.parent = parent;
    }

    public void setContract( Instrument2 contract) {
        this.contract = contract;
        // Recalculation is needed because flip detection, contract matching and the combined model
        // price all depend on the contract.
        recalculate();
    }

    private static ClientApp services() {
        return ClientApp.getInstance();
    }

    @Override
    public ComboPositionAggregation getAggregation() {
        // Falls back to computing the mode when nothing is cached yet, which happens only before
        // the first recalculate finishes.
        return configured ? aggregation != null ? aggregation : computeAggregation() : computeAggregation();
    }

    public AggregatedPosition( PortfolioRecord<?> position, PortfolioTableModel model,
                               PortfolioItem source)
    {
        this( position, model, Instrument2.EMPTY, source);
    }

    public AggregatedPosition( PortfolioRecord<?> position, PortfolioTableModel model,
                               Instrument2 contract, PortfolioItem source)
    {
        // Order matters: the record set, children, destroyed flag, source and useAggregation must
        // exist before setPosition, because it runs recalculate; model is assigned only after it,
        // so recalculate must not use the model.
        positions = new HashSet<>();
        this.contract = null;
        drillDown = DrillDownState.NONE;
        children = new TreeSet<>(ORDER);
        rowId = ROW_ID_SEQUENCE.getAndIncrement();
        averageCost = Double.MAX_VALUE;
        averageValue = Double.MAX_VALUE;
        legCount = Integer.MAX_VALUE;
        lotCount = Integer.MAX_VALUE;
        flagged = false;
        totalValue = Double.MAX_VALUE;
        marketValue = Double.MAX_VALUE;
        size = Integer.MAX_VALUE;
        amount = Double.MAX_VALUE;
        unrealized = Double.MAX_VALUE;
        otherValue = Double.MAX_VALUE;
        destroyed = new AtomicBoolean();

        this.source = source;
        this.useAggregation = model.matchesAccount( position.getAccount() );
        setPosition( position);
        this.model = model;

        if( configured ) {
            // A non-empty contract argument takes precedence over the record's own contract.
            if( !Instrument2.isEmpty( contract) ) {
                setContract( contract);
                return;
            }
            if( this.position.getContract() != null ) {
                setContract( this.position.getContract());
                return;
            }
        } else if( contract != null ) {
            setContract( this.position.getContract());
        }

        // closed positions are not watched for market updates
        if( !this.position.isClosed() ) {
            // The callback holds both the row and the model, and the model watches the primary
            // record for market-data changes.
            MarketDataRefreshTask callback = new MarketDataRefreshTask( this, model);
            model.watchPosition( this.position, callback);
        }
    }

    public ComboPositionAggregation computeAggregation() {
        // NONE for rows whose account the model does not match; otherwise the mode comes from the
        // client's combo settings.
        return !useAggregation ? ComboPositionAggregation.NONE :
                services().getSettings().getComboSettings().getAggregation();
    }

    @Override
    public void setRowIndex( int newRowIndex) {
        // RowItem.destroy() is final and reaches the row as index -1; a placement keeps the row.
        if( newRowIndex >= 0 ) {
            return;
        }
        if( configured ) {
            // compareAndSet lets only the first removal run the detach, even if removal is
            // reported twice or from two threads; after it the dividend flag is cleared and a row
            // with a contract stops listening to it.
            if( !destroyed.compareAndSet(false, true)) {
                return;
            }
            this.unsubscribeDividends();
            if( contract == null ) {
                return;
            }
        }
        contract.removeListener( this);
    }

    protected boolean isDestroyed() {
        return configured ? destroyed.get() : destroyed.get();
    }

    public void setDrillDown( DrillDownState state) {
        // Resets to NONE first; the requested state is kept only when the row has more than one
        // child, or when some child's record account allows drill-down, e.g. a single child on an
        // account without drill-down leaves NONE.
        drillDown = DrillDownState.NONE;
        if( configured && children.size() > 1 ) {
            drillDown = state;
            return;
        }

        for( AggregatedPosition child : children ) {
            PortfolioRecord childPosition = child.getPosition();
            if( ( !configured || childPosition != null ) && childPosition.getAccount().allowsDrillDown() ) {
                drillDown = state;
                return;
            }
            if( !configured ) {
                break;
            }
        }
    }

    public void setPosition( PortfolioRecord position) {
        // Replaces the whole set, so a row that combined several records shows only this one
        // afterwards.
        this.position = position;
        positions.clear();
        positions.add( position);
        recalculate();
    }

    public void addPosition( PortfolioRecord position) {
        // The new record becomes primary unless one is already set and AccountFilter rejects the
        // new one, so the first record stays primary for records outside the filtered portfolio.
        if( !configured || this.position == null || AccountFilter.matchesPortfolio( position)) {
            this.position = position;
        }

        // HashSet.add keeps an existing equal element, so removing first makes the set hold the
        // new object in place of an equal older one.
        positions.remove( position);
        positions.add( position);
        if( !configured ) {
            return;
        }

        // More than one ComboPosition in a row is logged as an error, yet the record stays in the
        // set and the row is still recalculated.
        if( position instanceof ComboPosition ) {
            int sz = 0;
            for( PortfolioRecord record : positions ) {
                if( record instanceof ComboPosition ) {
                    sz++;
                }
            }

            if (sz > 1) {
                Log.err("Unexpected adding combo position " + position + " to list " + positions);
            }
        }
        recalculate();
    }

    public void refresh() {
        recalculate();
    }

    private void recalculate() {
        // Aggregation is stored first because most of the following compute methods read it
        // through getAggregation; the rest only read the record set, contract and source.
        aggregation = computeAggregation();
        averageCost = computeAverageCost();
        averageValue = computeAverageValue();
        price = computeModel();
        legCount = computeLegCount();
        lotCount = computeLotCount();
        flagged = computeFlagged();
        legs = computeLegs();
        totalValue = computeTotalValue();
        marketPrice = computeMarketPrice();
        marketValue = computeMarketValue();
        size = computeSize();
        amount = computeAmount();
        unrealized = computeUnrealized();
        otherValue = computeOtherValue();
        expandable = computeOwned();
        flag = computeAnyFlag();
        aggregated = hasContractMatch();
    }

    private double computeAverageCost() {
        if( !configured ) {
            // without configuration the set itself is read as a record
            return ((PortfolioRecord) (Object) positions).getAverageCost();
        }
        // A single record reports its own cost; several records give a weighted mean, e.g. weights
        // 100 and 300 at costs 10 and 14 give (1000 + 4200) / 400 = 13, and a total weight of zero
        // gives 0.
        if( positions.size() == 1 ) {
            return positions.iterator().next().getAverageCost();
        }

        double result = 0.0D;
        int totalPosition = 0;
        for( PortfolioRecord record : positions ) {
            result += record.getWeight() * record.getAverageCost();
            totalPosition += record.getWeight();
        }

        return totalPosition != 0 ? result / totalPosition : 0.0D;
    }

    private double computeAverageValue() {
        // A single record reports its own value directly.
        if( configured && positions.size() == 1 ) {
            return positions.iterator().next().getAverageValue();
        }

        double value = this.position.getAverageValue();
        if( !configured ) {
            return value;
        }

        // Several records combine only when the primary record's value passes Log.isValid;
        // otherwise MAX_VALUE is returned, and the mean is weighted as in computeAverageCost.
        double result = Double.MAX_VALUE;
        if( Log.isValid( value) ) {
            double total = 0.0D;
            int totalPosition = 0;
            for( PortfolioRecord record : positions ) {
                total += record.getWeight() * record.getAverageValue();
                totalPosition += record.getWeight();
            }

            result = totalPosition != 0 ? total / totalPosition : 0.0D;
        }
        return result;
    }

    private boolean computeFlagged() {
        // True as soon as any record is flagged; an empty set gives false, and computeOwned and
        // computeAnyFlag below follow the same pattern.
        for( PortfolioRecord record : positions ) {
            boolean result = record.isFlagged();
            if( !configured || result ) {
                return result;
            }
        }
        return false;
    }

    private boolean computeOwned() {
        for( PortfolioRecord record : positions ) {
            boolean result = record.isExpandable();
            if( !configured || result ) {
                return result;
            }
        }
        return false;
    }

    private boolean computeAnyFlag() {
        for( PortfolioRecord record : positions ) {
            boolean result = record.isDirty();
            if( !configured || result ) {
                return result;
            }
        }
        return false;
    }

    private int computeLegCount() {
        // Leg and lot counts are sums over all records, e.g. combos of 2 and 3 legs give 5.
        int result = 0;
        for( PortfolioRecord record : positions ) {
            result += record.getLegCount();
            if( !configured ) {
                return result;
            }
        }
        return result;
    }

    private int computeLotCount() {
        int result = 0;
        for( PortfolioRecord record : positions ) {
            result += record.getLotCount();
            if( !configured ) {
                return result;
            }
        }
        return result;
    }

    private Price computeModel() {
        Price result = null;
        double total = 0.0D;
        double positionSum = 0.0D;
        int sign = 0;

        for( PortfolioRecord record : positions ) {
            boolean flipped = this.isFlipped( record);
            int recordSign = configured ? ( flipped ? -1 : 1 ) : ( flipped ? 1 : 0 );
            // The first record fixes the sign; a later record flipped differently is logged as an
            // error and the first sign is kept.
            if( configured && sign == 0 ) {
                sign = recordSign;
            } else if( sign != recordSign ) {
                Log.err("Positions must have same flipped flag: " + positions);
            }

            double quantity = record.getAmount( getAggregation() );
            Price price = record.getModelPrice( getAggregation() );
            // A record without a model price resets the sum and ends the loop, which makes the
            // result a price of 0.
            if( configured && price == null ) {
                positionSum = 0.0D;
                break;
            }
            if( configured && !price.isUnavailable() ) {
                total += quantity * price.getRawValue();
                positionSum += quantity;
                continue;
            }

            // An unavailable price ends the loop and is returned as it is instead of a combined
            // price.
            result = price;
            break;
        }

        if( configured && result == null ) {
            result = new Price(positionSum != 0.0D ? total / positionSum * (double) sign : 0.0D);
        }

        return result;
    }

    private boolean hasContractMatch() {
        // Sets the aggregated flag: true when any record matches the row's current contract.
        Instrument2 contract = getContract();
        for( PortfolioRecord record : positions ) {
            boolean result = record.matchesContract( contract);
            if( !configured || result ) {
                return result;
            }
        }
        return false;
    }

    private List<PortfolioItem> computeLegs() {
        // Concatenates every record's items in the order the HashSet yields the records, which is
        // not a defined order.
        List<PortfolioItem> result = new ArrayList<>(positions.size());
        for( PortfolioRecord record : positions ) {
            if( !configured ) {
                return result;
            }
            result.addAll( record.getItems());
        }
        return result;
    }

    private double computeTotalValue() {
        double result = 0.0D;
        for( PortfolioRecord record : positions ) {
            result += record.getTotalValue();
            if( !configured ) {
                return result;
            }
        }

        // A sum that overflows to infinity is clamped to MAX_VALUE.
        if( configured && Double.isInfinite( result) ) {
            result = Double.MAX_VALUE;
        }

        return result;
    }

    private Price computeMarketPrice() {
        Price result = null;
        if( !configured ) {
            return result;
        }

        // A single non-combo record without aggregation reports its own market price without
        // summing.
        if( positions.size() == 1 && getAggregation() == ComboPositionAggregation.NONE ) {
            PortfolioRecord single = positions.iterator().next();
            if( !single.isCombo() ) {
                return single.getMarketPrice();
            }
        }

        Double total = null;
        for( PortfolioRecord record : positions ) {
            if( record.isCombo() ) {
                // combos are priced from their legs
                List<PortfolioItem> positionList;
                // A leg row prices only its own leg; a whole combo row prices every leg of the
                // record.
                if( hasSource() ) {
                    positionList = Arrays.asList(new PortfolioItem[]{getSource()});
                } else {
                    positionList = record.getItems();
                }

                for( PortfolioItem item : positionList ) {
                    double quantity = item.getAmount(ComboPositionAggregation.BACKOUT);
                    if( !PriceUtils.isNonZero( quantity) ) {
                        continue;
                    }

                    // Each leg is priced from the portfolio position with the same contract key;
                    // legs with a zero backout amount or without such a position add nothing.
                    PriceUtils friendCombo = services().getPortfolio().getPositions().find(item.getContractKey());
                    if( friendCombo == null ) {
                        continue;
                    }

                    Price mark = friendCombo.getMarketPrice();
                    // An unavailable mark on any leg clears the running total and stops this
                    // combo's leg loop.
                    if( mark == Price.UNAVAILABLE ) {
                        total = null;
                        result = Price.UNAVAILABLE;
                        break;
                    }

                    if( mark == null || !Log.isValid( mark.getValue()) ) {
                        continue;
                    }

                    if( total == null ) {
                        total = 0.0D;
                    }

                    double legMark = mark.getValue();
                    double leg = friendCombo.getAmount(ComboPositionAggregation.NONE);
                    if( Log.isZero( legMark) ) {
                        continue;
                    }

                    // The leg's mark is scaled by the leg quantity over the position's amount,
                    // e.g. mark 50, leg quantity 2 and position amount 10 add 10.
                    if( PriceUtils.isNonZero( leg) ) {
                        total = total + legMark * quantity / leg;
                    }
                }
                continue;
            }

            Price mark = record.getMarketPrice();
            // An unavailable mark on a plain record makes the whole row's market price
            // unavailable.
            if( mark == Price.UNAVAILABLE ) {
                return Price.UNAVAILABLE;
            }

            if( mark == null || !Log.isValid( mark.getValue()) ) {
                continue;
            }

            if( total == null ) {
                total = 0.0D;
            }

            double value = mark.getValue();
            // Under BACKOUT the mark is scaled by the backout amount over the plain amount, e.g.
            // mark 30 with amount 4 and backout amount 1 adds 7.5; a zero amount adds 0.
            if( getAggregation() == ComboPositionAggregation.BACKOUT ) {
                double quantity = record.getAmount(ComboPositionAggregation.NONE);
                double backOutQuantity = record.getAmount(ComboPositionAggregation.BACKOUT);
                if( !Log.isZero( quantity) ) {
                    value = value * backOutQuantity / quantity;
                } else {
                    value = 0.0D;
                }
            }

            total = total + value;
        }

        // When no record or leg had a usable mark, the result stays null rather than a price of 0.
        if( total != null ) {
            result = new Price(total.doubleValue());
        }

        return result;
    }

    private double computeMarketValue() {
        double result = 0.0D;
        ComboPositionAggregation aggregation = this.getAggregation();
        // Market value, size, amount and unrealized P&L below are each summed over all records
        // under the same aggregation mode, with values and P&L taken in the portfolio view.
        for( PortfolioRecord record : positions ) {
            double value = record.getMarketValue(aggregation, PositionView.PORTFOLIO).getValue();
            result += value;
            if( !configured ) {
                return result;
            }
        }
        return result;
    }

    private int computeSize() {
        int result = 0;
        ComboPositionAggregation aggregation = this.getAggregation();
        for( PortfolioRecord record : positions ) {
            result += record.getSize(aggregation);
            if( !configured ) {
                return result;
            }
        }
        return result;
    }

    private double computeAmount() {
        double result = 0.0D;
        ComboPositionAggregation aggregation = this.getAggregation();
        for( PortfolioRecord record : positions ) {
            result += record.getAmount(aggregation);
            if( !configured ) {
                return result;
            }
        }
        return result;
    }

    private double computeUnrealized() {
        double result = 0.0D;
        ComboPositionAggregation aggregation = this.getAggregation();
        for( PortfolioRecord record : positions ) {
            double value = record.getUnrealizedPnl(aggregation, PositionView.PORTFOLIO, UnrPnLColumn.ShowState.SHOW_VALUE).getValue();
            result += value;
            if( !configured ) {
                return result;
            }
        }
        return result;
    }

    private double computeOtherValue() {
        double result = 0.0D;
        ComboPositionAggregation aggregation = getAggregation();
        for( PortfolioRecord record : positions ) {
            // With configuration, records that are not PriceUtils contribute their value at
            // default inputs, and PriceUtils records contribute their other value.
            if( configured && !( record instanceof PriceUtils ) ) {
                result += record.getValue(CalcInput.DEFAULT);
                continue;
            }

            result += ((PriceUtils) record).getOtherValue(aggregation, PositionView.PORTFOLIO);
            if( !configured ) {
                result += record.getValue(CalcInput.DEFAULT);
                break;
            }
        }

        return result;
    }

    public boolean isComboPosition() {
        // A row without a primary record is not a combo in configured mode.
        return configured ? getPosition() == null ? false : getPosition().isCombo() : getPosition().isCombo();
    }

    @Override
    public ComboLabel getComboLabel() {
        // Non-combo rows have no label; combo rows read it from the primary ComboPosition.
        if( configured && !this.isComboPosition() ) {
            return null;
        }
        ComboLabel label = ((ComboPosition)this.getPosition()).getLabel();
        return configured ? label : null;
    }

    @Override
    public void setComboLabel( ComboLabel label) {
        // Labels come only from the combo record, so a set request is logged and ignored.
        Log.err("Combo position label is read-only");
    }

    private boolean isFlipped( PortfolioRecord position) {
        // Only combo records can be flipped, and the test is made against this row's contract, so
        // setContract changes the answer.
        return configured ? !position.isCombo() ? false : ((ComboPosition)position).isFlipped( contract) :
                position.isCombo();
    }

    @Override
    public ExtraInfo getExtraInfo() {
        // Exercise and extra-info queries all delegate to the table model, passing this row.
        return model.getExtraInfo(this);
    }

    @Override
    public List<? extends ExerciseItem> getExtraActions() {
        return model.getExtraActions(this);
    }

    @Override
    public OptionExerciseInstruction getExerciseInstruction() {
        return model.getExerciseInstruction(this);
    }

    @Override
    public boolean hasExtra() {
        return model.hasExtra(this);
    }

    @Override
    public int getExtraIndex() {
        return model.getExtraIndex(this);
    }

    @Override
    public boolean isDividendSupported() {
        // Judged on the primary record's contract, not on the row's contract field.
        return TorleRelDividendColumn.supportsContract(this.position.getContract());
    }

    public boolean isDividendEligible() {
        // A closed position never gets dividends. Otherwise the portfolio must be of type IB, the
        // feature must be both enabled and available, and the contract must be non-empty, carry
        // dividends and be supported by NextDividend.
        if( configured && isClosed() ) {
            return false;
        }

        if( model.getPortfolioType() == PortfolioType.IB ) {
            boolean enabled = services().getFeatures().isDividendsEnabled();
            if( configured ) {
                if( !enabled ) {
                    return false;
                }
                enabled = services().getFeatures().isDividendsAvailable();
            }

            if( enabled ) {
                Instrument2 contract = this.position.getContract();
                boolean empty = Instrument2.isEmpty( contract);
                if( !configured ) {
                    return empty;
                }
                return !empty && contract.getDetails().hasDividends() && NextDividend.isSupported( contract);
            }
        }
        return false;
    }

    public void subscribeDividends() {
        // Ineligible rows do nothing, and a row that already started a request returns early
        // through the adjusting flag.
        if( configured && !isDividendEligible() ) {
            return;
        }

        Instrument2 contract = this.position.getContract();
        boolean pending = adjusting;
        if( configured ) {
            if( pending ) {
                return;
            }
            adjusting = true;
            // When contract details are still pending, the request is queued on the contract's
            // details queue instead of being sent now.
            pending = contract.isDetailsPending();
        }

        // wait for contract details before requesting dividends
        if( pending ) {
            contract.getDetailsQueue().enqueue(new DividendRequestTask(this));
            if( configured ) {
                return;
            }
        }

        requestDividends( contract);
    }

    private void  requestDividends(Instrument2 contract) {
        // The listener receives this row, so dividend results can be delivered back to it.
        services().getDividendService().request( contract, new DividendScheduleListener( this ) );
    }

    public void unsubscribeDividends() {
        if( !configured || isDividendEligible() ) {
            // The flag is cleared only while the row is still eligible, which lets a later
            // subscribeDividends request again.
            this.adjusting = false;
        }
    }

    @Override
    public void repaintRow() {
        // A row the model does not hold, with a negative index, fires no update event.
        int row = model.indexOf( this);
        if( row >= 0 ) {
            model.fireTableRowsUpdated( row, row);
        }
    }

    public boolean isUsdCashEligible() {
        boolean combo = this.position.isCombo();
        if( !configured ) {
            return combo;
        }

        if( !combo && this.getQuantity() <= 0 ) {
            return false;
        }

        if( services().getPortfolio().getCashAccount() == null ) {
            return false;
        }

        boolean result = this.getCurrency().equals("USD");
        if( !result ) {
            return false;
        }
        result = false;
        return result;
    }

    public boolean isSpecialContract() {
        // With configuration a row without a contract is never special.
        return configured ? getContract() == null ? false : getContract().isSpecial() : getContract().isSpecial();
    }

    public String toString() {
        return this.position.getSymbol() + " " + this.position.getAccount();
    }

    /**
     * Package-private accessors to the row's private state; reassignInstrument, unlike
     * setContract, does not recalculate, so cached values keep following the old contract until
     * the next refresh.
     */
    static PortfolioRecord peekPosition( AggregatedPosition instance) { return instance.position; }

    static AtomicBoolean peekRemoved( AggregatedPosition instance) { return instance.destroyed; }

    static Instrument2 reassignInstrument( AggregatedPosition instance, Instrument2 value) { return instance.contract = value; }

    static Instrument2 peekInstrument( AggregatedPosition instance) { return instance.contract; }

    static boolean peekDividend( AggregatedPosition instance) { return instance.adjusting; }

    /**
     * Sends the dividend request for the given instrument at once, with no eligibility or
     * adjusting check.
     */
    static void subscribeContract( AggregatedPosition instance, Instrument2 instrument) { instance.requestDividends(instrument); }

    static ClientApp systemServices() { return services(); }

    public static void setConfigured( boolean value) {
        // Changes the mode for every row of this class at once.
        configured = value;
    }

    public static boolean isConfigured() {
        return configured;
    }

    public static boolean isNotConfigured() {
        return !isConfigured();
    }

    /** The row's combo position in whole combos: its record when that counts them, else the row's quantity. */
    public jalrotor.position.PositionQuantity getComboPosition() {
        // When the record does not count whole combos, a method reference to getQuantity is
        // returned, so the quantity is read at each call from whichever record is primary then.
        return getPosition() instanceof jalrotor.position.PositionQuantity
                ? (jalrotor.position.PositionQuantity) getPosition() : this::getQuantity;
    }
}
