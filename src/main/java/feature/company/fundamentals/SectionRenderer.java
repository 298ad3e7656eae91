/*
 * Draws each row of the section picker table. Group header rows reuse this renderer as a label
 * with the 3D text UI and header colours; section rows get a new JCheckBox for the title and check
 * state, placed in one shared padded panel and greyed when the section's type is disabled. The
 * same instance paints every row, so the UI delegate swapped out for headers is kept and put back
 * for section rows.
 */
package feature.company.fundamentals;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.LabelUI;
import javax.swing.table.DefaultTableCellRenderer;

import jtable.basic.SelectionAware;
import jtable.basic.TextRenderer3D;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Checkbox row and table renderer.
 */
class SectionRenderer extends DefaultTableCellRenderer implements SelectionAware {
  private final FundamentalsSectionDialog$SectionRenderer$PaddedPanel paddedPanel;
  /**
   * The label UI in place before the first header row switched to LABEL_UI; it stays null until a
   * header is drawn, so nothing is restored before then.
   */
  private LabelUI uiDelegate;
  final SectionPickerDialog owner;

  private SectionRenderer(SectionPickerDialog dialog) {
    super();
    owner = dialog;
    paddedPanel = new FundamentalsSectionDialog$SectionRenderer$PaddedPanel(this);
    uiDelegate = null;
  }

  /** {@inheritDoc} */
  @Override
  public boolean selected() {
    return true;
  }

  protected Object valueOf(Object obj, int row, int column) {
    return obj;
  }

  protected boolean isHighlighted() {
    return true;
  }

  /** {@inheritDoc} */
  @Override
  public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected,
      boolean hasFocus, int row, int column) {
    SectionEntry entry = (SectionEntry) obj;
    final boolean isGroupSection = SectionPickerDialog.isGroupSection(entry.getSection());

    if (isGroupSection) {
      if (uiDelegate == null) {
        uiDelegate = getUI();
      }
      setUI(TextRenderer3D.LABEL_UI);
    } else {
      if (uiDelegate != null) {
        setUI(uiDelegate);
      }
    }

    // For headers the superclass returns this renderer itself, so the colours and text set below
    // land on the returned label, and its text is replaced by the title.
    JComponent renderedLabel =
        isGroupSection ? (JLabel) super.getTableCellRendererComponent(table, obj, isSelected,
            hasFocus, row, column) : new JCheckBox(entry.getSection().getTitle(), entry.isSelected());
    boolean saved = isGroupSection;

    if (saved) {
      setBackground(UIManager.getColor("ListItemHeader.background"));
      setForeground(UIManager.getColor("ListItemHeader.foreground"));
      ((JLabel) renderedLabel).setText(entry.getSection().getTitle());
      return renderedLabel;
    }

    // Sections whose type is disabled are highlighted.
    boolean highlight = !entry.getSection().getType().isEnabled();

    // Normal hotkey renderer.
    if (!isSelected) {
      setForeground(LookAndFeelSettings.instance().getTextColor());
      setBackground(UIManager.getColor("HotKeyRenderer.background"));
    } else {
      setBackground(table.getSelectionBackground());
      setForeground(table.getSelectionForeground());
    }

    // isHighlighted returns true here, so section rows are always returned inside paddedPanel,
    // which is reused and refilled on each call.
    if (isHighlighted()) {
      if (highlight) {
        paddedPanel.setForeground(LookAndFeelSettings.instance().getDisabledTextColor());
        renderedLabel.setForeground(paddedPanel.getForeground());
        renderedLabel.setBackground(paddedPanel.getBackground());
      }
      paddedPanel.addComponent(renderedLabel);
      return paddedPanel;
    }

    return renderedLabel;
  }

  SectionRenderer(SectionPickerDialog dialog, ToggleListener marker) {
    this(dialog);
  }
}
