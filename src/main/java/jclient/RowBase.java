package jclient;

import java.text.NumberFormat;

import javax.swing.JLabel;

import jcolumn.StyledColumn;
import jtable.basic.IColumn;

/**
 * A table row that shows the market data of an instrument: it belongs to a table (or its model,
 * or the layout model it was built for), is attached to an instrument, and takes its data only
 * while subscribed. Subclasses (order, blotter, scan and bond rows) override the row type, flags
 * and colors.
 */
public class RowBase extends Position implements RecordListener, DataConsumer, java.util.Observer
{
	private final Object model;
	private volatile Instrument2 owner;
	private volatile boolean subscribed;
	private volatile boolean accessListener;
	private volatile NumberFormat format;
	/** The row's subscription at the market data farm, while it asks for data. */
	private volatile SubscriptionKey farmKey;
	private final java.util.List<twslaunch.trader.common.AccountSearchListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<twslaunch.trader.common.AccountSearchListener>();

	/**
	 * A row of the given table, table model, row owner or layout model.
	 */
	public RowBase(Object model) {
		this.model = model;
	}

	/**
	 * The table, table model, row owner or layout model that the row was created for.
	 */
	public Object getModel() {
		return model;
	}

	/**
	 * Shows the instrument in the row, which then owns the row, and subscribes to its data (the
	 * data of an instrument shown before stops).
	 */
	public void attach(Instrument2 instrument) {
		if (subscribed) {
			unsubscribe();
		}
		owner = instrument;
		setInstrument(instrument);
		subscribe();
	}

	/**
	 * The instrument to use when the row's own contract is empty: the one it was attached to.
	 */
	public Instrument2 fallbackContract() {
		return Instrument2.nonNull(owner);
	}

	/**
	 * Whether the row shows another instrument than the one it was attached to (its data derives
	 * from the attached one).
	 */
	public boolean isDerived() {
		Instrument2 attached = owner;
		return attached != null && !Instrument2.isSame(attached, getInstrument());
	}

	/**
	 * The application the rows belong to.
	 */
	protected static ClientApp getClient() {
		return ClientApp.getInstance();
	}

	/**
	 * Takes the row's values again; with notify, the tables showing the row are told (refresh).
	 */
	public void updateValues(boolean notify) {
		if (notify) {
			refresh();
		}
	}

	/**
	 * Keeps a listener of the row's data until the row is disposed.
	 */
	public void addListener(twslaunch.trader.common.AccountSearchListener listener) {
		listeners.add(listener);
	}

	/**
	 * Ends the row: its data stops, its listeners are destroyed and it leaves its parent.
	 */
	public void dispose(int reason) {
		unsubscribe();
		for (twslaunch.trader.common.AccountSearchListener listener : listeners) {
			listener.destroy();
		}
		listeners.clear();
		destroy();
	}

	/**
	 * Starts the row's data: the row listens to its instrument's quote, which the farm feeds.
	 */
	public void subscribe() {
		subscribed = true;
		requestMarketData();
	}

