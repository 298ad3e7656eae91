/*
 * Toggles the journal's search panel on a button press, then invalidates and repaints the view so
 * the layout reflects the new visibility.
 */
package feature.journal.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

class SearchButtonListener implements ActionListener
{
    final JournalView owner;
    
    SearchButtonListener(JournalView view)
    {
        owner = view;
    }
    
    @Override 
    public void actionPerformed(ActionEvent ae)
    {
        boolean jv = JournalView.isInactive();
        JournalView.getLogger().info("clicked searchButton");
        
        JPanel c = JournalView.getSearchPanel(owner);
        // When the view reports inactive, the panel is only ever shown; otherwise each press flips
        // its visibility.
        if (jv)
            c.setVisible(true);
        else
        {
            if (!c.isVisible())
            {
                c = JournalView.getSearchPanel(owner);
                c.setVisible(true);
            }
            else
            {
                JournalView.getSearchPanel(owner).setVisible(false);
                if (jv)
                {
                    c = JournalView.getSearchPanel(owner);
                    c.setVisible(true);
                }
            }
        }
        owner.invalidate();
        owner.repaint();
    }
}
