package trader.order.confirm.muni;

import javax.swing.JScrollPane;

import jtable.layout.LayoutTable;

/**
 * The scroll pane of the comparable bonds table.
 */
class BondsScrollPane extends JScrollPane {

  BondsScrollPane(LayoutTable table) {
    super(table);
  }
}
