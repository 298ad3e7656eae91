/*
 * Renders PartitionSelectorCombo entries, with each PartitionEntry shown through its display
 * value. When the combo's flag is set, popup rows get a tree marker and the closed combo shows the
 * entry's full name. The markers are a blank for standalone entries and entries with status NA,
 * and '|' or 'L' plus a blank for children, depending on whether a next sibling exists. Other
 * entries get '-' if opened, otherwise '+'. With the flag clear, entries render as plain text.
 */
package jalrotor;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

class PartitionCellRenderer extends DefaultListCellRenderer
{
    private final IndentedIcon expandIcon = new IndentedIcon (0, "", null);

    private final PartitionSelectorCombo combo;

    PartitionCellRenderer (PartitionSelectorCombo c)
    {
        combo = c;
    }

    public Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        JLabel l;
        Object v1 = (
            (value instanceof PartitionEntry) ? ((PartitionEntry) value).getDisplayValue () : value);

        l = (JLabel) super.getListCellRendererComponent (
            list, v1, index, isSelected, cellHasFocus);

        if (index < 0) {
            // In edit mode. Set the full name
            setDisplayText (l, value);
        }
        else if (combo.isFlagSet ()) {
            decorate (l, value);
        }

        return l;
    }

    private void decorate (final JLabel l, final Object value)
    {
        if (!(value instanceof PartitionEntry)) {
            return;
        }

        final PartitionEntry info;
        String s = "";

        info = (PartitionEntry) value;
        // Checks run in order: standalone wins over child, and child wins over open status.
        if (info.isStandalone ()) {
            s += ' ';
            expandIcon.update (0, s, l.getForeground (), true);
            l.setIcon (expandIcon);
            return;
        }

        if (info.isChild ()) {
            // If this is the last entry at the respective level, 
            // draw an "L". Otherwise, draw a |.
            s += (PartitionSelectorComboModel.hasNextSibling (combo.getModel (), info) ? '|' : 'L');
            // Child markers are two characters wide, with a blank after the line, unlike the
            // one-character markers of other rows.
            s += ' ';
            expandIcon.update (0, s, l.getForeground (), true);
            l.setIcon (expandIcon);
            return;
        }

        if (info.getOpenStatus () == PartitionSelectorDataModel$OpenStatus.NA) {
            s += ' ';
            expandIcon.update (0, s, l.getForeground (), true);
            l.setIcon (expandIcon);
            return;
        }
        
        s += (info.getOpenStatus () == PartitionSelectorDataModel$OpenStatus.OPENED) ? '-' : '+';
        expandIcon.update (0, s, l.getForeground (), true);
        l.setIcon (expandIcon);
    }
    
    private void setDisplayText (JLabel l, Object value)
    {
        if (combo.isFlagSet ()) {
            if (value instanceof PartitionEntry) {
                l.setText (((PartitionEntry) value).getFullName ());
            }
        }
    }
}
