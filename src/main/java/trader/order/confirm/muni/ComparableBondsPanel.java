package trader.order.confirm.muni;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JScrollPane;

import jclient.ClientApp;
import jclient.Instrument2;

import feature.description.DescriptionFactory;

import elrelin.RfqResponses;

import jutils.Log;

/**
 * Lists bonds comparable to the base issue of its context, one a row. A double click shows the
 * description of the row's bond; the RFQ submit cell of a row sends the bond's request for quote.
 */
public class ComparableBondsPanel extends BaseBondsPanel {

   /** The panels on screen, which setCurrentBond selects the bond in. */
   private static final List<ComparableBondsPanel> PANELS = new CopyOnWriteArrayList<>();

   private final ComparableBondsContext context;
   private final ComparableBondsTable table;

   public ComparableBondsPanel( ComparableBondsContext context, ComparableBondsTableModel model ) {
      super();
      setLayout( new BorderLayout() );
      this.context = context;
      this.table = new ComparableBondsTable( this, model );
      table.addMouseListener( new TableClickListener( this ) );
      add( new JScrollPane( table ), BorderLayout.CENTER );
   }

   @Override
   public void addNotify() {
      super.addNotify();
      PANELS.add( this );
   }

   @Override
   public void removeNotify() {
      PANELS.remove( this );
      super.removeNotify();
   }

   public ComparableBondsContext getContext() {
      return context;
   }

   /** Sends the request for quote of the bond; its row then shows it as sent. */
   public void handleRfq( Instrument2 issue ) {
      ClientApp.getInstance().getRfqManager().getRfqAction().sendQuoteRequest( issue, new RfqResponses() );
      issue.setAttribute( Instrument2.Attribute.SUBMITTED, true );
      table.repaint();
   }

   /** Selects the bond's row in every comparable bonds panel on screen that lists it. */
   public static void setCurrentBond( Instrument2 bond ) {
      for ( ComparableBondsPanel panel : PANELS ) {
         ComparableBondsTableModel model = ComparableBondsTable.getModel( panel.table );
         for ( int row = 0; row < model.getRowCount(); row++ ) {
            if ( model.rowAt( row ).getInstrument() == bond ) {
               panel.table.setRowSelectionInterval( row, row );
               panel.table.scrollRectToVisible( panel.table.getCellRect( row, 0, true ) );
               break;
            }
         }
      }
   }

   static ComparableBondsTable getTable( ComparableBondsPanel panel ) {
      return panel.table;
   }

   /** Shows the description of the selected row's bond. */
   static void showDescriptionFor( ComparableBondsPanel panel ) {
      int row = panel.table.getSelectedRow();
      if ( row < 0 ) {
         return;
      }
      Instrument2 bond = ComparableBondsTable.getModel( panel.table ).rowAt( row ).getInstrument();
      if ( bond != null ) {
         Log.showMessage( panel, bond.describe( new DescriptionFactory() ).toString() );
      }
   }
}
