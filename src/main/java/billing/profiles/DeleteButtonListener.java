package billing.profiles;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The delete button of the profile list: the model does it on the list's selection, then the
 * panel reports the change of the selected profile.
 */
class DeleteButtonListener implements ActionListener
{
    final AllocationEditorPanel panel;

    DeleteButtonListener(AllocationEditorPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        AllocationEditorPanel.getModelOf(panel).delete(AllocationEditorPanel.getListOf(panel));
        AllocationEditorPanel.fireSelectionChangeOf(panel);
    }
}
