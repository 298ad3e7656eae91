package feature.company.fundamentals;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.UIManager;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;
import jtable.basic.TableColumns;

import trader.common.tag.TagType;

/**
 * The columns of the fundamentals section list. ALL shows every section by the name the user gave
 * it; a section whose kind is not enabled is shown in the disabled color.
 */
public class SectionFilter extends TableColumns {

  public static final SectionFilter ALL = new SectionFilter();

  private SectionFilter() {
    add(new NameColumn());
  }

  /** The section's name, in the disabled color when its kind is not enabled. */
  static class NameColumn implements IColumn<ActiveSection, Object, Object, Object> {

    @Override
    public String getHeaderText() {
      return TagType.FUNDAMENTAL_SECTIONS.getDisplayName();
    }

    @Override
    public int getWidth() {
      return 250;
    }

    @Override
    public void prepareRenderer(BranchFlags<ActiveSection> table, ActiveSection row, Component c,
        boolean isSelected, boolean hasFocus) {
      if (c instanceof JLabel) {
        ((JLabel) c).setText(row == null ? "" : row.getName());
        if (row != null && row.getType() != null && !row.getType().isEnabled() && !isSelected) {
          c.setForeground(UIManager.getColor("Label.disabledForeground"));
        }
      }
    }
  }
}
