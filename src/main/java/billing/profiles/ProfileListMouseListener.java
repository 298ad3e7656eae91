package billing.profiles;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A double click on a profile of the list edits it, as the edit button does.
 */
class ProfileListMouseListener extends MouseAdapter
{
    final AllocationEditorPanel panel;

    ProfileListMouseListener(AllocationEditorPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        if (e.getClickCount() == 2 && AllocationEditorPanel.getListOf(panel).getSelectedIndex() != -1)
        {
            AllocationEditorPanel.getEditButtonOf(panel).doClick();
        }
    }
}
