/*
 * Tracks market data for one bond row of a ComparableBondsWindow and repaints that row when fields
 * change. The `pending` flag is set while this object is attached as a data-feed listener, and it
 * keeps the listener from being added twice. Subscribing also needs `registered` to be set and the
 * bond to be the selected row.
 */
package trader.order.confirm.muni;

import javax.swing.SwingUtilities;

import jclient.FieldListener;
import jclient.FieldUpdate;
import jclient.Instrument2;
import jclient.record.RecordAdapter;

class CellUpdateSubscriber extends RecordAdapter implements FieldListener {

   private final Instrument2 bond;
   private boolean registered;
   private boolean pending;
   final ComparableBondsWindow outer;


   public CellUpdateSubscriber( ComparableBondsWindow outer, Instrument2 bond, boolean pending, boolean registered ) {
      this.outer = outer;
      this.bond = bond;
      this.registered = registered;
      this.pending = pending;
      if ( registered ) subscribe();
   }

   /**
    * This is a no-op unless a listener is attached. Clearing `pending` lets a later `subscribe`
    * attach again.
    */
   public void unsubscribe() {
      if ( pending == false ) {
         return;
      }
      bond.getDataFeed().removeListener( this );
      pending = false;
   }

   @Override
   public void onUpdate( final FieldUpdate value ) {
      // Updates that arrive while the window is hidden are dropped. No repaint or selection
      // callback happens for them.
      if ( outer.isVisible() == false ) {
         return;
      }
      int viewRow = ComparableBondsWindow.rowsOf( outer ).indexOfRow( bond );
      // The repaint is posted to the Swing event thread. The row index is computed now, at the
      // time of the update.
      SwingUtilities.invokeLater( new RowRepaintTask( this, viewRow ) );
      outer.onRowSelected( bond );
      // This call returns at once while `pending` is still true, so it only reattaches after an
      // `unsubscribe`.
      subscribe();
   }

   private void subscribe() {
      if ( pending ) {
         return;
      }
      if ( registered == false ) {
         return;
      }
      if ( outer.isSelectedRow( bond ) == false ) {
         return;
      }
      pending = true;
      // An unlimited bond gets `Long.MAX_VALUE`, which sets every mask bit. A limited bond gets
      // only the field mask for the context's data type.
      final long displayMask =
              ( ( !ComparableBondsWindow.getAppInstance().getSettings().getMarketDataSettings().isLimited( bond ) ) ? Long.MAX_VALUE : bond.getSecDef().getFieldMap().getMask( outer.getContext().getDataType() ) );
      bond.getDataFeed().addListener( ContentValue.of( outer.getContext() ), displayMask, this );
      ComparableBondsWindow.getAppInstance().getMarketDataManager().request( bond );
   }
}
