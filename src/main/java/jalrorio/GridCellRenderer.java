/*
 * Renders combo-table cells with a per-cell background from the owning table and alignment from
 * the column's descriptor. One special column shows no text, only the disabled icon on rows that
 * are not enabled; every other column shows the value's text, or nothing for null.
 */
package jalrorio;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import jtable.basic.RendererStyler;

class GridCellRenderer extends DefaultTableCellRenderer {
  final ComboTable owner;

  private GridCellRenderer(ComboTable holder) {
    super();
    this.owner = holder;
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object object,
                                                 boolean isSelected,
                                                 boolean hasFocus, int row, int column) {
    setBackground(owner.getCellBackground(table, row, column, isSelected, hasFocus));

    InstrumentDescriptor rec = ComboTable.getGridModel(owner).getColumns().get(owner.convertColumnIndexToModel(column));

    // this column shows only an icon for disabled rows
    if (rec.getKey().equals(Constants.columnKey(18))) {
      setText("");
      setIcon(!ComboTable.getGridModel(owner).getRow(row).isEnabled() ? ComboTable.getDisabledIcon() : null);
      setHorizontalAlignment(rec.getAlignment());
      RendererStyler.apply(table, this);
      return this;
    }

    String text;

    if (object == null) {
      text = "";
    } else {
      text = object.toString();
    }

    setText(text);

    // Swing reuses this one renderer for every cell, so the icon is cleared here or the disabled
    // icon would carry over from an earlier cell.
    setIcon(null);

    setHorizontalAlignment(rec.getAlignment());
    RendererStyler.apply(table, this);
    return this;
  }

  GridCellRenderer(ComboTable holder, GridCellRendererAccess access) {
    this(holder);
  }

}
