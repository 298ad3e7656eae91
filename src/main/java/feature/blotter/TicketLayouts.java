package feature.blotter;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

/**
 * The layouts of the blotter's tickets: a tile of tickets starts from a copy of LAYOUT.
 */
public final class TicketLayouts
{
    /** The columns of a ticket: the contract's and the order's. */
    public static final Layout LAYOUT = LayoutConstants.DEFAULT.createLayout();

    private TicketLayouts()
    {
    }
}
