package trader.common;

import java.awt.Desktop;
import java.net.URI;

import jutils.Log;
import trader.common.tag.Tag;
import twslaunch.jutils.ApiConnection;

/**
 * Where the program finds the services and pages of the brokerage outside itself: the host of its
 * pages and the links it opens in the browser. Each address comes from a system property, so that
 * a run points it at the servers it should use; an address that is not set is not available.
 */
public final class ServiceLocator {

    /** The host that serves the help and information pages ("trader.host.path"). */
    public static final String HOST_PROPERTY = "trader.host.path";

    public static final ServiceLocator INSTANCE = new ServiceLocator();
    public static final ServiceLocator instance = INSTANCE;

    public static final Tag DEFAULT_TITLE = new Tag("Trader_Workstation");

    public static final Link HOME_PAGE = new Link("trader.link.home");
    public static final Link ACCOUNT_PORTAL = new Link("trader.link.portal");
    /** The page that explains the what-if figures. */
    public static final Link linkHandler = new Link("trader.link.whatif");

    private final Config config = new Config();

    private ServiceLocator() {
    }

    public static ServiceLocator getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    /** The current setting of the servers: the same as {@link #getConfig()}. */
    public Config getSetting() {
        return getConfig();
    }

    /**
     * The connection to the host that takes what the program uploads; with no host set, opening
     * it fails with an IOException.
     */
    public ApiConnection getConnection() {
        return new ApiConnection(config.getHostPath());
    }

    /** Whether a host is set to which the program can send what it uploads. */
    public static boolean hasLink() {
        return INSTANCE.config.getHostPath() != null;
    }

    /** The addresses of the servers. */
    public static final class Config {

        /** The host path, or null when none is set. */
        public String getHostPath() {
            String path = System.getProperty(HOST_PROPERTY);
            return path == null || path.isEmpty() ? null : path;
        }
    }

    /** A page that the program opens in the browser. */
    public static final class Link {

        private final String property;

        Link(String property) {
            this.property = property;
        }

        /** The address of the page, or null when it is not set. */
        public String url() {
            String url = System.getProperty(property);
            return url == null || url.isEmpty() ? null : url;
        }

        public boolean isAvailable() {
            return url() != null && Desktop.isDesktopSupported()
                    && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE);
        }

        /** Opens the page in the browser; a page that is not available is logged and left. */
        public void show() {
            if (!isAvailable()) {
                Log.warn("Page not available: " + property);
                return;
            }
            try {
                Desktop.getDesktop().browse(new URI(url()));
            } catch (Exception e) {
                Log.error("Cannot open " + url(), e);
            }
        }

        public void open() {
            show();
        }
    }

    /** The probability lab's page ("trader.link.problab"). */
    public static final Link PROBABILITY_LAB = new Link("trader.link.problab");
}
