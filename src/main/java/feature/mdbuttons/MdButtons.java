package feature.mdbuttons;

import jccp.MarketDataType;
import jclient.Instrument2;
import jclient.RowBase;
import jclient.record.KeepAlivePreference;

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
   * Subscribes a new row of the table to its data, on the event thread.
   */
  public static void rowAdded(final RowBase row, final DataTable table) {
    Log.runLater(new DataTableOverlineRunnable(table, row));
  } // rowAdded()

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
