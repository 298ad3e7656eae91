/*
 * Table row for one option contract in the option exercise table. It holds the contract's
 * instruction order and a row type that places the row on the long or short side. Subscribing
 * hooks the row to the instrument's data links, market data, trading status and clearing-house
 * updates; unsubscribing and destroying undo these and dispose the instruction, while instructions
 * that isSingleton accepts get no order or source handling. Quote events set the contract state,
 * which drives highlighting and status text, and the sort key plus strike fix the row's place. A
 * static design-time flag switches most methods to reduced paths.
 */
package feature.optionexercise.data;

import feature.optionexercise.instruction.OptionExerciseInstruction;

import torlerel.ContractState;

import norrivio.attribs.exercise.OptionExerciseInstructionHolder;
import norrivio.attribs.exercise.OptionExerciseSuggestion;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Observable;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import jclient.ContractRow;
import jclient.CustomTable;
import jclient.ECRow$RowColoringRule;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OptionQuote;
import jclient.QuoteEvent;
import jclient.TableRow;
import jclient.record.RecordListener;

import jcolumn.AbstractPositionColumn;
import jcolumn.composite.CompositeLabels;
import jcolumn.composite.CompositeRenderer;
import jcolumn.dividends.TorleRelDividendColumn;
import jcolumn.exercise.InTheMoneyColumn;

import jfix.OptionExerciseStyle;
import jfix.OptionRight;

import jtable.basic.BranchFlags;
import jtable.basic.FocusHandler;
import jtable.basic.IColumn;
import jtable.row.RowContainer;

import veldaren.table.RendererDecorator;
import veldaren.wintab.WintabColorSchemaStyle;

import jutils.ColorPalette;
import jutils.Log;
import jutils.Observer2;

import trader.common.tag.TagType;

/**
 * Row of the Option Exercise feature.
 * The row type tells whether it shows a long or a short position.
 */
public class OptionExerciseDataRow extends ContractRow implements RendererDecorator, ExercisePosition, TableRow {

	/**
	 * The kinds of rows of the option exercise table, in the order the table sorts them: the long
	 * side, the space between the sides, the short side, and the watermark of an empty table.
	 */
	public enum RowType {
		LONG_HEADER, LONG_POSITION, SPACE, SHORT_HEADER, SHORT_POSITION, WATERMARK
	}

	/**
	 * Number of trailing columns a short position row spans; with 8 columns the span starts at
	 * column 8 - 2 = 6.
	 */
	private static final int ROW_SPAN_LIMIT = 2;

	/**
	 * single listener for clearing house updates of this row
	 */
	private final Observer2<Instrument2> clearingListener = new DataRefreshListener(this);

	/**
	 * Fixed at construction; decides sorting, spanning, eligibility, decoration and which
	 * instruction is shown.
	 */
	private final OptionExerciseDataRow.RowType rowType;

	/**
	 * Symbol, expiry and exchange joined by spaces; null until updateSortKey first runs for a
	 * position row.
	 */
	private String sortKey;

	/**
	 * Last contract state taken from an OptionQuote; while it is null, isContractValid returns
	 * false at runtime.
	 */
	private ContractState contractState;

	/**
	 * Non-null while a stop-editing task is pending, which keeps update from scheduling another;
	 * disposeTimer cancels and clears it.
	 */
	private volatile twslaunch.jutils.thread.ScheduledTask refreshTimer;

	/**
	 * In-the-money listener, created on the first subscribeInTheMoney and reused after;
	 * unsubscribeInTheMoney removes it only if it exists.
	 */
	private feature.exercise.feed.InTheMoneyListener feedListener;

	/**
	 * Created lazily by getTradingStatusListener and removed only when it exists.
	 */
	private RecordListener tradingStatusListener;

	public OptionExerciseDataRow(OptionExerciseDataRow.RowType rowType, OptionExerciseTable table,
			feature.optionexercise.instruction.OptionExerciseOrder instruction) {
		// The instruction becomes the row's order, which getInstruction casts back.
		super(table, instruction);
		this.rowType = rowType;
	}

	public boolean isCustomPainted() {
		return true;
	}

