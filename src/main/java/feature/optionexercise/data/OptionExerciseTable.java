/*
 * Keeps a table of the selected account's option positions, split into long and short sections,
 * with each row backed by an exercise order. onEvent drives all updates. Account changes subscribe
 * or unsubscribe, and position, filter and solver changes rebuild rows through
 * refreshExerciseRows. Suggestion changes push the solver's suggested settings into existing
 * orders, and instrument changes schedule a deferred refresh. refreshExerciseRows drops rows that
 * left the date window or that the solver removed, then collects new orders in an
 * OptionExerciseBatch whose completion callback finishes the refresh. Shared state across these
 * paths is the remembered account, the set of shown conids, the pending refresh timer, the reset
 * timer and the suggestion throttle.
 */
package feature.optionexercise.data;

import feature.mdbuttons.MarketDataButtons;
import feature.messages.MessageKeys;
import feature.optionexercise.OptionExerciseContent.FilterType;
import feature.optionexercise.OptionExerciseModel;
import feature.optionexercise.data.OptionExerciseDataRow.RowType;
import feature.optionexercise.instruction.OptionExerciseAction;
import feature.optionexercise.instruction.OptionExerciseInstruction;
import feature.optionexercise.instruction.InstructionOrderTracker;
import feature.optionexercise.suggestion.ExerciseSuggestions;
import feature.optionexercise.ui.OptionExerciseHotkeyHandler;

import jalrotor.AccountTarget;
import jalrotor.def.AccountSpec;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JTable;

import jclient.CustomTable;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;
import jclient.PositionModel;
import jclient.RowList;
import jclient.page.RowRenderer;

import jcolumn.Column;
import jcolumn.ContractSingleDescColumn;
import jcolumn.dividends.TorleRelDividendColumn;

import jfix.OrderFormatter;

import pelbetec.selection.Context;

import belvalio.ShowOrderType;

import jtable.layout.TableLayout;

import veldaren.wintab.TabListener;

import jutils.CalendarWrapper;
import jutils.Consumer2;
import jutils.Log;
import jutils.OrderedSet;
import jutils.thread.EdtThrottle;

import optionmodel.OptionPricer;

import portfolio.QueuedPortfolioChange;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagType;

import twslaunch.jutils.CollectionHelper;
import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;

/**
 * Table model of the option exercise page: long and short option positions with their exercise instructions.
 */
public class OptionExerciseTable extends PositionModel implements AccountSearchListener {
    
    /**
     * Delay for the EdtThrottle that runs SuggestionUpdateTask; notifyEarlyExercise schedules it
     * after any order's settings change.
     */
    private static final int REFRESH_DELAY_MS = 5000;
    /**
     * 300000 ms, or 5 minutes: the period of the repeating ResetTask, which updateResetTimer runs
     * only under the NEXT_DAY and N_DAYS filters.
     */
    private static final int RESET_DELAY_MS = 300000;
    private static final int DEFAULT_SORT_ORDER = -10;
    /**
     * One comparator instance shared by every table; sortRows passes it to sort.
     */
    private static final Comparator<OptionExerciseDataRow> ROW_COMPARATOR = new RowComparator();
    
