/*
 * Supplies a single-row Swing table model for a tape's time-and-sales view, deciding what that row
 * holds from the tape model, the navigator time and the visible columns. Tape change and
 * navigation events lead into refresh, which may install a live TimeSalesSeries for the active
 * contract or custom spread, a blank row showing the interval, or a summary warning row, or may
 * clear the table. While a series is active, updateSubscriptions attaches tick listeners and
 * releaseSeries detaches them, and quote ticks reach the table only as throttled repaints of row
 * 0. destroy detaches the model and navigator listeners that the constructor registers.
 */
package feature.tape.data;

import com.ib.chart.timesales.TimeSalesRow;
import com.ib.chart.timesales.TimeSalesSeries;
import com.ib.chart.timesales.columns.ColumnSet;
import com.ib.chart.timesales.columns.DateTimeColumn;
import com.ib.chart.timesales.gui.MessageRenderer;

import feature.customspread.CustomSpread;
import feature.tape.TapeChangeEvent;
import feature.tape.TapeModel;
import feature.tape.TapeSession;
import feature.tape.navigation.NavigationEvent;
import feature.tape.navigation.NavigationListener;
import feature.tape.navigation.TapeNavigator;

import torlerel.TickType;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jclient.Contract;
import jclient.QuoteListener;
import jclient.record.RecordListener;

import cybezo.settings.ColumnDescription;
import cybezo.settings.TimeSalesColumns;

import ji18n.Language;

import belvalio.chart.ChartSettings;
import belvalio.chart.SettingKey;

import jtable.basic.BasicTableModel;
import jtable.basic.ColumnModel;

import veldaren.wintab.TabEvent;
import veldaren.wintab.TabEventListener;

import jutils.GuiUtils;
import jutils.TradingCalendar;
import jutils.UiColors;
import jutils.thread.Throttle;

import trader.common.tag.TagType;

public class TapeTimeSalesTableModel extends BasicTableModel<TimeSalesRow> {

	/**
	 * Any one of these columns, matched by its translated display name, is enough for
	 * useAutoSeries to choose the live series.
	 */
	private static final ColumnDescription[] requiredColumns = new ColumnDescription[] { TimeSalesColumns.BID,
			TimeSalesColumns.ASK, TimeSalesColumns.BID_SIZE, TimeSalesColumns.ASK_SIZE,
			TimeSalesColumns.BID_EXCHANGE, TimeSalesColumns.ASK_EXCHANGE };

	private final TapeModel model;

	private final TapeNavigator navigator;

	private final TapeSession session;

	/**
	 * The series currently in row 0, or null; releaseSeries removes the listeners tied to its
	 * contract and spread.
	 */
	private TimeSalesSeries activeSeries;

	/**
	 * Sentinel rows that getCellRenderer compares by identity: blankRow shows the interval message
	 * and summaryRow shows the contract-not-shown warning.
	 */
	private final TimeSalesRow blankRow = new TimeSalesRow(Contract.NULL_CONTRACT, 0L, 0L);

	private final TimeSalesRow summaryRow = new TimeSalesRow(Contract.NULL_CONTRACT, 0L, 0L);

	/**
	 * The navigator time of the previous refresh, used to skip navigation events that keep the
	 * time at 0.
	 */
	private long lastTime;

	private final RecordListener spreadListener = new RecordListener() {

		@Override
		public void recordChanged() {
			// A record or spread change re-checks the tick subscriptions against the current
			// columns.
			updateSubscriptions();
		}
	};

	private final QuoteListener quoteListener = new QuoteListener() {
		@Override
		public void tick(Contract contract) {
			// Contracts are compared by identity, so ticks for any other contract cause no
			// repaint.
			if (activeSeries != null && contract == activeSeries.getContract()) {
				throttle.schedule();
			}
		}
	};

	/**
	 * Ticks schedule this throttle instead of repainting directly; row 0 is the only row this
	 * model adds.
	 */
	private final Throttle throttle = Throttle.create(100, new Runnable() {
		@Override
		public void run() {
			fireTableRowsUpdated(0, 0);
		}
	});

	private final TabEventListener tapeListener = new TabEventListener() {

		@Override
		public void onTapeEvent(TabEvent event) {
			handleTapeEvent(event);
		}
	};

	private final NavigationListener navListener = new NavigationListener() {

		@Override
		public void update(NavigationEvent event) {
			handleNavigationEvent(event);
		}
	};

