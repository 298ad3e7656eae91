package jalrotor.def;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import feature.configure.AccountEntry;

/**
 * Shows an account entry of the default account combo by its account id; other items as their
 * text.
 */
class AccountEntryRenderer extends DefaultListCellRenderer
{
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus)
    {
        return super.getListCellRendererComponent(list, AccountEntry.getValue(value), index, isSelected, cellHasFocus);
    }
}
