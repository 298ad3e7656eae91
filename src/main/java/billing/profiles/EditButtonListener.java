package billing.profiles;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The edit button of the profile list: the model does it on the list's selection, then the
 * panel reports the change of the selected profile.
 */
class EditButtonListener implements ActionListener
{
    final AllocationEditorPanel panel;

    EditButtonListener(AllocationEditorPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        AllocationEditorPanel.getModelOf(panel).edit(AllocationEditorPanel.getListOf(panel));
        AllocationEditorPanel.fireSelectionChangeOf(panel);
    }
}
