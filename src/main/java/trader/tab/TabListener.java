package trader.tab;

public interface TabListener {
    /**
     * Called with the affected tab; a lambda gives this one, a class gives it or tabUpdated.
     */
    default void onTab(Tabable tab) {
        tabUpdated(tab);
    }

    /** The same call under the name that listeners following a tile use; each hands on to the other. */
    default void tabUpdated(Tabable tab) {
        onTab(tab);
    }

    /** The title of the tab's window changed; a listener that follows only its tabs leaves it. */
    default void tagChanged(String tag) {
    }
}
