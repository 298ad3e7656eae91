/*
 * Models one row of the yield optimizer table: up to three instruments in fixed slots beside the
 * row's own instrument, plus an optional contract list whose per-contract rates drive the ranks
 * the details show. Each slot setter moves the record and instrument listeners from the old
 * instrument to the new one. The first two slots also hold an EFP market-data subscription and
 * capture the settle date and dividend flag that the yield-to-dividend methods use. Record
 * listeners are attached only while the table is subscribed; subscribe and unsubscribe redo them
 * across the slots, and dispose undoes what the setters set up.
 */
package feature.yieldoptimizer.tables;

import feature.dividends.DividendSchedule;
import feature.market.MarketListener;
import feature.market.MarketQuote;
import feature.market.efp.EfpInfo;
import feature.market.efp.EfpSource;
import feature.market.efp.EfpUtil;
import feature.yieldoptimizer.OptimizerSettings;
import feature.yieldoptimizer.YieldMath;
import feature.yieldoptimizer.details.OptimizerDetails;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;

import jclient.Instrument2;
import jclient.InstrumentListener;
import jclient.PositionModel;
import jclient.PositionRowNode;
import jclient.RowUpdate;
import jclient.TopView;
import jclient.UpdateEvent;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordListener;

import jcolumn.Column;
import jcolumn.ColumnCell;
import jcolumn.UpdateKind;

import ji18n.Language;

import jmarketrules.MarketRules;

import jtable.basic.IColumn;
import jtable.rowitem.RowItemTable;

import scanner.portfolio.ScanFilter;

public class OptimizerRow extends PositionRowNode {
    public static final String RATE_FORMAT = "%6.4f";
    public static final String BEST_RATE_TIP = Language.get("Best_Rate_Tip");
    public static final String RATE_LABEL_FORMAT = "%s @ %6.4f%%";
    private static final int FIRST_SLOT = 0;
    private static final int SECOND_SLOT = 1;
    private static final int THIRD_SLOT = 2;
    /**
     * Slots 0, 1 and 2 hold the first, second and third instruments; any may be null.
     */
    private final Instrument2[] contracts = new Instrument2[3];
    /**
     * Shared optimizer settings taken from the owning table: they decide whether yields count
     * dividends and supply the benchmark and market-rule rates.
     */
    private final OptimizerSettings yieldSource;
    private int rank;
    /**
     * Settle dates of the first and second slots, captured when those slots are set and used as
     * the end of the yield-to-dividend span; setting a slot to null leaves them as they were.
     */
    private GregorianCalendar startDate;
    private GregorianCalendar endDate;
    private boolean startHasDividend;
    private boolean endHasDividend;
    /**
     * Rank and weight lists passed to YieldMath.computeRank by isRankMatch; null until set.
     */
    private java.util.ArrayList<Integer> rankList = null;
    /**
     * Per-contract rates from the contract list, rebuilt wholesale by recomputeRates and read by
     * computeRank for contracts that are neither time-yield nor position based.
     */
    private HashMap<Instrument2, Integer> ratesByContract = new HashMap();
    private java.util.ArrayList<Instrument2> contractList = null;
    private java.util.ArrayList<Double> weightList = null;

    private boolean hasFirst;

    private boolean hasThird;

    private boolean hasSecond;

    private OptimizerDetails details = null;
    /**
     * One record listener and one market listener serve all slots, so detaching from any contract
     * takes just these instances.
     */
    private final RecordListener contractListener = new RowRecordListener(this);
    private final MarketListener marketListener = new EfpMarketListener(this);

    public Instrument2 getFirstContract() {
        return this.contracts[0];
    }

    public Instrument2 getSecondContract() {
        return this.contracts[1];
    }

    public Instrument2 getThirdContract() {
        return this.contracts[2];
    }

    public boolean isHasFirst() {
        return this.hasFirst;
    }

    public boolean isHasSecond() {
        return this.hasSecond;
    }

    public boolean isHasThird() {
        return this.hasThird;
    }

    public int getRank() {
        return this.rank;
    }

    public java.util.ArrayList<Instrument2> getContractList() {
        return this.contractList;
    }

    public java.util.ArrayList<Double> getWeightList() {
        return this.weightList;
    }

    public OptimizerDetails getDetails() {
        return this.details;
    }

