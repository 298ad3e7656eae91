package trader.order.confirm.muni;

import jclient.Instrument2;

import jcolumn.bond.muni.ComparableBondsColumn;

import elrelin.ColumnIdEnum;

import trader.action.rfq.RfqRules;

/**
 * The action of a clicked comparable bonds cell (a press and a release on the same cell): on an
 * RFQ submit cell whose bond may be submitted, the panel sends the bond's request for quote.
 */
class CellClickTask implements Runnable {

   final TableMouseListener listener;
   private final int row;
   private final int column;

   CellClickTask( TableMouseListener listener, int row, int column ) {
      this.listener = listener;
      this.row = row;
      this.column = column;
   }

   @Override
   public void run() {
      final ComparableBondsTable table = listener.table;
      final ComparableBondsTableModel model = ComparableBondsTable.getModel( table );
      if ( row < 0 || row >= model.getRowCount() ) {
         return;
      }
      final ComparableBondsColumn definition = model.getComparableColumn( column, row );
      if ( definition == null || definition.getColumnId() != ColumnIdEnum.RFQ_SUBMIT ) {
         return;
      }
      final Instrument2 bond = model.rowAt( row ).getInstrument();
      if ( ComparableBondsTable.isSubmitEnabled( table, row ) && RfqRules.canSubmit( bond ) && !bond.isSubmitted() ) {
         ComparableBondsTable.getPanel( table ).handleRfq( bond );
      }
   }
}
