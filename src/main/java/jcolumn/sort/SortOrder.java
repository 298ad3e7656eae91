package jcolumn.sort;

/**
 * How the rows of a table are ordered and grouped. DEFAULT is the plain order without grouping;
 * RESET is a request to go back to DEFAULT and save. Concrete orders (e.g. by contract or group)
 * implement this interface.
 */
public interface SortOrder {

    SortOrder DEFAULT = Basic.DEFAULT_ORDER;
    SortOrder RESET = Basic.RESET_ORDER;

    /** @return a stable key of the order, for saving it */
    String key();

    /** The built-in orders. */
    enum Basic implements SortOrder {
        DEFAULT_ORDER("default"),
        RESET_ORDER("reset");

        private final String key;

        Basic(String key) {
            this.key = key;
        }

        @Override
        public String key() {
            return key;
        }
    }
}
