/*
 * Listens to the table model of a UniverseDefinitionPanel and keeps each row's related check boxes
 * consistent after a cell edit. tableChanged reads the edited Boolean and, without shared state,
 * sends it by column type. IMUL goes to refreshRow, UNDERLYING to refreshDerivatives and
 * DERIVATIVE to refreshUnderlyings. Those methods change sibling cells through
 * SilentRowUpdater.applyRow, call ProductRow.applyToggle where relevant, and end by firing a row
 * update for the edited row.
 */
package feature.configure.panels.custom;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class UniverseTableModelListener
    implements TableModelListener {

  /**
   * The definition panel; its getModel() supplies both the rows and the table model read and
   * updated here.
   */
  final UniverseDefinitionPanel model;

  private UniverseTableModelListener(UniverseDefinitionPanel panel) {
    model = panel;
  }

  @Override
  public void tableChanged(TableModelEvent event) {
    int[] shared = ProductUniverseBasePanel.getSharedState();
    // Only the first row of the event is handled, even when the event covers several rows.
    int index = event.getFirstRow();
    int column = event.getColumn();

    if( shared == null ) {
      // Whole-row events carry TableModelEvent.ALL_COLUMNS (-1) and stop here. For an
      // AbstractTableModel that includes the row updates fired below, so they do not re-enter the
      // switch.
      if( column < 0 )
        return;
    }
    if( shared == null ) {
      // Column indexes above the number of Columns values are ignored.
      if( column > ProductUniverseDefinitionPanel.Columns.values().length )
        return;
    }
    ProductUniverseDefinitionPanel.Columns columns =
        ProductUniverseDefinitionPanel.Columns.getColumn(column);
    // The edited cell must hold a non-null Boolean. Passing it to the boolean parameters below
    // unboxes it and would throw on null.
    Boolean flag = (Boolean)model.getModel().getValueAt(
                                                                          index,
                                                                          column);

    if( shared == null ) {
      switch( columns.columnType() ) {
        // IMUL sets the whole row, while UNDERLYING and DERIVATIVE edits only adjust the opposite
        // side.
        case IMUL:
          refreshRow(index, flag);
          return;
        case UNDERLYING:
          refreshDerivatives(index, flag);
          return;
        case DERIVATIVE:
          refreshUnderlyings(index, flag);
          return;
        default:
          return;
      }
    }
    refreshDerivatives(index, flag);
    refreshUnderlyings(index, flag);
  }

  /**
   * Copies one state to the row's UNDERLYING columns and to every DERIVATIVE column that applies
   * to the row. Example: checking IMUL checks the underlying and each applicable derivative.
   */
  private void refreshRow(int modelRow, boolean state) {
    ProductRow level = model.getModel().getRows().get(
                                                                                     modelRow);
    int[] shared = ProductUniverseBasePanel.getSharedState();
    ProductUniverseDefinitionPanel.Columns columns[] = ProductUniverseDefinitionPanel.Columns.values();

    for( int row = 0, length = columns.length; row < length; row++ ) {
      ProductUniverseDefinitionPanel.Columns next = columns[row];
      if( shared != null )
        return;
      ProductUniverseDefinitionPanel.ColumnType column = next.columnType();
      // Underlying columns are applied without an applicability check.
      if( column == ProductUniverseDefinitionPanel.ColumnType.UNDERLYING )
        SilentRowUpdater.applyRow(
                             model.getModel(),
                             level,
                             state);
      column = next.columnType();
      // Derivatives are updated per product and only where ProductRow.isApplicable holds for this
      // row and column.
      if( ((column == ProductUniverseDefinitionPanel.ColumnType.DERIVATIVE)) && (ProductRow.isApplicable(
                                                                                                          level,
                                                                                                          next)) )
        SilentRowUpdater.applyRow(
                             model.getModel(),
                             level,
                             next.supportedProduct(),
                             state);
    }

    // One repaint event for the whole row after all silent updates.
    model.getModel().fireTableRowsUpdated(
                                          modelRow,
                                          modelRow);
  }

  private void refreshDerivatives(int index, boolean state) {
    int[] shared = ProductUniverseBasePanel.getSharedState();
    ProductRow level = model.getModel().getRows().get(
                                                                                     index);
    if( shared == null ) {
      // Unchecking an underlying clears every applicable derivative. Checking it leaves the
      // derivatives as they were.
      if( !state ) {
        ProductUniverseDefinitionPanel.Columns driv[] = ProductUniverseDefinitionPanel.Columns.values();
        for( int row = 0, length = driv.length; row < length; row++ ) {
          ProductUniverseDefinitionPanel.Columns next = driv[row];
          if( next.columnType() == ProductUniverseDefinitionPanel.ColumnType.DERIVATIVE
              && ProductRow.isApplicable(
                                         level,
                                         next) )
            SilentRowUpdater.applyRow(
                                 model.getModel(),
                                 level,
                                 next.supportedProduct(),
                                 state);
        }
      }
      // Runs for both states, with the row's own checked value after the updates above.
      ProductRow.applyToggle(
                             level,
                             level.getChecked());
    }

    model.getModel().fireTableRowsUpdated(
                                          index,
                                          index);
  }

  private void refreshUnderlyings(int index, boolean add) {
    int[] shared = ProductUniverseBasePanel.getSharedState();
    ProductRow row = model.getModel().getRows().get(
                                                                                index);

    if( shared == null ) {
      // Checking a derivative sets the applicable underlying columns. Unchecking it leaves the
      // underlying as it was.
      if( add ) {
        ProductUniverseDefinitionPanel.Columns columns[] = ProductUniverseDefinitionPanel.Columns.values();
        for( int col = 0, length = columns.length; col < length; col++ ) {
          ProductUniverseDefinitionPanel.Columns next = columns[col];
          if( next.columnType() == ProductUniverseDefinitionPanel.ColumnType.UNDERLYING
              && (ProductRow.isApplicable(
                                          row,
                                          next)) )
            SilentRowUpdater.applyRow(
                                 model.getModel(),
                                 row,
                                 add);
        }
      }
      // Applies the row's resulting checked value after any underlying change.
      ProductRow.applyToggle(
                             row,
                             row.getChecked());
    }

    model.getModel().fireTableRowsUpdated(
                                          index,
                                          index);
  }

  /**
   * The marker argument only selects this overload; it delegates to the private constructor.
   */
  UniverseTableModelListener(UniverseDefinitionPanel panel, ProductUniverseDefinitionPanelMarker marker) {
    this(panel);
  }
}
