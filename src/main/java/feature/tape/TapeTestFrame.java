package feature.tape;

import com.ib.chart.timesales.TimeSalesRow;
import com.ib.chart.timesales.columns.ColumnSet;
import com.ib.chart.timesales.columns.DateTimeColumn;

import feature.tape.data.TapeTimeSalesTableModel;
import feature.tape.navigation.TapeNavigator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Contract;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.SubscriptionKey;

import cybezo.settings.ColumnDescription;
import cybezo.settings.TimeSalesColumns;

import ji18n.Language;

import belvalio.chart.ChartSettings;

import jtable.basic.BranchFlags;
import jtable.basic.ColumnModel;
import jtable.basic.IColumn;
import jtable.basic.MouseHandler;
import jtable.basic.TextRenderer;

import trader.common.tag.Tag;

/**
 * The time and sales tape of one instrument in a frame of its own: the live row of the
 * instrument, over the columns that the configuration string names, fed by the market data farm
 * while the frame is open. The private hotkeys' tape simulation (SimulationMgr$83) loads it by name.
 */
@SuppressWarnings("serial")
public class TapeTestFrame extends JFrame {

	/** The columns of a configuration that names none. */
	private static final ColumnDescription[] DEFAULT_COLUMNS = { TimeSalesColumns.DATE_TIME, TimeSalesColumns.QUOTE,
			TimeSalesColumns.BID, TimeSalesColumns.ASK, TimeSalesColumns.BID_SIZE, TimeSalesColumns.ASK_SIZE };

	private static final ColumnDescription[] ALL_COLUMNS = { TimeSalesColumns.DATE_TIME, TimeSalesColumns.BID,
			TimeSalesColumns.ASK, TimeSalesColumns.BID_SIZE, TimeSalesColumns.ASK_SIZE, TimeSalesColumns.QUOTE,
			TimeSalesColumns.CRYPTO_QUOTE };

	private final TapeModel model = new TapeModel(new ChartSettings());
	private final TapeSession session = new TapeSession(model, new TapeNavigator());
	private final MouseHandler<TimeSalesRow> table;
	private TapeTimeSalesTableModel rows;
	private SubscriptionKey farmKey;

	public TapeTestFrame(Instrument2 instrument) {
		super(new Tag("Time_And_Sales").getText() + " " + instrument.getSymbol());
		ColumnSet columns = columnsOf(null);
		// the columns come first: the row takes the ticks that they show
		model.setColumnSet(columns);
		model.setContract(instrument);
		rows = new TapeTimeSalesTableModel(columns.getColumns(), session);
		table = new MouseHandler<TimeSalesRow>(rows, rows.getColumns().getColumnModel());
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		if (!Instrument2.isEmpty(instrument)) {
			farmKey = ClientApp.getInstance().getMarketDataFarm().subscribe(instrument, MarketDataType.TOP);
		}
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				close();
			}
		});
		setSize(600, 120);
		setVisible(true);
	}

	/**
	 * Shows the columns that the configuration names, by their names separated by commas (for
	 * example "Date_Time,Quote,Bid,Ask"); unknown names are skipped, and none gives the default
	 * columns. The row is made again, so that it takes the ticks its columns show.
	 */
	public void setConfigurationString(String configuration) {
		ColumnSet columns = columnsOf(configuration);
		model.setColumnSet(columns);
		rows.destroy();
		rows = new TapeTimeSalesTableModel(columns.getColumns(), session);
		table.setModel(rows);
		table.setColumnModel(columns.getColumns().getColumnModel());
	}

	public TapeTimeSalesTableModel getRows() {
		return rows;
	}

	public MouseHandler<TimeSalesRow> getTable() {
		return table;
	}

	private void close() {
		SubscriptionKey key = farmKey;
		farmKey = null;
		if (key != null) {
			ClientApp.getInstance().getMarketDataFarm().unsubscribe(key);
		}
		rows.destroy();
	}

	private static ColumnSet columnsOf(String configuration) {
		ColumnSet columns = new ColumnSet(new ColumnModel());
		if (configuration != null) {
			for (String name : configuration.split(",")) {
				for (ColumnDescription description : ALL_COLUMNS) {
					if (description.getNameKey().equalsIgnoreCase(name.trim()) && !columns.contains(description)) {
						columns.add(description, columnOf(description));
					}
				}
			}
		}
		if (columns.getColumns().size() == 0) {
			for (ColumnDescription description : DEFAULT_COLUMNS) {
				columns.add(description, columnOf(description));
			}
		}
		return columns;
	}

	private static IColumn columnOf(ColumnDescription description) {
		return description == TimeSalesColumns.DATE_TIME ? new DateTimeColumn(description) : new QuoteColumn(description);
	}

	/** A column of the row's contract's quote: the last price, the bid, the ask and their sizes. */
	private static final class QuoteColumn implements IColumn<TimeSalesRow, Object, Object, Object>, TableCellRenderer {
		private final ColumnDescription description;

		QuoteColumn(ColumnDescription description) {
			this.description = description;
		}

		@Override
		public String getHeaderText() {
			return Language.translate(description.getNameKey());
		}

		@Override
		public TableCellRenderer getRenderer(BranchFlags<TimeSalesRow> table) {
			return this;
		}

		/** The table's text cell, prepared by the model, which hands the row to prepareRenderer. */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
				int row, int column) {
			Component c = TextRenderer.DEFAULT.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			((BranchFlags<?>) table.getModel()).prepareRenderer(table, c, row, table.convertColumnIndexToModel(column),
					isSelected, hasFocus);
			return c;
		}

		@Override
		public void prepareRenderer(BranchFlags<TimeSalesRow> table, TimeSalesRow row, Component c, boolean isSelected,
				boolean hasFocus) {
			if (c instanceof JLabel) {
				((JLabel) c).setText(textOf(row.getContract()));
			}
		}

		private String textOf(Contract contract) {
			if (Contract.isNull(contract) || !(contract instanceof Instrument2)) {
				return "";
			}
			Instrument2 instrument = (Instrument2) contract;
			OptionQuote quote = instrument.quote();
			if (description == TimeSalesColumns.BID || description == TimeSalesColumns.ASK
					|| description == TimeSalesColumns.QUOTE || description == TimeSalesColumns.CRYPTO_QUOTE) {
				double price = description == TimeSalesColumns.BID ? quote.getBid()
						: description == TimeSalesColumns.ASK ? quote.getAsk() : quote.getLastPrice();
				return price == OptionQuote.UNSET ? "" : instrument.getPriceFormatter().formatPrice(price);
			}
			if (description == TimeSalesColumns.BID_SIZE) {
				return Integer.toString(quote.getBidSize());
			}
			if (description == TimeSalesColumns.ASK_SIZE) {
				return Integer.toString(quote.getAskSize());
			}
			return "";
		}
	}
}
