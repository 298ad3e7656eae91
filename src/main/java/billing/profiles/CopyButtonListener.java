package billing.profiles;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The copy button of the profile list: the model does it on the list's selection, then the
 * panel reports the change of the selected profile.
 */
class CopyButtonListener implements ActionListener
{
    final AllocationEditorPanel panel;

    CopyButtonListener(AllocationEditorPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        AllocationEditorPanel.getModelOf(panel).copy(AllocationEditorPanel.getListOf(panel));
        AllocationEditorPanel.fireSelectionChangeOf(panel);
    }
}
