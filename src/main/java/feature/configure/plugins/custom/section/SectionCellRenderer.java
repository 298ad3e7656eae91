/*
 * Renders each column group item as a check box. The one shared instance serves every cell, so
 * each property is set again on every call. The box shows the item's own selection, while list
 * selection only changes the colors.
 */
package feature.configure.plugins.custom.section;

import feature.selector.ColumnGroupItem;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class SectionCellRenderer extends JCheckBox implements ListCellRenderer
{
  public final static SectionCellRenderer INSTANCE = new SectionCellRenderer();

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
  {
    boolean enabled = false;
    ColumnGroupItem item = (ColumnGroupItem) value;

    if (isSelected)
    {
      setForeground(list.getSelectionForeground());
      setBackground(list.getSelectionBackground());
    }
    else
    {
      setForeground(list.getForeground());
      setBackground(list.getBackground());
    }

    // A cell is enabled only when the list is enabled and the item is not locked, so a disabled
    // list disables every cell.
    if (list.isEnabled())
    {
      enabled = item.isLocked();

      if (!enabled)
      {
        enabled = true;
      }
      else
      {
        enabled = false;
      }
    }

    setEnabled(enabled);
    setText(item.getName());
    setSelected(item.isSelected());
    return this;
  }

}