	/** Marks the row as taking its data (or not) without requesting it. */
	protected void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}

	/**
	 * Stops the row's data.
	 */
	public void unsubscribe() {
		subscribed = false;
		cancelMarketData();
	}

	/**
	 * The row listens to its instrument's quote and asks the market data farm for the instrument's
	 * data (once, until cancelMarketData()).
	 */
	protected void requestMarketData() {
		Instrument2 instrument = getInstrument();
		instrument.quote().addListener(this);
		ClientApp app = getClient();
		if (app != null && farmKey == null && !Instrument2.isUndefined(instrument)) {
			farmKey = app.getMarketDataFarm().subscribe(instrument, getDataType());
		}
	}

	protected void cancelMarketData() {
		getInstrument().quote().removeListener(this);
		SubscriptionKey key = farmKey;
		farmKey = null;
		ClientApp app = getClient();
		if (key != null && app != null) {
			app.getMarketDataFarm().unsubscribe(key);
		}
	}

	/**
	 * The instrument's quote changed: hands it to onMarketData() while the row is subscribed, and
	 * has the table model that holds the row redraw it.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void recordChanged() {
		if (subscribed) {
			onMarketData(new MarketDataUpdate(getInstrument().quote()));
			if (model instanceof jtable.basic.BranchFlags) {
				((jtable.basic.BranchFlags<Object>)model).enqueueRowUpdate(this);
			}
		}
	}

	/**
	 * Takes a market data update of the row's instrument; rows that show or forward the data
	 * override this.
	 */
	public void onMarketData(MarketDataUpdate update) {
	}

	/**
	 * The rank of the row's data requests: the one the table set (0 for a plain data row).
	 */
	public int getPriority() {
		return getTopDataPriority();
	}

	public int rowFlags() {
		return 0;
	}

	public int getFlags() {
		return rowFlags();
	}

	public int getColorType() {
		return 0;
	}

	/**
	 * A row that the program keeps for itself and does not show to the user.
	 */
	public boolean isInternal() {
		return false;
	}

	/**
	 * Whether the row is subscribed to an instrument and so has data to show.
	 */
	public boolean isReady() {
		return subscribed && !Instrument2.isEmpty(getInstrument());
	}

	public boolean isActive() {
		return isReady();
	}

	/**
	 * The text that describes the row's instrument; empty for a row without instrument.
	 */
	public String getLabel() {
		return getInstrument().getDescription();
	}

	public int getConid() {
		return getInstrument().getConid();
	}

	/**
	 * How deep the row is nested: 0 for a top row, 1 for its child rows, and so on.
	 */
	public int getLevel() {
		int level = 0;
		for (Position parent = getParent(); parent != null; parent = parent.getParent()) {
			level++;
		}
		return level;
	}

	/**
	 * A row that sums up rows under it.
	 */
	public boolean isAggregate() {
		return isParent();
	}

	/**
	 * The request whose data the row's market data buttons show: the row's own request.
	 */
	public SymbolRequest overlineRequest() {
		return request();
	}

	/**
	 * Which market data the row shows for the given instrument (the row's own, or a leg's).
	 */
	public TopView getTopView(Instrument2 instrument) {
		return topViewOf(instrument);
	}

	/**
	 * Whether the row can show data in the given view: any view but none.
	 */
	public boolean supportsView(TopView view) {
		return view != null && view != TopView.NONE;
	}

	/**
	 * The kind of market data the row shows: delayed top of book where the instrument's data is
	 * delayed, else live.
	 */
	public jccp.MarketDataType getDataType() {
		return jclient.record.DelayedDataHelper.isDelayed(getInstrument()) ? jccp.MarketDataType.DELAYED_TOP : jccp.MarketDataType.TOP;
	}

	/**
	 * The id of the row's record: the row's id.
	 */
	public int getRecordId() {
		return getId();
	}

	/**
	 * The format of the row's prices; a plain number format until one is set.
	 */
	public NumberFormat getFormat() {
		NumberFormat f = format;
		return f != null ? f : NumberFormat.getNumberInstance();
	}

	public void setFormat(NumberFormat format) {
		this.format = format;
	}

	/**
	 * Shows the row in the column's colors: the label takes the column's foreground and
	 * background.
	 */
	public void applyColors(JLabel label, StyledColumn column) {
		label.setForeground(column.getForeground());
		label.setBackground(column.getBackground());
	}

	/**
	 * Whether the table added an access listener to the row's record, which it removes again when
	 * it closes.
	 */
	public boolean hasAccessListener() {
		return accessListener;
	}

	public void setAccessListener(boolean accessListener) {
		this.accessListener = accessListener;
	}

	/**
	 * The row's order (or another object the row observes) changed: the row shows it again.
	 */
	@Override
	public void update(java.util.Observable o, Object arg) {
		refresh();
	}

	/** How the row lets frozen quotes colour its cells; rows with a rule of their own override it. */
	public IColumn.CellColoringRule getRowColoringRule() {
		return IColumn.CellColoringRule.FROZEN_BG_ALLOWED;
	}

	/** @return true when the row takes market data of the type: the type it subscribes to */
	public boolean acceptsType(jccp.MarketDataType type) {
		return getDataType() == type;
	}
}
