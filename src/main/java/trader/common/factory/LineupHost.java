package trader.common.factory;

/**
 * The host of the daily lineup window: places it, and puts its content away with the desktop.
 */
public interface LineupHost {

    void placeWindowHidden(boolean maybeChart, boolean splitSelected, boolean gotoFront);

    void prepareToHibernate();

    ContentHandle getContentHandle();
}