	public ECRow$RowColoringRule getRowColoringRule() {
		return ECRow$RowColoringRule.DELAYED_FROZEN_BG_ALLOWED;
	}

	/**
	 * The order of the row is the instruction handed to the constructor.
	 */
	public feature.optionexercise.instruction.OptionExerciseOrder getInstruction() {
		// The cast holds for orders set by the constructor, which takes an OptionExerciseOrder.
		return (feature.optionexercise.instruction.OptionExerciseOrder) getOrder();
	}

	public int getPreferredCellSize(JTable contractsTable, Point pointOnScreen, int defaultSize) {
		return -1;
	}

	public boolean isStaticRow() {
		return true;
	}

	public OptionExerciseDataRow.RowType getExerciseRowType() {
		return rowType;
	}

	public boolean isSelectable() {
		return false;
	}

	/**
	 * e.g. 8 columns give 6 for a short position row; every other row type gets -1.
	 */
	public int getSpanStartColumn(BranchFlags branchList) {
		/* only the short position row spans, starting two columns before the end */
		return rowType == OptionExerciseDataRow.RowType.SHORT_POSITION
				? branchList.getColumnCount() - ROW_SPAN_LIMIT : -1;
	}

	public boolean isMovable() {
		return false;
	}

	public boolean isSortable() {
		return true;
	}

	public boolean isExpandable() {
		return false;
	}

	public void applyColorSchema(Component component, int row, WintabColorSchemaStyle style) {}

	public void applyFont(Component component, Container fontOwner, Font font) {}

	public void customizeRenderer(jtable.rowitem.TableRowContext row, IColumn column, Component editor, boolean isSelected, boolean cellHasFocus, FocusHandler focusHandler) {
		// Does nothing at design time; at runtime the bold hint is set before the parent
		// customizes the renderer.
		boolean enabled = isRuntime();
		if (enabled) {
			if (editor instanceof CompositeRenderer) {
				// Text rows render bold; every other row clears the hint, since the label is
				// shared and would otherwise carry a text row's bold setting into the next cell.
				if (this instanceof OptionExerciseTextRow) {
					// Set bold font only for text row labels
					CompositeLabels.sharedLabel.putClientProperty("jts.boldFontImplied", Boolean.TRUE);
					if (!enabled) CompositeLabels.sharedLabel.putClientProperty("jts.boldFontImplied", null);
				} else {
					CompositeLabels.sharedLabel.putClientProperty("jts.boldFontImplied", null);
				}
			}

			super.customizeRenderer(row, column, editor, isSelected, cellHasFocus, focusHandler);

			// Runs after the parent's customization, so the highlight colors are the last ones set
			// on the editor.
			applyColumnColors(column, editor);
		}
	}

	/**
	 * At runtime only the in-the-money column of a row whose contract is ready and active is
	 * highlighted; other cells keep the colors the parent set.
	 */
	protected void applyColumnColors(IColumn column, Component editor) {
		boolean enabled = isRuntime();
		boolean highlight = isContractValid();
		if (enabled) {
			if (!highlight) return;
			highlight = column instanceof InTheMoneyColumn;
		}

		if (highlight) {
			editor.setBackground(ColorPalette.highlightBackground);
			editor.setForeground(ColorPalette.highlightForeground);
		}
	}

	/**
	 * Only short position rows are decorated; every other row type leaves the renderer as it is.
	 */
	public void decorateRenderer(Component renderer, int alignment) {
		boolean designTime = isDesignTime();

		if (rowType == OptionExerciseDataRow.RowType.SHORT_POSITION) {
			boolean handled = renderer instanceof JLabel;
			if (!designTime) {
				/* show the exercise instruction on the short position row */
				if (handled) {
					JLabel labelRenderer = (JLabel) renderer;
					labelRenderer.setHorizontalAlignment(SwingConstants.LEFT);

					OptionExerciseInstruction instruction = getExerciseInstruction();
					// The row's own instruction name replaces the cell text only for EXERCISE and
					// MANAGE_POSITION; any other instruction keeps the text already set.
					switch (instruction) {
						case EXERCISE:
						case MANAGE_POSITION:
							labelRenderer.setText(instruction.displayName());
							break;
						default:
							break;
					}
					return;
				}
				handled = renderer instanceof CompositeRenderer;
			}
			if (handled && renderer instanceof CompositeRenderer) {
				// The recursive call takes the label branch above, so the shared label gets the
				// instruction text before it is added without an icon.
				JLabel label = CompositeLabels.sharedLabel;
				decorateRenderer(label, alignment);
				label.setIcon(null);
				((CompositeRenderer) renderer).add(label);
			}
		}
	}

