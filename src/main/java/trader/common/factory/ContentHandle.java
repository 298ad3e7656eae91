package trader.common.factory;

/**
 * The content of a window that can be put away with the desktop and brought back.
 */
public interface ContentHandle {

    void prepareToHibernate(boolean mayShow);
}
