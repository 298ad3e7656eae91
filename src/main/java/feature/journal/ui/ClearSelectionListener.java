/*
 * Removes the selected journal entries when the action fires and tells the view's model which
 * entries changed. While the view is active, an empty selection only shows a message and returns.
 * Otherwise the selection set is cleared at the end.
 */
package feature.journal.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Set;

import trader.common.tag.TagType;

class ClearSelectionListener implements ActionListener
{
    final JournalView owner;
    
    ClearSelectionListener(JournalView ancestor)
    {
        owner = ancestor;
    }

    @Override
    public void actionPerformed(ActionEvent ae)
    {
        boolean jv = JournalView.isActive();
        Set contents = JournalView.getList(owner).getSelected();
        if (jv)
        {
            if (contents.isEmpty())
            {
                JournalView.showMessageFor(owner, TagType.EMPTY_SELECTION.getText());
                return;
            }
            JournalView.getList(owner).removeSelected();
            JournalView.getModel(owner).onSelectionChanged(contents);
        }
        // Cleared after the model call, so the model receives the full set first.
        contents.clear();
    }
}
