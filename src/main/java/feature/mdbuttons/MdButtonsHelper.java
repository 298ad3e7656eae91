package feature.mdbuttons;

import java.awt.Rectangle;
import java.util.Arrays;

import javax.swing.JTable;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Position;
import jclient.PositionModel;
import jclient.QuoteRow;
import jclient.RowBase;
import jclient.record.QuoteSnapshot;

import jtable.basic.BranchFlags;
import jtable.basic.MouseHandler;
import jtable.basic.RowModel;
import jtable.basic.TableHost;

import trader.common.data.table.DataTable;
import trader.option.combo.ComboJTable;
import trader.option.combo.ComboLegRow;
import trader.rebalance.portfolio.PortfolioTable;

import veldaren.table.sparse.SparseTable;

/**
 * What the market data runnables of the tables share: the keys that a table's rows subscribe to
 * an instrument's record under, the subscriptions and quote requests themselves, and the
 * refresh of a row once its data came. Without a streaming session, data comes as snapshots:
 * rows are then not refreshed or marked by the runnables.
 */
final class MdButtonsHelper {

  /** The refresh rate (milliseconds) and priority that a table row asks its instrument's data at. */
  static final int REFRESH_RATE = 250;
  static final int PRIORITY = 1;

  private MdButtonsHelper() { }

  /**
   * Whether market data comes as snapshots: the session is not streaming.
   */
  static boolean isSnapshotMode() {
    final ClientApp app = ClientApp.getInstance();
    return app == null || app.getConnection() == null || !app.getConnection().isStreaming();
  } // isSnapshotMode()

  private static Object key(final Object... parts) {
    return Arrays.asList(parts);
  }

  static Object customTableKey(final CustomTable table, final Position row) {
    return key(table, row);
  }

  static Object dataTableKey(final DataTable table, final RowBase row) {
    return key(table, row);
  }

  static Object tableKey(final MouseHandler<?> table, final RowBase row) {
    return key(table, row);
  }

  static Object sparseKey(final SparseTable table, final RowBase row) {
    return key(table, row);
  }

  static Object comboKey(final ComboJTable table, final ComboLegRow leg) {
    return key(table, leg);
  }

  static Object portfolioKey(final PortfolioTable table, final RowBase row) {
    return key(table, row);
  }

  static Object rowKey(final QuoteSnapshot<QuoteRow> row) {
    return key(row);
  }

  /**
   * Asks for the instrument's data on behalf of the subscriber, which its record then counts
   * among its subscriptions.
   */
  private static void subscribe(final Instrument2 instrument, final Object subscriber) {
    instrument.subscribe(REFRESH_RATE, PRIORITY);
    instrument.marketData().subscription(subscriber);
  }

  static void subscribeCustomTable(final Instrument2 instrument, final CustomTable table, final PositionModel page) {
    subscribe(instrument, key(table, page));
  }

  static void subscribePortfolio(final Instrument2 instrument, final PortfolioTable table) {
    subscribe(instrument, key(table));
  }

  static void subscribeSnapshot(final Instrument2 instrument, final QuoteSnapshot<?> table) {
    subscribe(instrument, key(table));
  }

  static void subscribeSparse(final Instrument2 instrument, final SparseTable table) {
    subscribe(instrument, key(table));
  }

  /**
   * Puts the settled contract in the sparse table's row, which subscribes the row to its data.
   */
  static void subscribeSparseRow(final Instrument2 instrument, final RowBase row, final SparseTable table) {
    if (Instrument2.isEmpty(instrument))
      return;
    subscribe(instrument, key(table, row));
    table.applyContract(row, instrument);
  }

  static void subscribeCombo(final Instrument2 instrument, final ComboJTable table) {
    subscribe(instrument, key(table));
  }

  static void requestComboQuotes(final Instrument2 instrument, final ComboJTable table) {
    subscribe(instrument, key(table));
  }

  static void requestQuotes(final Instrument2 instrument, final QuoteSnapshot<?> table) {
    subscribe(instrument, key(table));
  }

  static void requestPagedQuotes(final Instrument2 instrument, final QuoteSnapshot<?> table, final PositionModel page) {
    subscribe(instrument, key(table, page));
  }

  /**
   * Asks for the quotes of a row's instrument; a filter that handles the instrument takes them
   * for its own rows.
   */
  static void requestFilteredQuotes(final Instrument2 instrument, final QuoteSnapshot<QuoteRow> row,
      final PositionModel filter, final OverlineCallback handler) {
    if (Instrument2.isInvalid(instrument))
      return;
    subscribe(instrument, filter != null && filter.handles(instrument) ? key(filter) : rowKey(row));
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private static void refresh(final Object row, final BranchFlags bf) {
    if (bf != null)
      bf.updateRow(bf.indexOfRow(row));
  }

  static void refreshCustomTableRow(final Position row, final CustomTable table, final BranchFlags<?> bf) {
    refresh(row, bf != null ? bf : table.branchFlags());
  }

  static void refreshDataTableRow(final RowBase row, final DataTable table, final BranchFlags<?> bf) {
    refresh(row, bf != null ? bf : table.branchFlags());
  }

  static void refreshRow(final RowBase row, final MouseHandler<?> table, final BranchFlags<?> bf) {
    refresh(row, bf != null ? bf : table.branchFlags());
  }

  static void refreshPortfolioRow(final RowBase row, final PortfolioTable table, final BranchFlags<?> bf) {
    refresh(row, bf != null ? bf : table.branchFlags());
  }

  static void refreshSparseRow(final RowBase row, final SparseTable table, final RowModel model) {
    table.refreshPosition(row, row.contract());
  }

  /**
   * Repaints the rows of the table whose first column holds the position.
   */
  static void refreshPosition(final Position position, final TableHost table, final RowModel model) {
    if (!(table instanceof JTable))
      return;
    final JTable view = (JTable) table;
    for (int i = 0; i < model.getRowCount(); ++i)
      if (model.valueAt(i, 0) == position) {
        final Rectangle r = view.getCellRect(i, 0, true);
        view.repaint(0, r.y, view.getWidth(), r.height);
      }
  } // refreshPosition()

} // MdButtonsHelper
