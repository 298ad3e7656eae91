package feature.company.fundamentals;

import feature.company.fundamentals.types.FundamentalsType;

import feature.selector.menu.MenuSelector;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse click listener; applies changes to already-active sections.
 */
class SectionMouseListener extends MouseAdapter {
  final SectionPickerDialog owner;

  SectionMouseListener(SectionPickerDialog dialog) {
    super();
    owner = dialog;
  }

  /** {@inheritDoc} */
  @Override
  public void mousePressed(MouseEvent ev) {
    // Uses the table's selected row, not the press location. Nothing selected gives -1, and the
    // press is ignored.
    final int row = SectionPickerDialog.getTable(owner).getSelectedRow();
    if (row < 0) {
      return;
    }

    final SectionEntry entry = (SectionEntry) SectionPickerDialog.getModel(owner).getValueAt(row, 0);

    // Group header rows are not toggled.
    if (SectionPickerDialog.isGroupSection(entry.getSection())) {
      return;
    }

    if (!entry.getSection().getType().isEnabled()) {
      // Sections with a disabled type open a menu instead of being toggled.
      FundamentalsType type = entry.getSection().getType();
      // Rows with a disabled type open a reset menu and are never toggled.
      ResetMenuListener listener = new ResetMenuListener(this, type);

      MenuSelector.show(owner, listener, null);
      return;
    }

    entry.setSelected(!entry.isSelected());
  
    // Firing makes the model rebuild its rows, so the toggled checkbox repaints.
    SectionPickerDialog.getModel(owner).fireTableDataChanged();
  }
}
