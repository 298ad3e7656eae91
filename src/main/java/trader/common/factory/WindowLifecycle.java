package trader.common.factory;

/**
 * The life of a window of the desktop: hibernated when the desktop is put away, marked pink
 * while it is being linked, destroyed when closed. NOOP is the life of a window that has none of
 * its own.
 */
public interface WindowLifecycle {

    WindowLifecycle NOOP = new WindowLifecycle() {
        @Override
        public void prepareToHibernate(boolean hibernate) {
        }

        @Override
        public void destroyWindow(boolean cache) {
        }

        @Override
        public void goPink(boolean linking) {
        }

        @Override
        public void checkObservers() {
        }
    };

    void prepareToHibernate(boolean hibernate);

    void destroyWindow(boolean cache);

    void goPink(boolean linking);

    void checkObservers();

    /** Whether the window was destroyed; a window that does not track it never is. */
    default boolean destroyed() {
        return false;
    }
}
