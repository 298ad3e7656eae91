/*
 * Forwards the action to the view's controller, which performs the refresh; nothing else happens
 * on the event.
 */
package feature.journal.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener
{
    final JournalView owner;
    RefreshListener(JournalView jv)
    {
        owner = jv;
    }
    @Override
    public void actionPerformed(ActionEvent ae)
    {
        JournalView.getController(owner).refresh();
    }
}