	/**
	 * At runtime both labels and composite renderers are accepted; at design time only labels are.
	 */
	public boolean canDecorateRenderer(Component renderer, int alignment) {
		boolean designTime = isDesignTime();
		boolean supported = renderer instanceof JLabel;
		if (!designTime && !supported) supported = renderer instanceof CompositeRenderer;
		return supported;
	}

	/**
	 * At runtime, for a defined instrument, the row joins the instrument's data links, is marked
	 * subscribed, and requests market data and trading status before the parent subscribes;
	 * clearing updates are registered even for an undefined instrument.
	 */
	public void subscribe() {
		boolean disabled = isDesignTime();

		Instrument2 instrument = getInstrument();
		if (!disabled) {
			if (!Instrument2.isUndefined(instrument)) {
				instrument.getDataLinks().add(this, 6);
				setSubscribed(true);
				requestMarketData();
				subscribeTradingStatus();
			}
			super.subscribe();
			registerClearing();
		}
		feature.optionexercise.instruction.OptionExerciseOrder instruction = getInstruction();
		// Orders are attached only to instructions that isSingleton rejects.
		if (disabled || !feature.optionexercise.instruction.OptionExerciseOrder.isSingleton(instruction)) instruction.attachOrders();
	}

	/**
	 * At runtime the order is: detach the instruction's source unless it is a singleton, drop
	 * clearing updates, remove the in-the-money and trading-status listeners for a defined
	 * instrument, then let the parent unsubscribe.
	 */
	public void unsubscribe() {
		boolean enabled = isRuntime();
		feature.optionexercise.instruction.OptionExerciseOrder instruction = getInstruction();
		boolean skipFeeds = feature.optionexercise.instruction.OptionExerciseOrder.isSingleton(instruction);

		if (enabled) {
			if (!skipFeeds) instruction.detachSource();
			unregisterClearing();
			if (!enabled) {
				super.unsubscribe();
				return;
			}
			skipFeeds = Instrument2.isUndefined(getInstrument());
		}
		if (!skipFeeds) {
			unsubscribeInTheMoney();
			unsubscribeTradingStatus();
		}
		super.unsubscribe();
	}

	/**
	 * The clearing listener is removed before the parent destroys the row, then the instruction is
	 * disposed and any pending refresh timer cancelled.
	 */
	public void destroy(int deferred) {
		unregisterClearing();
		super.destroy(deferred);
		cancelInstruction();
		disposeTimer();
	}

	private void disposeTimer() {
		boolean disabled = isDesignTime();
		twslaunch.jutils.thread.ScheduledTask timer = refreshTimer;

		if (disabled || timer != null) {
			timer.cancel();
			refreshTimer = null;
		}
	}

	/**
	 * At runtime an instruction that isSingleton accepts is left alone; any other instruction is
	 * disposed with the row.
	 */
	private void cancelInstruction() {
		boolean enabled = isRuntime();
		feature.optionexercise.instruction.OptionExerciseOrder instruction = getInstruction();
		if (enabled && feature.optionexercise.instruction.OptionExerciseOrder.isSingleton(instruction)) return;

		instruction.dispose();
	}

	public void handleMouseClick(jtable.rowitem.TableRowContext row, IColumn column, MouseEvent e) {
		if (column instanceof AbstractPositionColumn) {
		}
	}

