package pelbetec.privatehk;

import feature.derivatives.DerivativeRow;
import feature.derivatives.RowFilter;

import elrelin.ColumnIdEnum;

import jutils.Log;

/**
 * Row filter driven by two choosers. With action keys, an empty column choice accepts every row.
 * Otherwise a row passes when the chosen value is blank or equals the row's value in the chosen
 * column.
 */
class SelectionValidator implements RowFilter {
  final DerivativeSearchPanel owner;

  SelectionValidator(DerivativeSearchPanel owner) {
        this.owner = owner;
    }

  @Override
  public boolean accept(DerivativeRow table) {
    String[] keys = PrivateHotkeyAction.getActionKeys();
    Object selected = getColumn();
    if (keys != null) {
      if (selected == null) {
        return true;
      }
      selected = DerivativeSearchPanel.getValueChooser(owner).getSelectedItem();
    }
    // Without action keys, selected is still the column, so the result depends only on whether the
    // column's text is blank and never on the row.
    boolean blank = Log.isBlank(Log.toText(selected));
    if (keys == null) {
      return blank;
    }
    return blank || (Log.equal(table.getValue(getColumn(), false), DerivativeSearchPanel.getValueChooser(owner).getSelectedItem()));
  }

  @Override
  public ColumnIdEnum getColumn() {
    return (ColumnIdEnum)DerivativeSearchPanel.getColumnChooser(owner).getSelectedItem();
  }
}
