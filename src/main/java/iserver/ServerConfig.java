package iserver;

/**
 * Settings that a hosting server gives; the workstation has none of them set.
 */
public final class ServerConfig {
    private static volatile Values values = new Values(false);

    private ServerConfig() {
    }

    /** The settings in force. */
    public static Values a() {
        return values;
    }

    public static void set(Values v) {
        values = v;
    }

    /** One set of the server's settings. */
    public static final class Values {
        private final boolean allProductsVisible;

        public Values(boolean allProductsVisible) {
            this.allProductsVisible = allProductsVisible;
        }

        /** True when every product is shown, whatever the product universe says. */
        public boolean a() {
            return allProductsVisible;
        }
    }
}