    public void setHasFirst(boolean hasFirst) {
        this.hasFirst = hasFirst;
    }

    public void setHasSecond(boolean hasSecond) {
        this.hasSecond = hasSecond;
    }

    public void setHasThird(boolean hasThird) {
        this.hasThird = hasThird;
    }

    public void setRankList(java.util.ArrayList<Integer> rankList) {
        this.rankList = rankList;
    }

    public void setWeightList(java.util.ArrayList<Double> weightList) {
        this.weightList = weightList;
    }

    public void setDetails(OptimizerDetails details) {
        this.details = details;
    }

    /**
     * Exactly one of the two yield getters returns the max yield, chosen by the settings' dividend
     * flag; the other returns 0.
     */
    public double getYieldNoDividends() {
        return this.yieldSource.isWithDividends() ? 0.0D : getMaxYield();
    }

    public double getYieldWithDividends() {
        return this.yieldSource.isWithDividends() ? getMaxYield() : 0.0D;
    }

    public OptimizerRow(PositionModel table) {
        super(table);
        setRefreshDelay(100);
        // The owning model must be an OptimizerTable, or this cast throws.
        this.yieldSource = ((OptimizerTable)table).getOptimizer().getFlags();
    }

    @Override
    public void subscribe() {
        super.subscribe();

        // Null slots are skipped; every filled slot gets the same record listener with the shared
        // record fields.
        for (Instrument2 contract : this.contracts)
        {
            if (contract != null) {
                contract.addRecordListener(this.contractListener, recordFields);
            }
        }
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();

        for (Instrument2 contract : this.contracts)
        {
            if (contract != null) {
                contract.removeRecordListener(this.contractListener);
            }
        }
    }

    @Override
    public void onUpdate(UpdateEvent event) {
        // The event goes first to the third slot's row updater, then to the row's own instrument,
        // each only when that instrument streams or the record's status is forced; a null event or
        // record is ignored.
        if ((this.contracts[2] != null) && (event != null) && 
        (event.getRecord() != null)) {
            if ((this.contracts[2].isStreaming()) || (event.getRecord().getStatus().isForced())) {
                this.contracts[2].getRowUpdater().update(event, this, UpdateKind.DEFAULT);
            }
        }
        if ((getInstrument() != null) && (event != null) && 
        (event.getRecord() != null) && (
        (getInstrument().isStreaming()) || (event.getRecord().getStatus().isForced())))
            getInstrument().getRowUpdater().update(event, this, UpdateKind.DEFAULT);
    }

    public void setFirstContract(Instrument2 newContract)
    {
        Instrument2 oldContract = this.contracts[0];

        // The old instrument loses its EFP subscription and both listeners before the slot is
        // replaced, so it no longer calls back into this row.
        if (oldContract != null) {
            client().getMarketData().getEfpSubscriptions().remove(this.contracts[0], this.marketListener);
            this.contracts[0].removeRecordListener(this.contractListener);
            this.contracts[0].removeInstrumentListener(this);
        }

        this.contracts[0] = newContract;

        if (newContract != null) {
            newContract.addInstrumentListener((InstrumentListener) this);
            client().getMarketData().getEfpSubscriptions().add(newContract, this.marketListener);
            this.startDate = EfpUtil.getSettleDate(newContract);
            this.startHasDividend = newContract.hasDividend();
            // The record listener is added here only if the table is already subscribed; otherwise
            // subscribe attaches it later.
            if ((getTable() != null) && (getTable().isSubscribed()))
                newContract.addRecordListener(this.contractListener, recordFields);
        }
        // Fired also when the slot is cleared to null, so the row redraws either way.
        fireChanged();
    }

    public void setSecondContract(Instrument2 newContract) {
        Instrument2 oldContract = this.contracts[1];

        if (oldContract != null) {
            client().getMarketData().getEfpSubscriptions().remove(this.contracts[1], this.marketListener);
            oldContract.removeRecordListener(this.contractListener);
            this.contracts[1].removeInstrumentListener(this);
        }

        this.contracts[1] = newContract;

        if (newContract != null) {
            newContract.addInstrumentListener((InstrumentListener) this);
            client().getMarketData().getEfpSubscriptions().add(newContract, this.marketListener);
            this.endDate = EfpUtil.getSettleDate(newContract);
            this.endHasDividend = newContract.hasDividend();
            if ((getTable() != null) && (getTable().isSubscribed()))
                newContract.addRecordListener(this.contractListener, recordFields);
        }
        fireChanged();
    }

