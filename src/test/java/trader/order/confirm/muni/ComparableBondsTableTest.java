package trader.order.confirm.muni;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import belvalio.Settings;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.RowBase;

import jfix.SecurityType;

class ComparableBondsTableTest {

   private ClientApp app;
   private Instrument2 base;
   private Instrument2 other;
   private ComparableBondsTable table;

   @BeforeEach
   void start() throws Exception {
      app = ClientApp.create();
      app.register( Settings.class, new Settings() );
      base = new Instrument2( 101, "NYC 5 30", SecurityType.BOND, "SMART", "USD" );
      other = new Instrument2( 102, "LA 4 31", SecurityType.BOND, "SMART", "USD" );
      other.setAttribute( Instrument2.Attribute.RFQ_ALLOWED, true );
      SwingUtilities.invokeAndWait( () -> {
         ComparableBondsTableModel model = new ComparableBondsTableModel( BaseBondsPanel.ColIdType.ALL, base, true,
               ComparableBondsModel.ModelType.BUY );
         RowBase otherRow = new RowBase( model );
         otherRow.setInstrument( other );
         RowBase baseRow = new RowBase( model );
         baseRow.setInstrument( base );
         model.addRow( otherRow );
         model.addRow( baseRow );
         ComparableBondsPanel panel = new ComparableBondsPanel(
               new ComparableBondsContext( ComparableBondsModel.ModelType.BUY, 1, base ), model );
         table = ComparableBondsPanel.getTable( panel );
         table.setSize( 1500, 200 );
      } );
   }

   @AfterEach
   void stop() {
      app.shutdown();
   }

   private int submitColumn() {
      return ComparableBondsTable.getModel( table ).getColumnCount() - 1;
   }

   @Test
   void theBaseBondComesFirstAndTheSubmitCellOffersTheRequest() throws Exception {
      SwingUtilities.invokeAndWait( () -> {
         assertEquals( base, ComparableBondsTable.getModel( table ).rowAt( 0 ).getInstrument() );
         Component cell = table.prepareRenderer( table.getCellRenderer( 1, submitColumn() ), 1, submitColumn() );
         assertTrue( cell instanceof JButton );
         assertEquals( "Submit Rfq", ( (JButton) cell ).getText() );
         // the base bond takes no requests for quote: its cell is a plain one
         assertFalse( table.prepareRenderer( table.getCellRenderer( 0, submitColumn() ), 0, submitColumn() ) instanceof JButton );
      } );
   }

   @Test
   void aClickOnTheSubmitCellSendsTheRequest() throws Exception {
      SwingUtilities.invokeAndWait( () -> {
         Rectangle cell = table.getCellRect( 1, submitColumn(), true );
         int x = cell.x + 2;
         int y = cell.y + 2;
         table.dispatchEvent( new MouseEvent( table, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1 ) );
         assertTrue( table.sameCell( 1, submitColumn() ) );
         table.dispatchEvent( new MouseEvent( table, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1 ) );
         assertFalse( table.sameCell( 1, submitColumn() ) );
      } );
      SwingUtilities.invokeAndWait( () -> { } );
      assertTrue( other.isSubmitted() );
      SwingUtilities.invokeAndWait( () -> {
         Component cell = table.prepareRenderer( table.getCellRenderer( 1, submitColumn() ), 1, submitColumn() );
         assertEquals( "Rfq Sent", ( (JButton) cell ).getText() );
      } );
   }
}