	/**
	 * Lets HANDLERS_CHANGED postpone refresh through GuiUtils.invokeLater.
	 */
	private final Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			refresh(false);
		}
	};

	/**
	 * Creates table model.
	 *
	 * @param model the column model
	 * @param session the tape session
	 */
	public TapeTimeSalesTableModel(ColumnModel model, TapeSession session) {
		super(model);
		this.session = session;
		this.model = session.getModel();
		this.navigator = session.getNavigator();

		// Builds the first row before the listeners are attached.
		this.refresh(false);

		this.model.addListener(tapeListener);
		this.navigator.addListener(navListener);
	}

	@Override
	public void destroy() {
		// clearRows also calls releaseSeries, so the series subscriptions are dropped before the
		// model listeners.
		clearRows();
		this.navigator.removeListener(navListener);
		this.model.removeListener(tapeListener);
		super.destroy();
	}

	private void handleTapeEvent(final TabEvent event) {
		if (event instanceof TapeChangeEvent) {
			switch (((TapeChangeEvent) event).getType()) {
			case HANDLERS_CHANGED:
				// HANDLERS_CHANGED is handled later on the UI queue, RESET and LAYOUT_CHANGED are
				// handled at once, and other types are ignored.
				GuiUtils.invokeLater(refreshTask);
				break;
			case RESET:
			case LAYOUT_CHANGED:
				refresh(false);
				break;
			default:
				break;
			}
		}
	}

	public void handleNavigationEvent(NavigationEvent event) {
		switch (event.getType()) {
		case VALUE_CHANGED:
			// Passing true lets refresh ignore a time that stays at 0.
			refresh(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void clearRows() {
		super.clearRows();
		// Overridden so that every row clear, including each clear inside refresh, also drops the
		// subscriptions.
		releaseSeries();
	}

	private void releaseSeries() {
		if (activeSeries == null) {
			return;
		}

		Contract contract = activeSeries.getContract();
		if (!Contract.isNull(contract)) {
			contract.getRecord().removeListener(spreadListener);
			contract.getTicks().removeListener(TickType.QUOTE, quoteListener);
			// The crypto listeners and the delayed quote manager are torn down only for crypto
			// contracts, matching the crypto branch of updateSubscriptions.
			if (contract.isCrypto()) {
				contract.getTicks().removeListener(TickType.CRYPTO_PRICE, quoteListener);
				contract.getTicks().removeListener(TickType.CRYPTO_SIZE, quoteListener);
				contract.getDelayedQuoteManager().deactivate();
			}
		}

		CustomSpread spread = activeSeries.getSpread();
		if (!CustomSpread.isNull(spread)) {
			spread.removeListener(spreadListener);
		}
		activeSeries = null;
	}

	private void refresh(boolean timeChange) {
		final long time = this.navigator.getTime();
		// For example, if the navigator was at 0 and is still at 0, nothing has changed and the
		// method returns; a move from 0 to any other time goes on.
		if (timeChange && time == 0 && this.lastTime == 0) {
			return;
		}
		this.lastTime = time;
		final ChartSettings colors = this.model.getChartSettings();
		final Contract activeContract = model.getContract();

		// In precision mode lastTime is updated but the rows are left untouched.
		if (session.isPrecision()) {
			return;
		}
		boolean autoSG = useAutoSeries(colors);
		// updateAutoSG starts true only outside auto mode, and the last-price and summary branches
		// set it to false. So with manual settings, no last price and a contract equal to the
		// paginator's, the table is cleared.
		boolean updateAutoSG = !autoSG;
		if (autoSG) {
			if (!Contract.isNull(activeContract)) {
				// The series is rebuilt only when the contract differs, so an unchanged contract
				// keeps its series and subscriptions.
				if (activeSeries == null || !Contract.same(activeSeries.getContract(), activeContract)) {
					clearRows(); /* remove old series on reset */

					activeSeries = new TimeSalesSeries(activeContract);
					getRows().getItems().add(activeSeries);

					activeContract.addRecordListener(spreadListener, 6);
					updateSubscriptions();
					fireTableRowsInserted(0, 0);
				}
			} else {
				// With no active contract, the custom spread from the settings is used, compared
				// by identity.
				CustomSpread spread = (CustomSpread) colors.get(SettingKey.SPREAD);
				if (spread != null && (activeSeries == null || activeSeries.getSpread() != spread)) {
					clearRows(); /* remove old series on reset */

					activeSeries = new TimeSalesSeries(spread);
					spread.addListener(spreadListener);
					getRows().getItems().add(activeSeries);
					fireTableRowsInserted(0, 0);
				}
			}
		} else if (model.isLastPrice()) {
			clearRows(); /* remove old series on reset */
			getRows().getItems().add(blankRow);
			fireTableRowsInserted(0, 0);
			updateAutoSG = false;
		} else if (!Contract.isNull(activeContract)) {
			final Contract pageinatorContract = model.getPaginatorContract();
			if (!Contract.same(activeContract, pageinatorContract)) {
				clearRows(); /* remove old series on reset */
				getRows().getItems().add(summaryRow);
				fireTableRowsInserted(0, 0);
				updateAutoSG = false;
			}
		}
		if (updateAutoSG) {
			clearRows(); /* remove old rows on table change */
			fireTableRowsDeleted(0, 0);
		}
	}

	/**
	 * Returns FALSE for missing or manual settings and in precision mode, TRUE when intraday with a
	 * required bid/ask column shown, FALSE otherwise.
	 * @param colors chart settings of the tape
	 * @return whether the automatic series is used
	 */
	private boolean useAutoSeries(ChartSettings colors) {
		if (colors == null || colors.isManual() || session.isPrecision()) {
			return false;
		}
		// A navigator time of 0 counts as intraday; any other time is checked by the trading
		// calendar in the tape's time zone.
		boolean intraDay = navigator.getTime() == 0;
		if (!intraDay) {
			final TradingCalendar cal = new TradingCalendar();
			cal.setTimeZone(model.getTimeZone());
			cal.setTimeInMillis(navigator.getTime());
			intraDay = cal.isIntraday();
		}
		if (intraDay) {
			final ColumnModel columns = model.getColumnSet().getColumns();
			for (ColumnDescription c : requiredColumns) {
				if (columns.find(Language.translate(c.getNameKey())) != null) {
					return true;
				}
			}
		}
		return false;
	}

	private void updateSubscriptions() {
		// Listeners are added on the model's contract but removed from the series contract; these
		// are two separate lookups.
		final Contract primary = model.getContract();
		if (activeSeries == null) {
			return;
		}
		final ColumnSet cols = model.getColumnSet();

		if (cols.contains(TimeSalesColumns.QUOTE)) {
			if (!Contract.isNull(primary)) {
				model.getContract().getTicks().addListener(TickType.QUOTE, quoteListener);
			}
		} else if (!Contract.isNull(activeSeries.getContract())) {
			activeSeries.getContract().getTicks().removeListener(TickType.QUOTE, quoteListener);
		}
		final boolean subscribe = cols.contains(TimeSalesColumns.CRYPTO_QUOTE);

		final boolean crypto = Contract.isNull(primary) ? false : primary.isCrypto() ? true : false;

		// When crypto columns are shown for a crypto contract, the method subscribes and returns.
		// Otherwise it unsubscribes only if the series contract is crypto.
		if (subscribe && crypto) {
			model.getContract().getTicks().addListener(TickType.CRYPTO_PRICE, quoteListener);
			model.getContract().getTicks().addListener(TickType.CRYPTO_SIZE, quoteListener);

			model.getContract().getDelayedQuoteManager().activate();
			return;
		}

		if (Contract.isNull(activeSeries.getContract()) || !activeSeries.getContract().isCrypto()) {
			return;
		}

		activeSeries.getContract().getTicks().removeListener(TickType.CRYPTO_PRICE, quoteListener);
		activeSeries.getContract().getTicks().removeListener(TickType.CRYPTO_SIZE, quoteListener);

		activeSeries.getContract().getDelayedQuoteManager().deactivate();
	}

	@Override
	public TableCellRenderer getCellRenderer(int rowIndex, int columnIndex) {
		// Sentinel rows get a shared MessageRenderer that is reconfigured on each call; all other
		// rows get the default renderer.
		final TimeSalesRow row = getRowAt(rowIndex, columnIndex);
		if (row == blankRow) {
			final MessageRenderer r = MessageRenderer.INSTANCE;
			r.setText(getIntervalMessage());
			r.setColor(UiColors.INFO);
			return r;
		}
		if (row == summaryRow) {
			final MessageRenderer r = MessageRenderer.INSTANCE;
			r.setText(TagType.CONTRACT_NOT_SHOWN.format(new String[] { model.getContract().getSymbol().toString() }));
			r.setColor(UiColors.WARNING);
			return r;
		}
		return super.getCellRenderer(rowIndex, columnIndex);
	}

	/**
	 * @return the message describing the current interval in minutes
	 */
	public String getIntervalMessage() {
		final long timeInterval = model.getInterval().getMillis();
		// Integer division in minutes: 300000 ms gives "5" and 90000 ms gives "1". A non-positive
		// interval shows the not-available text.
		final String time = timeInterval > 0 ? timeInterval / (60 * 1000) + "" : TagType.NOT_AVAILABLE.text();
		return TagType.INTERVAL_INFO.format(new String[] { time });
	}

	@Override
	public String getToolTip(final int row, final int col, MouseEvent evt) {
		// Applies to the summary row, or to the date-time column of the series row, with the
		// column index checked against the bounds first.
		if (row >= 0 && ((this.summaryRow != null && row == getRows().indexOf(this.summaryRow))
				|| (this.activeSeries != null && row == getRows().indexOf(this.activeSeries)
						&& col >= 0 && col < getColumns().size()
						&& getColumns().get(col) instanceof DateTimeColumn
						&& ((DateTimeColumn) getColumns().get(col)).getDescriptionId() == TimeSalesColumns.DATE_TIME.getId()))) {
			// The mismatch text names both symbols; when the contracts match, the default tooltip
			// is used.
			if (!Contract.same(model.getContract(), model.getPaginatorContract())) {
				return TagType.CONTRACT_MISMATCH.format(new String[] { model.getPaginatorContract().getSymbol().toString(),
						model.getContract().getSymbol().toString() });
			}
		}
		return super.getToolTip(row, col, evt);
	}
}
