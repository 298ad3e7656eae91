package trader.common.factory;

import pelbetec.selection.SelectionUtil;

/**
 * The host of the daily lineup window: places it, and puts its content away with the desktop.
 */
public interface LineupHost {

    void placeWindowHidden(boolean maybeChart, boolean splitSelected, boolean gotoFront);

    void prepareToHibernate();

    ContentHandle getContentHandle();

    /** Shows the lineup window, built first where there is none, for the selection. */
    void showLineup(SelectionUtil selection);
}