	/**
	 * At runtime the parent handles every change first; the rest runs only when the changed object
	 * is this row's own instruction.
	 */
	public void update(Observable o, Object arg) {
		boolean enabled = isRuntime();

		if (enabled) {
			super.update(o, arg);

			if (arg != getInstruction()) return;
		}

		RowContainer table = getContainer();
		if (enabled && !(table instanceof OptionExerciseTable)) return;

		CustomTable contractsTable = ((OptionExerciseTable) table).getContractsTable();

		if (enabled && contractsTable == null) return;

		// At runtime only an editing table goes on, and the flag is then replaced by the index of
		// the row being edited.
		int editedRow = contractsTable.isEditing() ? 1 : 0;

		if (enabled) {
			if (editedRow == 0) return;
			editedRow = contractsTable.getEditingRow();
		}

		// A negative index means no row is edited; a pending timer means a stop is already
		// scheduled, so none is added.
		if (editedRow < 0 || refreshTimer != null) return;

		int rowViewIndex = table.indexOf(this);

		// The row must be the one under edit, e.g. a row at index 3 while row 3 is edited.
		if (rowViewIndex != editedRow) return;

		// The task gets the row, the contracts table and the container, and is scheduled with a
		// delay of 300.
		refreshTimer = twslaunch.jutils.thread.ScheduledTask.schedule(
				300,
				new StopEditingTask(this, contractsTable, table));
	}

	/**
	 * At runtime true only for a defined call option whose dividends are available and for which
	 * the dividend column reports a dividend.
	 */
	public boolean hasDividendCall() {
		boolean runMode = isRuntime();

		Instrument2 instrument = getContract();
		boolean eligible = Instrument2.isUndefined(instrument);

		if (runMode) {
			if (eligible) return false;
			eligible = instrument.getDividends().isAvailable();
		}

		if (eligible && OptionRight.CALL == instrument.getRight()) {
			boolean hasDividend = TorleRelDividendColumn.hasDividend(instrument);
			if (!runMode) return hasDividend;
			if (hasDividend) return true;
		}

		return false;
	}

	/**
	 * The quantity of the row's instruction: the number of contracts the instruction covers.
	 */
	public double getQuantity() {
		return getInstruction().getQuantity();
	}

	/**
	 * Only the long side may exercise or lapse its options; a short position is assigned.
	 */
	public boolean isEligible() {
		return rowType == OptionExerciseDataRow.RowType.LONG_POSITION;
	}

	/** The instruction of the row, as it is changed and sent. */
	public feature.optionexercise.instruction.ExerciseInstructionOrder instructionOrder() {
		return getInstruction();
	}

	public Instrument2 getContract() {
		return getInstrument();
	}

	public String toString() {
		// Appends the row id to the parent's text, e.g. "..., id=7".
		return super.toString() + ", " + "id" + "=" + getId();
	}

	/**
	 * Looked up by name in the client's service registry; any exception is logged and null is
	 * returned.
	 */
	private feature.exercise.feed.OptionInTheMoneyMgr getInTheMoneyMgr() {
		try {
			return (feature.exercise.feed.OptionInTheMoneyMgr) getClient().getServiceRegistry().getService("OptionInTheMoneyMgr");
		} catch (Exception e) {
			Log.error(e);
		}
		return null;
	}

	private feature.exercise.feed.ExchangeTradingStatusMgr getTradingStatusMgr() {
		try {
			return (feature.exercise.feed.ExchangeTradingStatusMgr) getClient().getServiceRegistry().getService("ExchangeTradingStatusMgr");
		} catch (Exception e) {
			Log.error(e);
		}
		return null;
	}

	public void subscribeInTheMoney() {
		feature.exercise.feed.OptionInTheMoneyMgr mgr = getInTheMoneyMgr();
		boolean designTime = isDesignTime();

		// Only instruments the manager supports get a listener; the first call creates it and
		// later calls reuse the same one.
		if (mgr.isSupported(getInstrument())) {
			if (designTime || feedListener == null) feedListener = new RowInTheMoneyListener(this);
			mgr.addListener(getInstrument(), feedListener);
		}
	}

	public void unsubscribeInTheMoney() {
		feature.exercise.feed.OptionInTheMoneyMgr mgr = getInTheMoneyMgr();

		if (feedListener != null) mgr.removeListener(getInstrument(), feedListener);
	}


