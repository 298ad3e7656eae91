package billing.profiles;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The moveDown button of the profile list: the model does it on the list's selection, then the
 * panel reports the change of the selected profile.
 */
class MoveDownButtonListener implements ActionListener
{
    final AllocationEditorPanel panel;

    MoveDownButtonListener(AllocationEditorPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        AllocationEditorPanel.getModelOf(panel).moveDown(AllocationEditorPanel.getListOf(panel));
        AllocationEditorPanel.fireSelectionChangeOf(panel);
    }
}
