package feature.blotter;

import java.awt.Component;

import javax.swing.JLabel;

/**
 * The parts of the tickets of a view: the border of locked tickets shows the title of the view's
 * content over them.
 */
public final class TicketPanels
{
    private TicketPanels()
    {
    }

    /** The items the border of the view's tickets shows: the user whose tickets they are. */
    public static Component[] forView(TicketViewHost view, TicketFactory tickets)
    {
        JLabel title = new JLabel(view.getContentModel().getUsername());
        title.setLabelFor(tickets);
        return new Component[] { title };
    }
}