	private void subscribeTradingStatus() {
		boolean designTime = isDesignTime();
		feature.exercise.feed.ExchangeTradingStatusMgr mgr = getTradingStatusMgr();

		// At runtime the listener is added only for instruments the trading-status manager
		// supports.
		if (designTime || mgr.isSupported(getInstrument())) mgr.addListener(getInstrument(), getTradingStatusListener());
	}

	private void unsubscribeTradingStatus() {
		feature.exercise.feed.ExchangeTradingStatusMgr mgr = getTradingStatusMgr();

		if (tradingStatusListener != null) mgr.removeListener(getInstrument(), tradingStatusListener);
	}

	/**
	 * Synchronized so that calls through this method create at most one listener per row.
	 */
	private synchronized RecordListener getTradingStatusListener() {
		boolean enabled = isRuntime();

		if (enabled && tradingStatusListener == null) tradingStatusListener = new DataLinkListener(this);

		return tradingStatusListener;
	}

	/**
	 * Instructions that isSingleton accepts get no clearing listener; a failed lookup or add is
	 * logged instead of thrown, so subscribing goes on.
	 */
	private void registerClearing() {
		if (!feature.optionexercise.instruction.OptionExerciseOrder.isSingleton(getInstruction())) {
			try {
				((feature.optionexercise.clearing.ClearingHouseMgr) getClient().getServiceRegistry()
						.getService("ClearingHouseMgr")).addListener(getInstrument(), clearingListener);
			} catch (Exception e) {
				Log.error(e);
			}
		}
	}

	private void unregisterClearing() {
		if (!feature.optionexercise.instruction.OptionExerciseOrder.isSingleton(getInstruction())) {
			try {
				((feature.optionexercise.clearing.ClearingHouseMgr) getClient().getServiceRegistry()
						.getService("ClearingHouseMgr")).removeListener(getInstrument(), clearingListener);
			} catch (Exception e) {
				Log.error(e);
			}
		}
	}

	/**
	 * Rows order first by row type ordinal, then by sort key, and rows with equal keys by strike;
	 * e.g. two long position rows with the same key and strikes 50 and 55 put the 50 row first.
	 */
	public int compareRows(OptionExerciseDataRow other) {
		boolean designTime = isDesignTime();

		if (!designTime && this == other) return 0;

		// Different types compare by ordinal, so every long row sorts before SPACE and every short
		// row after it.
		if (!designTime && rowType != other.rowType) return compareLongs(rowType.ordinal(), other.rowType.ordinal());

		boolean sameKey = Log.areEqual(sortKey, other.sortKey);

		if (designTime) return sameKey ? 1 : 0;

		if (sameKey) return Double.compare(this.getInstrument().getStrike(), other.getInstrument().getStrike());

		return Log.compare(sortKey, other.sortKey);
	}

	/**
	 * Returns -1, 0 or 1 from the two values; e.g. ordinals 1 and 4 give -1, and 4 and 1 give 1.
	 */
	private int compareLongs(long value1, long value2) {
		boolean designTime = isDesignTime();

		int result = (value1 < value2) ? -1 : ((value1 == value2) ? 0 : 1);

		if (designTime || result < 0) return result;

		if (designTime || result != 0) return 1;

		return 0;
	}

	public String getStatusText() {
		// Null unless the contract is ready and active; otherwise the state's description is
		// formatted into the exercise state tag.
		return isContractValid() ? (TagType.OPTION_EXERCISE_STATE.format(new String[]{contractState.getDescription()})) : null;
	}

	/**
	 * At runtime valid means a contract state exists and is both ready and active.
	 */
	public boolean isContractValid() {
		boolean enabled = isRuntime();
		ContractState state = contractState;

		if (enabled && state == null) return false;

		boolean valid = state.isReady();

		if (enabled) {
			if (!valid) return false;
			valid = contractState.isActive();
		}

		return valid;
	}

	/**
	 * At runtime only option quotes carry a contract state and other events are ignored; each
	 * accepted event stores the state and repaints the row.
	 */
	private void updateContractState(QuoteEvent event) {
		if (!isDesignTime()) {
			if (!(event instanceof OptionQuote)) return;

			contractState = ((OptionQuote) event).getTicks().getContractState();
		}
		refresh();
	}


