package trader.order.confirm.muni;

import javax.swing.JButton;
import javax.swing.JTable;

import jclient.Instrument2;

/**
 * The table of a comparable bonds panel. A press on a cell is remembered (as the view row and the
 * model column) until the mouse is released or leaves it; a release on the pressed RFQ submit
 * cell submits the row's bond.
 */
public class ComparableBondsTable extends JTable {

   /** The one button that draws every enabled RFQ submit cell. */
   private static final JButton RFQ_SUBMIT_RENDERER = new JButton();

   private final ComparableBondsPanel panel;
   private final ComparableBondsTableModel model;
   private int pressedRow = -1;
   private int pressedColumn = -1;

   public ComparableBondsTable( ComparableBondsPanel panel, ComparableBondsTableModel model ) {
      super( model );
      this.panel = panel;
      this.model = model;
      setDefaultRenderer( Object.class, new ComparableBondsCellRenderer() );
      addMouseListener( new TableMouseListener( this ) );
      addMouseMotionListener( new TableMouseMotionListener( this ) );
   }

   /** Whether the cell (view row, model column) is the pressed one. */
   public boolean sameCell( int row, int column ) {
      return row == pressedRow && column == pressedColumn;
   }

   static JButton getRfqSubmitRenderer() {
      return RFQ_SUBMIT_RENDERER;
   }

   /** Whether the row's bond may be submitted from here: the panel is enabled and the row holds a bond. */
   static boolean isSubmitEnabled( ComparableBondsTable table, int row ) {
      if ( !table.panel.isEnabled() || row < 0 || row >= table.model.getRowCount() ) {
         return false;
      }
      Instrument2 bond = table.model.rowAt( row ).getInstrument();
      return bond != null;
   }

   static ComparableBondsTableModel getModel( ComparableBondsTable table ) {
      return table.model;
   }

   static ComparableBondsPanel getPanel( ComparableBondsTable table ) {
      return table.panel;
   }

   static int getPressedRow( ComparableBondsTable table ) {
      return table.pressedRow;
   }

   static void setPressedRow( ComparableBondsTable table, int row ) {
      table.pressedRow = row;
   }

   static int getPressedColumn( ComparableBondsTable table ) {
      return table.pressedColumn;
   }

   static void setPressedColumn( ComparableBondsTable table, int column ) {
      table.pressedColumn = column;
   }
}