    private final OptionExerciseModel model;
    /**
     * updateHeaderRows adds and removes these same instances and checks for them first, so each
     * appears at most once.
     */
    private final OptionExerciseTextRow longHeaderRow = new OptionExerciseTextRow(RowType.LONG_HEADER, TagType.LONG_POSITIONS.getText());
    private final OptionExerciseTextRow shortHeaderRow = new OptionExerciseTextRow(RowType.SHORT_HEADER, TagType.SHORT_POSITIONS.getText());
    private final OptionExerciseTextRow spaceRow = new OptionExerciseTextRow(RowType.SPACE, null);
    /**
     * Shown only while no long or short position rows exist; built with this table as its owner.
     */
    private final OptionExerciseTextRow watermarkRow = new OptionExerciseFilterRow(this, RowType.WATERMARK, TagType.NO_POSITIONS.getText());
    /**
     * Passed to every OptionExerciseOrder created in addInstructionRows.
     */
    private final InstructionOrderTracker instructionBuilder;
    /**
     * Account the current rows belong to. refreshExerciseRows keeps rows only while it equals the
     * content's account, and sets it to null when the solver is gone.
     */
    private AccountSpec account;
    /**
     * Conids that updateExerciseState has already given a row; it blocks a second row for the same
     * conid, is cleared with the table, and loses conids whose rows are removed.
     */
    private final Set<Integer> shownConids = new OrderedSet<>();
    /**
     * Registered on the model's tab in the constructor and removed in destroy.
     */
    private final TabListener selectionListener = new OptionExerciseTabListener(this);
    /**
     * Non-null while a deferred refresh is scheduled; scheduleRefresh does nothing while it is
     * set.
     */
    ActivityTimer pendingTimer;
    private final EdtThrottle scheduler = EdtThrottle.create(REFRESH_DELAY_MS, new SuggestionUpdateTask(this));
    private final ActivityTimer resetTimer;

    public OptionExerciseModel getModel() {
        return model;
    }

