/*
 * Handles presses on the sort button. It hides the search panel when the view is active and the
 * panel is showing, then queues a PopupToggleTask.
 */
package feature.journal.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

class SortButtonListener extends MouseAdapter
{
    final JButton button;
    final JournalView owner;
    
    SortButtonListener(JournalView jv, JButton button)
    {
        this.owner = jv;
        this.button = button;
    }

    @Override
    public void mousePressed(MouseEvent event)
    {
        boolean jv = JournalView.isActive();
        JournalView.getLogger().info("clicked sortByButton");
        if (jv)
        {
            if (JournalView.getSearchPanel(owner).isVisible())
                JournalView.getSearchPanel(owner).setVisible(false);
        }
        // The toggle runs through invokeLater, after the current mouse event finishes; a null
        // button skips it.
        if (button != null)
            SwingUtilities.invokeLater(new PopupToggleTask(this));
    }

}
