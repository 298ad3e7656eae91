package trader.common.factory;

/**
 * A window that is put away with the desktop and brought back with it.
 */
public interface Hibernatable {

    void prepareToHibernate(boolean hibernate);
}