    public void setThirdContract(Instrument2 newContract)
    {
        Instrument2 oldContract = this.contracts[2];

        // The third slot has no EFP subscription; instead the row is taken off the old
        // instrument's row updater, which onUpdate feeds.
        if (oldContract != null) {
            this.contracts[2].removeRecordListener(this.contractListener);
            this.contracts[2].removeInstrumentListener(this);
            this.contracts[2].getRowUpdater().remove(this);
        }

        this.contracts[2] = newContract;

        if (newContract != null) {
            newContract.addInstrumentListener((InstrumentListener) this);
            if ((getTable() != null) && (getTable().isSubscribed())) {
                this.contracts[2].addRecordListener(this.contractListener, recordFields);
            }
            // Children are rebuilt only when a new third instrument is set, not when it is
            // cleared.
            rebuildChildren();
        }
        fireChanged();
    }

    public EfpInfo getFirstQuote(KeepAlivePreference keepAlive) {
        return getQuote(0, keepAlive);
    }

    public EfpInfo getSecondQuote(KeepAlivePreference keepAlive) {
        return getQuote(1, keepAlive);
    }

    /**
     * Null for an empty slot. A regular top-view quote that is already an EfpInfo is returned as
     * is. Otherwise the contract's EFP source, if any, supplies info for the market listener's
     * context, so keepAlive applies only to the first lookup.
     */
    private EfpInfo getQuote(int contractIndex, KeepAlivePreference keepAlive) {
        Instrument2 contract = this.contracts[contractIndex];
        if (Instrument2.isEmpty(contract)) {
            return null;
        }
        MarketQuote mq = contract.getQuotes().get(TopView.REGULAR, keepAlive);
        if ((mq instanceof EfpInfo)) {
            return (EfpInfo)mq;
        }
        EfpSource source = contract.getEfpSource();
        if (source == null) {
            return null;
        }
        return source.getInfo(this.marketListener.getContext());
    }

    /**
     * Moves this row's instrument listener from every contract of the old list to every contract
     * of the new one, then keeps the new list itself; passing null detaches from all. Entries must
     * be non-null.
     */
    public void setContractList(java.util.ArrayList<Instrument2> contracts)
    {
        if (this.contractList != null) {
            for (Instrument2 contract : this.contractList) {
                contract.removeInstrumentListener(this);
            }
        }

        if (contracts != null) {
            for (Instrument2 contract2 : contracts) {
                contract2.addInstrumentListener((InstrumentListener) this);
            }
        }

        this.contractList = contracts;
    }

    /**
     * With details open, rates are recomputed before the refresh so the details read a map built
     * from the current contract list.
     */
    public void setRank(int newRank) {
        this.rank = newRank;
        if (this.details != null) {
            recomputeRates();
            this.details.refresh();
        }
    }

    /**
     * Double.MAX_VALUE from the yield stats means no yield and is reported as 0.
     */
    private static double getMaxYield() {
        double yield = client().getYieldStats().getMaxYield();
        if (yield == 1.7976931348623157E+308D) {
            yield = 0.0D;
        }
        return yield;
    }

    /**
     * Null when the computed rank is 0. For time-yield contracts the rank is labelled with the
     * rate, e.g. rank 3 and rate 1.25 give "3 @ 1.2500%"; otherwise it is formatted as a plain
     * number.
     */
    public String formatRank(Instrument2 spec, boolean showEmpty) {
        int r = computeRank(spec, showEmpty);
        if (r == 0) {
            return null;
        }
        boolean useTimeYield = spec.usesTimeYield();

        return useTimeYield ? String.format("%s @ %6.4f%%", new Object[] { Integer.valueOf(r), Double.valueOf(YieldMath.getRate(spec)) }) : MarketRules.NUMBER_FORMAT.format(r);
    }