    /**
     * Whether the instruction entered in the column may go to the row's order: not while the
     * order is locked or its exercise is pending.
     */
    public boolean applyInstruction(OptionExerciseDataRow row, jcolumn.exercise.OptionExerciseInstructionEntryColumn column,
            OptionExerciseInstruction instruction) {
        // An instruction is refused if it is null, the row has no order, or the order is locked or
        // already pending exercise.
        feature.optionexercise.instruction.OptionExerciseOrder order = row.getInstruction();
        return instruction != null && order != null && !order.isLocked() && !order.isExercisePending();
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public boolean isGroupable() {
        return false;
    }

    @Override
    public boolean isCollapsible() {
        return false;
    }

    @Override
    public boolean isMultiSelect() {
        return false;
    }

    @Override
    public boolean isShowingTotals() {
        return false;
    }

    @Override
    public int getExtraColumnCount() {
        return 0;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public ShowOrderType getShowOrderType() {
        return ShowOrderType.SHOW_ALL_ORDERS;
    }

    @Override
    public boolean isShowingHeader() {
        return false;
    }

    @Override
    public boolean isRowSelectable() {
        return false;
    }

    @Override
    public boolean isSortingEnabled() {
        return false;
    }

    @Override
    public AccountTarget getAccountFilter() {
        return null;
    }

    @Override
    public int getDefaultSortOrder() {
        return DEFAULT_SORT_ORDER;
    }

    @Override
    public boolean canEditRow(OpenOrder order) {
        return false;
    }

    @Override
    public boolean canDeleteRow(OpenOrder order) {
        return false;
    }

    @Override
    protected boolean isHeaderVisible() {
        return false;
    }

    @Override
    public boolean canSelectContract(Instrument2 instrument) {
        return false;
    }

    @Override
    public boolean isAutoResize() {
        return false;
    }

    @Override
    public RowRenderer getRowRenderer() {
        return null;
    }

    @Override
    public Context getHotkeyContext() {
        // Hotkeys act in the model's selection context.
        return model.getSelectionContext();
    }

    @Override
    public boolean isCompact() {
        return false;
    }

    public HotkeyHandler getHotkeyHandler() {
        return model.getHotkeyHandler();
    }

    /** The table that shows the rows. */
    public CustomTable getContractsTable() {
        return getTable();
    }
    
    /**
     * Static because the constructor needs it inside the super(...) call, where instance methods
     * cannot be used yet.
     */
    private static OptionExerciseConfig getConfig() {
        return getClientApp().getSettings().getPageSettings().getOptionExerciseConfig();
    }

    public OptionExerciseTable(OptionExerciseModel model) {
        super(getConfig().getLayout(), TableLayout.DEFAULT, false);
        // Created here but only started or stopped by updateResetTimer.
        resetTimer = ActivityTimer.createRepeating(RESET_DELAY_MS, new ResetTask(this));
        this.model = model;
        instructionBuilder = new InstructionOrderTracker();
        // The listener is attached before the optional subscribe so tab selection is tracked from
        // the start.
        this.model.getTab().addListener(selectionListener);
        // If content is not ready yet, subscription waits for the ACCOUNT_CHANGED event handled in
        // onEvent.
        if (model.getContent().isReady()) {
            subscribe();
        }
    }

    public int getContractPriority(Instrument2 c) {
        // Unset contracts and a missing solver both give priority 0; otherwise the solver ranks
        // the conid.
        if (Instrument2.isUnset(c)) {
            return 0;
        }
        OptionExerciseSolver solver = model.getContent().getSolver();
        return solver == null ? 0 : solver.getPriority(c.getConid());
    }

    @Override
    public void destroy() {
        // Stops both timers, detaches the tab listener and destroys the throttle before the base
        // class tears down.
        if (pendingTimer != null) {
            pendingTimer.stop();
            pendingTimer = null;
        }
        resetTimer.stop();
        model.getTab().removeListener(selectionListener);
        scheduler.destroy();
        super.destroy();
    }

    @Override
    protected void onPageChanged(Consumer2<RowRenderer> cb, boolean summarize) {
        // nothing
    }

    @Override
    public void onOrderUpdated(OpenOrder order) {
        // nothing
    }

    @Override
    public boolean supportsRowType(Class<? extends Position> rowType) {
        // Exact class comparison, so a subclass of OptionExerciseDataRow does not match.
        return rowType == OptionExerciseDataRow.class;
    }

    @Override
    public void setAutoScroll(boolean autoScroll) {
        // nothing
    }

    protected boolean supportsRow(Position position) {
        return supportsRowType(position.getClass());
    }

    @Override
    public void onContractsChanged(Collection<Instrument2> contracts, boolean isSubscribed) {
        // nothing
    }

    @Override
    public String getToolTipText(JTable table, int rowIndex, MouseEvent evt) {
        int colIndex = columnIndexAt(rowIndex);
        // A negative column index means no column, and then no tooltip tag is set.
        Column col = colIndex < 0 ? null : (Column) getColumn(colIndex, -1);
        // The contract tooltip tag is set only for the contract description column and only when
        // there is a mouse event.
        if (col instanceof ContractSingleDescColumn && evt != null) {
            ((ContractSingleDescColumn) col).setToolTipTag(TagType.CONTRACT_TOOLTIP);
        }
        return super.getToolTipText(table, rowIndex, evt);
    }

    @Override
    public int findRowIndex(Instrument2 instrument) {
        // Matches the instrument by identity, not conid, and returns the first data row found; a
        // missing instrument gives -1.
        if (!Instrument2.isMissing(instrument)) {
            for (int i = 0, nRows = getRowCount(); i < nRows; ++i) {
                Position row = getRow(i);
                if (row != null && row.getInstrument() == instrument) {
                    if (row instanceof OptionExerciseDataRow) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }
    
    /** The row of the exercise order; null when the table shows none. */
    public OptionExerciseDataRow getRow(feature.optionexercise.instruction.OptionExerciseOrder order) {
        // Matches by identity of the order object; rows of other types are skipped.
        for (int i = 0, nRows = getRowCount(); i < nRows; ++i) {
            Position row = getRow(i);
            if (row instanceof OptionExerciseDataRow && ((OptionExerciseDataRow) row).getInstruction() == order) {
                return (OptionExerciseDataRow) row;
            }
        }
        return null;
    }

    /** How many position rows (long or short) the table shows for the option. */
    public int countPositions(Instrument2 instrument) {
        int count = 0;
        for (int i = 0, nRows = getRowCount(); i < nRows; ++i) {
            Position row = getRow(i);
            // Matches by conid, so a long and a short row for the same option count as 2; rows
            // without an instrument and header or text rows are not counted.
            if (row instanceof OptionExerciseDataRow && row.getInstrument() != null
                    && row.getInstrument().getConid() == instrument.getConid()) {
                RowType rowType = ((OptionExerciseDataRow) row).getExerciseRowType();
                if (rowType == RowType.LONG_POSITION || rowType == RowType.SHORT_POSITION) {
                    ++count;
                }
            }
        }
        return count;
    }

    private void updateResetTimer() {
        // ALL stops the reset timer and the date-limited filters start it; any other filter type
        // leaves it unchanged.
        switch (model.getContent().getFilterType()) {
        case ALL:
            resetTimer.stop();
            break;
        case NEXT_DAY:
        case N_DAYS:
            resetTimer.start();
            break;
        default:
            // nothing
        }
    }

    @Override
    protected boolean isFilterable() {
        return false;
    }

    @Override
    protected boolean matchesSearchResult(QueuedPortfolioChange searchResult) {
        return false;
    }

    void refreshExerciseRows() {
        // Selection is captured before any row changes so refreshAfterUpdate can restore it.
        Position[] selected = getSelectedRows();
        // collect the rows currently shown
        Set<Integer> longConids = new HashSet<>(); // conids of long position rows
        Set<Integer> shortConids = new HashSet<>(); // conids of short position rows
        Map<Integer, Integer> rowIndexByConid = new HashMap<>(); // conid -> row index
        int nRows = getRowCount(); // # rows in table
        // The window runs from now to now plus horizon days; N_DAYS with a day count of 7 gives an
        // end of now plus 7 days, and every other filter uses 1 day.
        CalendarWrapper now = new CalendarWrapper();
        CalendarWrapper end = new CalendarWrapper();
        int horizon = 1; // FilterType.NEXT_DAY by default
        if (model.getContent().getFilterType() == FilterType.N_DAYS) {
            horizon = model.getContent().getDayCount();
        }
        end.add(Calendar.DAY_OF_YEAR, horizon);
        // existing rows are only kept while the account is unchanged
        boolean isSameAccount = Log.equal(account, model.getContent().getAccount());
        Set<Integer> ignoredSuggestionsMissingFromSubs = new HashSet<>(); // conids whose rows are removed
        if (isSameAccount) {
            for (int row = 0; row < nRows; ++row) {
                if (!(getRow(row) instanceof OptionExerciseDataRow)) {
                    continue;
                }
                OptionExerciseDataRow htmlRow = (OptionExerciseDataRow) getRow(row);
                Instrument2 c = htmlRow.getInstrument();
                if (!Instrument2.isUnset(c)) {
                    // Header, space and watermark rows with an instrument still enter
                    // rowIndexByConid, but only position rows feed the long and short sets.
                    RowType rowType = htmlRow.getExerciseRowType();
                    if (rowType == RowType.LONG_POSITION) {
                        longConids.add(c.getConid());
                    }
                    if (rowType == RowType.SHORT_POSITION) {
                        shortConids.add(c.getConid());
                    }
                    rowIndexByConid.put(c.getConid(), row);
                    // NEXT_DAY keeps an out-of-window row if its instrument has a dividend, N_DAYS
                    // drops it regardless, and ALL drops nothing here.
                    if (model.getContent().getFilterType() == FilterType.NEXT_DAY) {
                        // remove rows outside the date range unless they have a dividend
                        if (!htmlRow.getExpiry().isBetween(now, end)) {
                            if (!TorleRelDividendColumn.hasDividend(htmlRow.getInstrument())) {
                                ignoredSuggestionsMissingFromSubs.add(c.getConid());
                            }
                        }
                    } else if (model.getContent().getFilterType() == FilterType.N_DAYS) {
                        // remove rows outside the date range
                        if (!htmlRow.getExpiry().isBetween(now, end)) {
                            ignoredSuggestionsMissingFromSubs.add(c.getConid());
                        }
                    }
                }
            }
        }
        
        // With no solver the table is emptied and the account reset, so the next refresh compares
        // the content's account against null.
        OptionExerciseSolver solver = model.getContent().getSolver();
        if (solver == null) {
            // nothing to show, so clear the table
            clearRows();
            shownConids.clear();
            account = null;
            return; // nothing to do
        }
        
        // An account switch discards all rows; getChanges then sees empty conid sets for both
        // sides.
        if (!isSameAccount) {
            clearRows();
            shownConids.clear();
        }
        account = model.getContent().getAccount();
        ExerciseSuggestions suggestion = solver.getSuggestion();
        if (suggestion != null) {
            // Conids the current suggestion still covers are kept even when they fall outside the
            // date window.
            ignoredSuggestionsMissingFromSubs.removeAll(suggestion.getConids());
        }
        // getChanges compares the solver's positions on each side with the conids already shown,
        // and every conid it reports as removed joins the removal set.
        SideChanges newLongInstructions = solver.getChanges(OrderFormatter.LONG, longConids);
        SideChanges newShortInstructions = solver.getChanges(OrderFormatter.SHORT, shortConids);
        if (!CollectionHelper.isEmpty(newLongInstructions.getRemoved())) {
            ignoredSuggestionsMissingFromSubs.addAll(newLongInstructions.getRemoved());
        }
        if (!CollectionHelper.isEmpty(newShortInstructions.getRemoved())) {
            ignoredSuggestionsMissingFromSubs.addAll(newShortInstructions.getRemoved());
        }
        // Removal uses the row indices gathered above, so it must run before any rows are added.
        removeRows(ignoredSuggestionsMissingFromSubs, rowIndexByConid);
        shownConids.removeAll(ignoredSuggestionsMissingFromSubs);

        // With nothing to add the view refreshes now; otherwise the refresh waits for the batch to
        // complete.
        if (CollectionHelper.isEmpty(newLongInstructions.getAdded()) &&
                CollectionHelper.isEmpty(newShortInstructions.getAdded())) {
            refreshAfterUpdate(selected);
            return;
        }

        // collect the rows for the new positions in a batch
        OptionExerciseBatch batchExercises = new OptionExerciseBatch(
                        this, model.getContent().getFilterType(), now, end, null);
        // Long orders go into the batch before short ones.
        addInstructionRows(solver, batchExercises, OrderFormatter.LONG, newLongInstructions, suggestion);
        addInstructionRows(solver, batchExercises, OrderFormatter.SHORT, newShortInstructions, suggestion);
        // refresh once the batch completes
        OptionExerciseBatch.onComplete(batchExercises, new BatchCompletion(this, selected));
    }

    private void addInstructionRows(OptionExerciseSolver solver, OptionExerciseBatch batchExercises,
            OrderFormatter exerciseState, SideChanges targetInstructions,
            ExerciseSuggestions suggestion) {
        // Each added instrument gets a new order that shares the solver's session and account and
        // this table's tracker. A matching suggestion overrides its settings before it joins the
        // batch.
        for (Instrument2 c : targetInstructions.getAdded()) {
            feature.optionexercise.instruction.OptionExerciseOrder newRow =
                    new feature.optionexercise.instruction.OptionExerciseOrder(
                            solver.getSession(), solver.getAccount(), c, exerciseState, instructionBuilder);
            // start with default settings, overwritten if there's a matching suggestion
            if (suggestion != null) {
                int conid = c.getConid();
                newRow.updateExerciseSettings(suggestion.getInstruction(conid),
                        suggestion.getQuantity(conid), suggestion.getNote(conid),
                        suggestion.getTimestamp(conid));
            }
            OptionExerciseBatch.addOrder(batchExercises, newRow);
        }
    }

    void refreshAfterUpdate(Position[] selected) {
        // While suspended, nothing runs, not even restoring the selection.
        if (isSuspended()) {
            return;
        }
        // Headers are fixed before data-changed fires, and the selection is restored after that
        // event, which may reset it.
        updateHeaderRows();
        updateResetTimer();
        refreshLater();
        fireTableDataChanged();
        restoreSelection(selected);
    }

    /**
     * Scans once for which row kinds exist, then adds or removes the fixed rows. With only long
     * positions, the long header is added and any short header, space row and watermark are
     * removed.
     */
    private void updateHeaderRows() {
        int nRows = getRowCount();
        boolean hasLongHeader = false;
        boolean hasShortHeader = false;
        boolean hasSpace = false;
        boolean hasLong = false;
        boolean hasShort = false;
        boolean hasWatermark = false;
        for (int i = 0; i < nRows; ++i) {
            // Every row, including header, space and watermark rows, is cast to
            // OptionExerciseDataRow here, so the table must hold no other row type.
            OptionExerciseDataRow row = (OptionExerciseDataRow) getRow(i);
            switch (row.getExerciseRowType()) {
            case LONG_HEADER: hasLongHeader = true; break;
            case SHORT_HEADER: hasShortHeader = true; break;
            case SPACE: hasSpace = true; break;
            case LONG_POSITION: hasLong = true; break;
            case SHORT_POSITION: hasShort = true; break;
            case WATERMARK: hasWatermark = true; break;
            default:
                break;
            }
        }
        // long header only while there are long positions
        if (hasLong) {
            if (!hasLongHeader) {
                addRow(longHeaderRow);
            }
        } else {
            if (hasLongHeader) {
                removeRow(longHeaderRow);
            }
        }
        // short header only while there are short positions
        if (hasShort) {
            if (!hasShortHeader) {
                addRow(shortHeaderRow);
            }
        } else {
            if (hasShortHeader) {
                removeRow(shortHeaderRow);
            }
        }
        // space row separates long and short positions
        if (hasShort && hasLong) {
            if (!hasSpace) {
                addRow(spaceRow);
            }
        } else if (hasSpace) {
            removeRow(spaceRow);
        }
        // watermark row only if there are no positions (long or short)
        if (hasLong || hasShort) {
            if (hasWatermark) {
                removeRow(watermarkRow);
            }
        } else if (!hasWatermark) {
            addRow(watermarkRow);
        }
    }

    void updateExerciseState(feature.optionexercise.instruction.OptionExerciseOrder order, ExerciseSuggestions suggestion, boolean addToView) {
        // Only one row per conid: a later order for a conid already shown, even on the other side,
        // is ignored.
        if (shownConids.contains(order.getConid())) {
            return;
        }
        // Any exercise state other than LONG produces a short-position row.
        RowType rowType = (order.getExerciseState()==OrderFormatter.LONG) ? RowType.LONG_POSITION : RowType.SHORT_POSITION;
        OptionExerciseDataRow pos =
                new OptionExerciseDataRow(rowType, this, order);
        // The suggestion is applied before the status is published, so listeners see the final
        // settings.
        if (suggestion != null) {
            int conid = order.getContract().getConid();
            order.updateExerciseSettings(suggestion.getInstruction(conid),
                    suggestion.getQuantity(conid), suggestion.getNote(conid),
                    suggestion.getTimestamp(conid));
        }
        MessageKeys.EXERCISE_STATUS.publish(this, order);
        addRow(pos);
        shownConids.add(order.getConid());
        // Display setup, market data buttons and the row update run only while the table is
        // displayed.
        if (isDisplayed()) {
            pos.initDisplay();
            MarketDataButtons.attach((Position) pos, getTable());
            updateRow(pos);
        }
        // price the option when it is added to the view
        if (addToView && order.getContract().getSecType().isOption()) {
            OptionPricer.getInstance().price(order.getContract(), pos);
        }
    }

    private void removeRows(Set<Integer> removed, Map<Integer, Integer> rowIndexByConid) {
        // Conids missing from the index map are logged and skipped. The rest are sorted and
        // removed from the highest index down, so earlier removals do not shift later ones; for
        // rows 2 and 5, row 5 goes first.
        if (!CollectionHelper.isEmpty(removed)) {
            List<Integer> removedIndices = new ArrayList<>(removed.size());
            for (final int conid : removed) {
                Integer pos = rowIndexByConid.get(conid);
                if (pos == null) {
                    Log.warn("Row-to-remove is unknown: conid=" + conid + " in:\n" + rowIndexByConid);
                } else {
                    removedIndices.add(pos);
                }
            }
            Collections.sort(removedIndices);
            for (int i = removedIndices.size() - 1; i >= 0; --i) {
                int row = removedIndices.get(i);
                removeRowAt(row);
                fireTableRowsDeleted(row, row);
            }
        }
    }

    void sortRows() {
        // Sorting is skipped while a cell is being edited.
        if (getTable() != null && getTable().isEditing()) {
            return;
        }
        // The pre-sort order is snapshotted and compared row by row by identity, and an update
        // fires only if some position changed.
        RowList newSortedList = new RowList(getRowCount());
        copyRowsTo(newSortedList);
        sort(ROW_COMPARATOR);
        boolean reordered = false;
        int n = getRowCount();
        if (n != newSortedList.size()) {
            reordered = true;
        } else {
            for (int i = 0; i < n; ++i) {
                if (newSortedList.get(i) != getRow(i)) {
                    reordered = true;
                    break;
                }
            }
        }
        if (reordered) {
            onPageSorted();
            fireTableRowsUpdated(0, getRowCount() - 1);
        }
    }

    private void refreshLater() {
        // The row refresh is queued through Log.invokeLater rather than run inline.
        Log.invokeLater(new RowRefresher(this));
    }

    public void refreshAllRows() {
        // Casts every row, so the table must hold only OptionExerciseDataRow instances.
        for (int i = 0, nRows = getRowCount(); i < nRows; ++i) {
            ((OptionExerciseDataRow) getRow(i)).updateValues();
        }
    }

    @Override
    public void sort(Comparator comparator) {
        // Values are refreshed first so the comparator sorts on current data.
        refreshAllRows();
        super.sort(comparator);
    }

    /**
     * Schedules a refresh after 3 seconds unless a cell is being edited or a refresh is already pending.
     */
    public void scheduleRefresh() {
        // A refresh is skipped while a row is being edited or one is already pending.
        if (getEditingRow() != -1 || pendingTimer != null) {
            return;
        }
        // 3000 ms one-shot timer; its reference stays set until something clears pendingTimer.
        pendingTimer = ActivityTimer.createOnce(3000, new DeferredRefresh(this));
    }

    public boolean confirmInstruction(OptionExerciseDataRow target, Column column,
            OptionExerciseInstruction instruction) {
        boolean result = true;
        long now = System.currentTimeMillis();
        // Confirmation is asked only when this click follows the last one within the click guard
        // delay; otherwise the instruction is accepted.
        if (now - getLastClickTime() < getClickGuardDelay()) {
            String symbol = target.getInstrument().getSymbol();
            String warning = null;
            // Column 3320 warns about changing a setting, 3300 uses the row's current instruction
            // and 3955 the new one. Other columns, or instructions other than EXERCISE and LAPSE,
            // give no warning and return true.
            if (column.getId()==3320) {
                warning = TagType.CHANGE_SETTING_FOR.format(new String[]{symbol});
            } else if (column.getId()==3300) {
                if (target.getExerciseInstruction() == OptionExerciseInstruction.EXERCISE) {
                    warning = TagType.EXERCISE.getText() + " " + symbol;
                } else if (target.getExerciseInstruction() == OptionExerciseInstruction.LAPSE) {
                    warning = TagType.LAPSE.getText() + " " + symbol;
                }
            } else if (column.getId()==3955) {
                if (instruction == OptionExerciseInstruction.EXERCISE) {
                    warning = TagType.EXERCISE.getText() + " " + symbol;
                } else if (instruction == OptionExerciseInstruction.LAPSE) {
                    warning = TagType.LAPSE.getText() + " " + symbol;
                }
            }
            if (Log.isNotEmpty(warning)) {
                // The user's answer to the confirm dialog becomes the result.
                return Log.confirm(getTable(), TagType.CONFIRM_INSTRUCTION.format(new String[]{warning}));
            }
        }
        return result;
    }

    private void notifyEarlyExercise() {
        OptionExerciseMode mode = model.getContent().getMode();
        // Runs in either early mode, or in any mode while the remembered account matches the
        // content's account.
        if (mode == OptionExerciseMode.EARLY_NOTIFY || mode == OptionExerciseMode.EARLY_EXERCISE
                || Log.equal(account, model.getContent().getAccount())) {
            OptionExerciseSolver solver = model.getContent().getSolver();
            if (solver == null)
                return;
            ExerciseSuggestions suggestion = solver.getSuggestion();
            boolean anySet = false;
            if (suggestion != null) {
                // Only position rows backed by an OptionExerciseOrder are updated. A row is
                // repainted and its status published only when updateExerciseSettings returns
                // true.
                for (int row = 0; row < getRowCount(); ++row) {
                    Position pos = getRow(row);
                    if ((pos instanceof OptionExerciseDataRow)
                            && (((OptionExerciseDataRow) pos).getExerciseRowType() == RowType.LONG_POSITION
                                    || ((OptionExerciseDataRow) pos).getExerciseRowType() == RowType.SHORT_POSITION)) {
                        OpenOrder order = pos.getOrder();
                        if (order instanceof feature.optionexercise.instruction.OptionExerciseOrder) {
                            feature.optionexercise.instruction.OptionExerciseOrder exerciseOrder = (feature.optionexercise.instruction.OptionExerciseOrder) order;
                            int conid = exerciseOrder.getConid();
                            if (exerciseOrder.updateExerciseSettings(suggestion.getInstruction(conid),
                                    suggestion.getQuantity(conid), suggestion.getNote(conid),
                                    suggestion.getTimestamp(conid))) {
                                fireTableRowsUpdated(row, row);
                                MessageKeys.EXERCISE_STATUS.publish(this, exerciseOrder);
                                anySet = true;
                            }
                        }
                    }
                }
            }
            // The throttle is scheduled at most once per call, and only if some order changed.
            if (anySet) {
                scheduler.schedule();
            }
        }
    }

    public OptionExerciseAction getInstructionAction(feature.optionexercise.instruction.OptionExerciseOrder order) {
        // Assumes the model's hotkey handler is an OptionExerciseHotkeyHandler; any other type
        // throws ClassCastException.
        return ((OptionExerciseHotkeyHandler) model.getHotkeyHandler()).getAction(order);
    }

    OptionExerciseInstruction getInstructionFor(feature.optionexercise.instruction.OptionExerciseOrder target) {
        OptionExerciseSolver solver = model.getContent().getSolver();
        // NONE is returned when there is no solver or no suggestion; otherwise the suggestion's
        // instruction for the contract's conid.
        if (solver == null) {
            return OptionExerciseInstruction.NONE;
        }
        ExerciseSuggestions suggestion = solver.getSuggestion();
        if (suggestion == null) {
            return OptionExerciseInstruction.NONE;
        }
        return suggestion.getInstruction(target.getContract().getConid());
    }

    void onEvent(OptionExerciseEvent event) {
        // Account changes subscribe or unsubscribe by readiness, and three change types rebuild
        // rows. New suggestions update existing orders in place, and instrument changes only
        // schedule a deferred refresh.
        switch (event.getType()) {
        case ACCOUNT_CHANGED:
            if (model.getContent().isReady()) {
                subscribe();
            } else {
                unsubscribe();
            }
            break;
        case POSITIONS_CHANGED:
        case FILTER_CHANGED:
        case SOLVER_CHANGED:
            refreshExerciseRows();
            break;
        case SUGGESTIONS_CHANGED:
            notifyEarlyExercise();
            break;
        case INSTRUMENTS_CHANGED:
            scheduleRefresh();
            break;
        default:
            break;
        }
    }
}
