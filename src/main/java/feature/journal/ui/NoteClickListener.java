/*
 * Handles clicks on a journal note panel by updating the multi-selection held by the list, drawing
 * the border and background, and keeping the entry list's selected index in step. A Ctrl-click
 * toggles the panel's membership, a plain click makes this panel the only selection, and a double
 * click can widen the window.
 */
package feature.journal.ui;

import feature.journal.JournalContent;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;

import veldaren.plaf.ThemeColors;

class NoteClickListener extends MouseAdapter
{
    final JournalTabs panel;
    NoteClickListener(JournalTabs p)
    {
        panel = p;
    }
    
    @Override
    public void mouseClicked(MouseEvent me)
    {
        boolean jv = JournalView.isActive();
        boolean controlDown = me.isControlDown();
        if (jv && controlDown)
        {
            JournalTabs.getLogger().info("ctrl is down ");
            // Set.add returns false when the panel is already selected, so a second Ctrl-click
            // removes it and clears its border.
            if (JournalTabs.getList(panel).getSelected().add(panel))
            {
                JournalTabs.getList(panel).highlightSelected();
            }
            else
            {
                panel.setBorder(null);
                JournalTabs.getList(panel).getSelected().remove(panel);
            }
        }
        else
        {
            // The borders and the set are reset before this panel is added, so exactly one panel
            // stays selected.
            if (jv)
            {
                JournalTabs.getList(panel).resetBorders();
                JournalTabs.getList(panel).getSelected().clear();
                JournalTabs.getList(panel).getSelected().add(panel);
            }
            panel.setBorder(BorderFactory.createMatteBorder(
                     1, 1, 1, 1, ThemeColors.getColor("MosaicUIColors.shortNote.selectedPanel")));
         
            JournalTabs.getList(panel).getEntryList().setSelectedIndex(JournalTabs.getIndex(panel));
        }
         
         if (me.getClickCount() == 1)
         {
             
         }
         // A double click in the condensed view switches to the wide view and resizes the window
         // to 1040 by 800.
         if (me.getClickCount() == 2)
         {
             if (jv && JournalTabs.getList(panel).getTile().getContent().getViewMode() == JournalContent.ViewMode.CONDENSED)
             {
                 SwingUtilities.getWindowAncestor(panel).setSize(new Dimension(1040, 800));
                 JournalTabs.getList(panel).getTile().getContent().setViewMode(JournalContent.ViewMode.WIDE);
             }      
         }
         // Runs for every click, including a Ctrl-click that deselects.
         panel.setBackground(ThemeColors.getColor("MosaicUIColors.shortNote.selected.background"));
     
    }
}
