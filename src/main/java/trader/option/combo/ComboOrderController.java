package trader.option.combo;

import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.OpenOrder;

import jtable.row.RowModel;

import jutils.Observable2;
import jutils.Observer2;

/**
 * Keeps the combo order that the combo panel edits: the order, the table of its legs and the
 * instrument the legs are priced on. Changes to the order are taken on the event thread; a change
 * that has not been shown yet leaves the controller pending until the table's rows are refreshed.
 * Observers hear of each change.
 */
public class ComboOrderController {

   private final RowModel rowModel;
   private final Observable2<ComboOrderController> notifier = new Observable2<ComboOrderController>(this);
   private OpenOrder order;
   private Instrument2 instrument;
   private ComboLayoutTable table;
   private boolean pending;
   private boolean initializing;

   public ComboOrderController(RowModel rowModel_) {
      rowModel = rowModel_;
   }

   public OpenOrder getOrder() {
      return order;
   }

   /** The table of the current order's legs; null before an order is set. */
   public ComboLayoutTable getTable() {
      return table;
   }

   /** Builds the column model of the legs table. */
   public ComboColumnModelFactory createColumnModelFactory() {
      return new ComboColumnModelFactory(this);
   }

   public void addObserver(Observer2<ComboOrderController> observer) {
      notifier.addObserver(observer);
   }

   public void removeObserver(Observer2<ComboOrderController> observer) {
      notifier.remove(observer);
   }

   /** Makes the order the edited one, on the event thread. */
   public void setOrder(OpenOrder order_) {
      SwingUtilities.invokeLater(new ApplyOrderTask(this, order_));
   }

   /** Takes a change of the order, on the event thread; changes of other orders are ignored. */
   public void orderChanged(OpenOrder order_) {
      SwingUtilities.invokeLater(new ComboUpdateTask(this, order_));
   }

   /**
    * Prices the legs on the instrument. The rows are refreshed on the event thread, unless the
    * instrument has been replaced again by then.
    */
   public void setInstrument(Instrument2 instrument_) {
      instrument = instrument_;
      SwingUtilities.invokeLater(new ComboRefreshTask(this, instrument_));
   }

   /** Whether a newly set order is being taken in; its legs are not shown yet. */
   public boolean isInitializing() {
      return initializing;
   }

   /** Marks the order as changed but not shown yet, or as shown. */
   public void setPending(boolean pending_) {
      pending = pending_;
   }

   /**
    * Tells the observers that the order changed. When its legs changed, the instrument is taken
    * from the order again.
    */
   public void fireChanged(boolean legsChanged) {
      if (legsChanged && order != null) {
         instrument = order.getInstrument();
      }
      notifier.fireChanged();
   }

   static boolean isDirty(ComboOrderController combo) {
      return combo.pending;
   }

   static Instrument2 getCurrentInstrument(ComboOrderController combo) {
      return combo.instrument;
   }

   /** Shows the rows of the legs again; the change is then no longer pending. */
   static void refresh(ComboOrderController combo) {
      if (combo.table != null) {
         combo.table.refreshRows(false);
      }
   }

   /** Makes the order the edited one: a new legs table is built for it. */
   static void applyOrder(ComboOrderController combo, OpenOrder order_) {
      combo.initializing = true;
      try {
         combo.order = order_;
         combo.instrument = order_ == null ? null : order_.getInstrument();
         combo.table = order_ == null ? null : new ComboLayoutTable(combo, combo.rowModel, order_);
         combo.pending = true;
      } finally {
         combo.initializing = false;
      }
      refresh(combo);
   }

   /** A change of the edited order is shown on the visible rows. */
   static void updateOrder(ComboOrderController combo, OpenOrder order_) {
      if (order_ != combo.order || combo.table == null) {
         return;
      }
      combo.pending = true;
      combo.table.refreshRows(true);
   }
}
