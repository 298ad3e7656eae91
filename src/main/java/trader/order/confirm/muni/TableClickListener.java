/*
 * Opens the panel's description view when the left mouse button is double-clicked over a table
 * row.
 */
package trader.order.confirm.muni;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class TableClickListener extends MouseAdapter {

   final ComparableBondsPanel owner;

   TableClickListener( ComparableBondsPanel owner ) {
      this.owner = owner;
   }

   @Override
   public void mouseClicked( MouseEvent e ) {

      //left mouse button used
      if ( e.getClickCount() != 2 || SwingUtilities.isLeftMouseButton( e ) == false )
         return;

      //table row for double mouse click
      int row = ComparableBondsPanel.getTable( owner ).rowAtPoint( e.getPoint() );
      // `rowAtPoint` returns -1 when the click is below the last row, so that case is ignored.
      if ( row <= -1 )
         return;

      ComparableBondsPanel.showDescriptionFor( owner );
   }
}