    /**
     * The raw value is the negated position quantity for time-yield contracts, the position
     * quantity for position-based ones, and otherwise the stored rate, which recomputeRates must
     * already hold for spec. With showEmpty, negatives become 0 and positives stay; without it,
     * negatives flip sign and the rest become 0. So raw -5 gives 0 or 5, and raw 3 gives 3 or 0.
     */
    public int computeRank(Instrument2 spec, boolean showEmpty) {
        int r = 0;
        boolean useTimeYield = spec.usesTimeYield();
        if (useTimeYield) {
            r = -YieldMath.toQuantity(spec.getPosition());
        } else if (spec.isPositionBased()) {
            r = YieldMath.toQuantity(spec.getPosition());
        } else {
            r = this.ratesByContract.get(spec).intValue();
        }

        if (showEmpty) {
            if (r <= 0) {
                r = 0;
            }
        }
        else if (r < 0) {
            r = -r;
        } else  {
            r = 0;
        }
        return r;
    }

    /**
     * Each contract's rate is its required contract's position quantity times that contract's
     * multiplier, e.g. quantity 2 and multiplier 100 give 200; a null list leaves the map empty.
     */
    public void recomputeRates() {
        this.ratesByContract.clear();
        if (this.contractList == null) {
            return;
        }
        for (Instrument2 contract : this.contractList) {
            Instrument2 requiredContract = YieldMath.getRequiredContract(contract);
            int r = YieldMath.toQuantity(requiredContract.getPosition()) * requiredContract.getMultiplier();

            this.ratesByContract.put(contract, Integer.valueOf(r));
        }
    }

    public DividendSchedule getFirstDividendSchedule() {
        EfpInfo quote = getFirstQuote(KeepAlivePreference.CACHE_IS_OK);
        if (quote == null) {
            return null;
        }
        return quote.getDividendSchedule();
    }

    /**
     * Double.MAX_VALUE stands for no yield when there is no EFP quote or dividend schedule.
     * Otherwise the schedule computes the yield from today to the first slot's captured settle
     * date.
     */
    public double getFirstYieldToDividend() {
        EfpInfo quote = getFirstQuote(KeepAlivePreference.CACHE_IS_OK);
        if (quote == null) {
            return 1.7976931348623157E+308D;
        }
        DividendSchedule sched = quote.getDividendSchedule();
        if (sched == null) {
            return 1.7976931348623157E+308D;
        }
        return quote.getDividendSchedule().computeYield(EfpUtil.today(), this.startDate, false, this.startHasDividend);
    }

    /**
     * Same as the first-slot version, but it ends at the second slot's settle date and dividend
     * flag.
     */
    public double getSecondYieldToDividend() {
        EfpInfo quote = getSecondQuote(KeepAlivePreference.CACHE_IS_OK);
        if (quote == null) {
            return 1.7976931348623157E+308D;
        }
        DividendSchedule sched = quote.getDividendSchedule();
        if (sched == null) {
            return 1.7976931348623157E+308D;
        }
        return quote.getDividendSchedule().computeYield(EfpUtil.today(), this.endDate, false, this.endHasDividend);
    }

    /**
     * Slot-free variant: the settle date and dividend flag are read from the given contract on
     * each call rather than from the captured fields.
     */
    public static double yieldToDividend(Instrument2 contract, EfpInfo quote) {
        if (quote == null) {
            return 1.7976931348623157E+308D;
        }
        DividendSchedule sched = quote.getDividendSchedule();
        if (sched == null) {
            return 1.7976931348623157E+308D;
        }
        return quote.getDividendSchedule().computeYield(EfpUtil.today(), EfpUtil.getSettleDate(contract), false, contract.hasDividend());
    }

    /**
     * Recomputes and stores the row's rank as a side effect, and Integer.MAX_VALUE counts as no
     * rank. The positive filter matches a positive row rank or a negative third-slot rank, and the
     * negative filter the reverse; any other filter id matches nothing.
     */
    public boolean isRankMatch(int filter) {
        this.rank = YieldMath.computeRank(getInstrument(), this.rankList, this.weightList);
        int r = YieldMath.getRank(getThirdContract());
        if (filter == ScanFilter.POSITIVE.getId()) {
            if ((this.rank != Integer.MAX_VALUE) && (this.rank > 0)) {
                return true;
            }
            return (r != Integer.MAX_VALUE) && (r < 0);
        }
        if (filter == ScanFilter.NEGATIVE.getId()) {
            if ((this.rank != Integer.MAX_VALUE) && (this.rank < 0)) {
                return true;
            }
            return (r != Integer.MAX_VALUE) && (r > 0);
        }

        return false;
    }

