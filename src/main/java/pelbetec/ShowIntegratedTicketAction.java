package pelbetec;

import trader.common.tag.TagDescription;

/**
 * Hotkey action that opens the integrated ticket window (the blotter's ticket button).
 */
public class ShowIntegratedTicketAction extends OpenPageAction {

    private static final long serialVersionUID = 1L;

    public ShowIntegratedTicketAction() {
        super(new TagDescription("Show_Integrated_Ticket"), "Integrated Ticket");
    }
}
