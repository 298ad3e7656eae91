package billing.profiles;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Enables edit and delete while a profile is selected, and reports the selected profile.
 */
class ListSelectionHandler implements ListSelectionListener
{
    final AllocationEditorPanel panel;

    ListSelectionHandler(AllocationEditorPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        if (e.getValueIsAdjusting())
        {
            return;
        }
        JList list = AllocationEditorPanel.getListOf(panel);
        Object selected = list.getSelectedValue();
        AllocationEditorPanel.getEditButtonOf(panel).setEnabled(selected != null);
        AllocationEditorPanel.getDeleteButtonOf(panel).setEnabled(selected != null);
        if (selected != null)
        {
            AllocationEditorPanel.notifySelectedOf(panel, selected.toString());
        }
    }
}