    @Override
    public void onClick(RowItemTable table, IColumn col, MouseEvent e) {
        ((OptimizerTable)table).showDetails(this);
    }

    /**
     * Column ids 711 and 712 read the third slot, 716 and 717 the first, and 719 and 720 the
     * second; any other column reads the row's own instrument.
     */
    public Instrument2 getContractForColumn(Column c) {
        switch (c.getId()) {
            case 712:
            case 711:
                return getThirdContract();
            case 716:
            case 717:
                return getFirstContract();
            case 719:
            case 720:
                return getSecondContract();
        }
        return getInstrument();
    }

    @Override
    public void renderCell(Component table, ColumnCell cell) {
        Instrument2 c = getContractForColumn((Column)cell);
        // Empty cells and cells whose slot is unset are cleared rather than rendered.
        if ((cell.isEmptyCell()) || (c == null)) {
            cell.clear(table);
            return;
        }

        cell.render(this, table, c, getRowState());
    }

    @Override
    public void dispose(int updateFlags) {
        super.dispose(updateFlags);

        // Dropping the contract list first detaches the instrument listener from every contract in
        // it.
        setContractList(null);

        for (Instrument2 spec : this.contracts) {

            // Empty slots are skipped; every filled slot, the third included, loses both listeners
            // and is removed from the EFP subscriptions.
            if (Instrument2.isEmpty(spec)) {
                continue;
            }

            spec.removeRecordListener(this.contractListener);
            spec.removeInstrumentListener(this);
            client().getMarketData().getEfpSubscriptions().remove(spec, this.marketListener);
        }

        // Only the third slot's instrument has this row registered with its row updater, so only
        // that one is removed here.
        if (this.contracts[2] == null) {
            return;
        }
        this.contracts[2].getRowUpdater().remove(this);
    }

    // Gives the listener classes access to the inherited handler.
    static void handleAsSuper(OptimizerRow row, RowUpdate update) {
        row.superHandle(update);
    }

    /**
     * A static method cannot call super, so this private instance method does it for
     * handleAsSuper.
     */
    private void superHandle(RowUpdate update) {
        super.handle(update);
    }

    public static void setStaticRates(int[] rates) {
        OptimizerRow.staticRates = rates; }
    public static int[] getStaticRates() { return OptimizerRow.staticRates; }
    private static int[] staticRates;

    static {
        // Starts as null, so readers of getStaticRates must allow for no rates having been set.
        setStaticRates(null);
    }

    // The values the optimizer's columns read, under the names they read them by: the next
    // contract is the second slot, the stock the third; the rates are the yields to dividend.

    public Instrument2 getNextContract() {
        return getSecondContract();
    }

    public Instrument2 getStock() {
        return getThirdContract();
    }

    public double getFirstRate() {
        return getFirstYieldToDividend();
    }

    public double getNextRate() {
        return getSecondYieldToDividend();
    }

    /** How the row's EFP views are kept: as its market listener reads them. */
    public KeepAlivePreference getEfpKey() {
        return this.marketListener.getContext();
    }

    public EfpInfo getFirstEfp(KeepAlivePreference keepAlive) {
        return getFirstQuote(keepAlive);
    }

    public EfpInfo getNextEfp(KeepAlivePreference keepAlive) {
        return getSecondQuote(keepAlive);
    }

    public DividendSchedule getDividendSchedule() {
        return getFirstDividendSchedule();
    }

    /**
     * Read from the shared settings on each call rather than copied into the row.
     */
    public double getBenchmarkRate() {
        return this.yieldSource.getBenchmarkRate();
    }

    public double getMarketRuleRate() {
        return this.yieldSource.getMarketRuleRate();
    }

    /** The position in the row's own instrument; 0 while none is known. */
    public double getNetPosition() {
        return Instrument2.isEmpty(getInstrument()) ? 0 : YieldMath.toQuantity(getInstrument().getPosition());
    }

    /** Whether the row has contracts whose ranks its details show. */
    public boolean hasDetails() {
        return (this.contractList != null) && !this.contractList.isEmpty();
    }
}
