/*
 * Renders entries of an AccountDisplayCombo as a tree-like list. In the popup, each visible item
 * gets a one-character icon: '-' or '+' for an opened or other folder, 'L' or '|' for a child
 * entry, and a blank otherwise. Null values render as a shared "Select" label, and hidden items
 * render as an empty label. In the popup, money-manager accounts show their short name; in the
 * combo's display area (index below zero) they show their full name. The owning combo's
 * findNextSibling decides between 'L' and '|'.
 */
package jalrotor;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

import trader.common.tag.TagLabel;

final class AccountComboRenderer extends DefaultListCellRenderer
{
    private final JLabel emptyLabel = new JLabel ();
    private final TagLabel selectLabel = new TagLabel ("Select");
    private final IndentedIcon expandIcon = new IndentedIcon (0, "", null);

    private final AccountDisplayCombo combo;

    private static final int cellWidth = 150;

    public AccountComboRenderer (AccountDisplayCombo c)
    {
        combo = c;
        // One pixel wide and zero tall, so a hidden item's cell asks for no height in the popup.
        emptyLabel.setPreferredSize (new Dimension (1, 0));
    }

    public Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
    {
        final AccountComboItem info;
        final JLabel l = (JLabel) super.getListCellRendererComponent (list, value, index, isSelected, cellHasFocus);
        final Dimension size = l.getPreferredSize ();

        // Rows with a preferred height of 5 pixels or less keep their natural size; every other
        // row is given exactly cellWidth, whether that widens or narrows it.
        if (size.height > 5) {
            size.width = cellWidth;
            l.setPreferredSize (size);
        }
    
        info = (AccountComboItem) value;
    
        if (info == null) {
            return selectLabel;
        }
        else if (!info.isVisible ()) {
            return emptyLabel;
        }
        else if (index >= 0) {
            final NewAccountSelectionUtil$AccountComboItemChildren children;
            String s = "";
            
            children = info.getChildren ();
            // Any of the three folder states, including one whose children were never fetched,
            // counts as a folder.
            if (children == NewAccountSelectionUtil$AccountComboItemChildren.CLOSED || 
                children == NewAccountSelectionUtil$AccountComboItemChildren.OPENED || 
                children == NewAccountSelectionUtil$AccountComboItemChildren.CLOSED_NOT_FETCHED) {
                // This is a folder. 

                // The folder indicator ...
                s += (info.getChildren () == NewAccountSelectionUtil$AccountComboItemChildren.OPENED) ? '-' : '+';
            }
            else if (info.isChildEntry ()) {
                // If it is the last entry at the respective level, 
                // draw an "L". Otherwise, draw a |.
                s += (combo.findNextSibling (info) == null) ? 'L' : '|';
            }
            else {
                // Top-level entries that are not folders still get an icon, with a blank, so every
                // visible popup row carries a one-character marker.
                s += ' ';
            }
            
            // The single expandIcon is reused for every row, which works because a list renderer's
            // component is painted before it is configured for the next cell.
            expandIcon.update (0, s, l.getForeground (), true);
            l.setIcon (expandIcon);
            
            if (info.getTag () == NewAccountSelectionUtil$AccountComboItemTag.MONEY_MANAGER_ACCOUNT) {
                l.setText (info.getConfigEntry ().getShortName ());
            }
            
            return l;
        }
        else {
            // Edit mode: money-manager accounts show their full name.
            if (info.getTag () == NewAccountSelectionUtil$AccountComboItemTag.MONEY_MANAGER_ACCOUNT) {
                l.setText (info.getConfigEntry ().getFullName ());
            }
            return l;
        }
    }
}
