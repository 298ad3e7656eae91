package feature.mdbuttons;

import jccp.MarketDataType;
import jclient.SymbolRequest;
import jclient.Instrument2;
import jclient.Quotable;
import jclient.RowBase;
import jclient.record.KeepAlivePreference;
import jclient.record.Record;

import jtable.basic.MouseHandler;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;
import jtable.rowitem.RowItem;

import jutils.Log;

import trader.common.data.table.DataTable;

/**
 * Joins a table to the market data of its rows: the overline of market data buttons over them,
 * and the subscription of each row as it comes, goes, and when the table's layout changes.
 */
public final class MdButtons {

  private MdButtons() { }

  /**
   * The overline of market data buttons of the kind of data the table shows.
   */
  public static OverlineModel<RowItem> createOverlineModel(
    final OverlineDataType type,
    final MarketDataType marketDataType,
    final KeepAlivePreference keepAlive,
    final boolean snapshot)
  {
    return new MdOverlineModel(type, marketDataType, keepAlive, snapshot);
  } // createOverlineModel()

  /**
   * Subscribes a new row of the table to its data, on the event thread. A table that shows market
   * data buttons hears of the access level of the row's record until it closes.
   */
  @SuppressWarnings("unchecked")
  public static void rowAdded(final RowBase row, final DataTable table) {
    final SymbolRequest request = row.request();
    if (table instanceof MdButtonListener && !SymbolRequest.isInvalid(request) && !row.hasAccessListener()) {
      request.records().recordFor(row).addAccessListener((MdButtonListener<Quotable>) table);
      row.setAccessListener(true);
    }
    Log.runLater(new DataTableOverlineRunnable(table, row));
  } // rowAdded()

  /**
   * Whether the reader of the record asked for its data to be kept alive, and it is.
   */
  public static boolean isKeepAliveRequested(final Record.View record) {
    return record.isKeptAlive();
  } // isKeepAliveRequested()

  /**
   * Ends the table's subscription of a row that left it.
   */
  public static void rowRemoved(final RowBase row, final MouseHandler<?> table) {
    final Instrument2 instrument = row.contract();
    if (!Instrument2.isEmpty(instrument))
      instrument.marketData().unsubscribe(MdButtonsHelper.tableKey(table, row));
  } // rowRemoved()

  /**
   * The task that goes over the table's rows again once its layout changed.
   */
  public static Runnable layoutTask(final DataTable table) {
    return () -> {
      for (final RowBase row : table.branchFlags())
        new DataTableOverlineRunnable(table, row).run();
    };
  } // layoutTask()

} // MdButtons
