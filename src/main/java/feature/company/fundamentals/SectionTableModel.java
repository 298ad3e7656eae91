/*
 * Single-column table model whose rows are rebuilt from the picker dialog's entries on
 * construction and on each fireTableDataChanged, with group headers inserted and entries of
 * disabled types left out unless show-disabled is on.
 */
package feature.company.fundamentals;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import feature.company.fundamentals.types.FundamentalsType;

import ji18n.Language;

import trader.common.tag.TagDescription;

class SectionTableModel extends AbstractTableModel {
  private final ArrayList<SectionEntry> rows;
  final SectionPickerDialog owner;

  /**
   * Creates the model object.
   */
  SectionTableModel(SectionPickerDialog dialog) {
    owner = dialog;
    this.rows = new ArrayList<SectionEntry>();

    reload();
  }

  /** {@inheritDoc} */
  @Override
  public void fireTableDataChanged() {
    // Rows are rebuilt before listeners are told, so the table reads the new count.
    reload();
    super.fireTableDataChanged();
  }

  /**
   * Reloads the fundamental data.
   */
  private void reload() {
    rows.clear();

    for (Iterator iterator = SectionPickerDialog.getItems(SectionTableModel.this.owner).iterator(); iterator.hasNext();) {
      SectionEntry entry = (SectionEntry) iterator.next();
      final FundamentalsType type = entry.getSection().getType();

      // Skip disabled sections if necessary.
      if (type.isEnabled() || SectionPickerDialog.isShowDisabled(SectionTableModel.this.owner)) {

        // If a group isn't listed yet, add its header row first.
        TagDescription tag = entry.getSection().getType().getSectionType().tag();

        // A header is added only before the first shown entry with its tag. Entries keep
        // sectionItems order, so for research A, tools B, research C the rows are research header,
        // A, tools header, B, C.
        if (!rows.contains(SectionPickerDialog.getGroupItems(SectionTableModel.this.owner).get(tag))) {
          rows.add((SectionEntry) SectionPickerDialog.getGroupItems(SectionTableModel.this.owner).get(tag));
        }
        rows.add(entry);
      }
    }
  }

  /** {@inheritDoc} */
  @Override
  public int getRowCount() {
    return rows.size();
  }

  /** {@inheritDoc} */
  @Override
  public int getColumnCount() {
    return 1;
  }

  /** {@inheritDoc} */
  @Override
  public String getColumnName(int column) {
    return Language.translate("Description");
  }

  /** {@inheritDoc} */
  @Override
  public Object getValueAt(int row, int column) {
    // The column is ignored; the whole entry is returned for the renderer and mouse listener to
    // cast.
    return rows.get(row);
  }
}