	/**
	 * At runtime only long and short position rows take a key; header, space and watermark rows
	 * keep whatever key they had.
	 */
	public void updateSortKey() {
		boolean enabled = isRuntime();

		if (enabled) {
			if (rowType != OptionExerciseDataRow.RowType.LONG_POSITION) {
				if (rowType != OptionExerciseDataRow.RowType.SHORT_POSITION) return;
			}
		}
		// e.g. symbol XYZ on exchange EX gives "XYZ <expiry> EX".
		sortKey = new StringBuilder(getInstrument().getSymbol()).append(" ").append(getInstrument().getExpiry()).append(" ").append(getInstrument().getExchange()).toString();
	}

	/** Prepares the row for the table that shows it: its sort key is taken. */
	public void initDisplay() {
		updateSortKey();
	}

	/** Takes the row's sort key and values again and repaints it. */
	public void updateValues() {
		updateSortKey();
		// The key is refreshed before the values are taken again, so a changed contract is also
		// sorted anew.
		updateValues(true);
	}

	/** The expiry of the option, at the start of its day; null when the contract has none. */
	public jutils.CalendarWrapper getExpiry() {
		return jutils.CalendarWrapper.parse(getInstrument().getExpiry());
	}

	/**
	 * At runtime this counts the positions on this instrument in the owning OptionExerciseTable,
	 * and gives 0 when the row sits in another container.
	 */
	public int getPositionCount() {
		boolean disabled = isDesignTime();

		int count = 0;
		int result = getContainer() instanceof OptionExerciseTable ? 1 : 0;
		if (!disabled) {
			if (result != 0) count = ((OptionExerciseTable) getContainer()).countPositions(getInstrument());
			result = count;
		}
		return result;
	}

	OptionExerciseInstruction getSuggestedInstruction() {
		// Reads the INSTRUCTION attribute of the order, falling back to NONE when it is not set.
		return getOrder().getAttributes().get(OptionExerciseInstructionHolder.INSTRUCTION, OptionExerciseInstruction.NONE);
	}

	/**
	 * Long and short rows at runtime start from the order's SUGGESTION attribute, or NONE for an
	 * empty order.
	 */
	public OptionExerciseInstruction getExerciseInstruction() {
		boolean disabled = isDesignTime();

		OptionExerciseInstruction instruction = OptionExerciseInstruction.NONE;

		if (disabled || rowType == OptionExerciseDataRow.RowType.LONG_POSITION || rowType == OptionExerciseDataRow.RowType.SHORT_POSITION) {
			if (!disabled && !OpenOrder.isEmpty(getOrder())) instruction = getOrder().getAttributes().get(OptionExerciseSuggestion.SUGGESTION,
					OptionExerciseInstruction.NONE);
		}

		if (rowType == OptionExerciseDataRow.RowType.LONG_POSITION) {
			if (!disabled) {
				// A suggestion on an invalid contract, or any instrument that is inactive, is
				// returned as it stands.
				if (instruction != OptionExerciseInstruction.NONE && !isContractValid()) return instruction;
				if (Instrument2.isInactive(getInstrument())) return instruction;
			}
			// Only American style options may be changed to MANAGE_POSITION; other styles keep the
			// suggestion.
			if (getInstrument().getExerciseStyle() != OptionExerciseStyle.AMERICAN) return instruction;

			// American calls with a dividend are to be managed instead
			if (hasDividendCall()) instruction = OptionExerciseInstruction.MANAGE_POSITION;
		}

		return instruction;
	}


	/**
	 * Static access for code in this package to the private contract-state update.
	 */
	static void forwardEvent(
			OptionExerciseDataRow row,
			QuoteEvent event) {
		row.updateContractState(event);
	}

	/**
	 * Design-time flag; while it is set, runtime-only parts are skipped.
	 * @see OptionExerciseDataRow#isRuntime()
	 */
	private static boolean designTime = false;

	static {
		if (isDesignTime()) setDesignTime(true);
	}

	public static void setDesignTime(boolean time) {
		designTime = time;
	}

	public static boolean isDesignTime() {
		return designTime;
	}

	public static boolean isRuntime() {
		return !isDesignTime();
	}

}
