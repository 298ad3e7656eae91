package jclient.page;

/**
 * Layout features of the pages, switched on by the system properties jclient.layout.mosaic and
 * jclient.layout.alternate.
 */
public final class PageFeatures {

    private PageFeatures() {
    }

    /**
     * @return true if new windows open in the mosaic layout
     */
    public static boolean hasMosaicLayout() {
        return Boolean.getBoolean("jclient.layout.mosaic");
    }

    /**
     * @return true if the alternate mosaic layout is used when the mosaic one is not
     */
    public static boolean hasAlternateLayout() {
        return Boolean.getBoolean("jclient.layout.alternate");
    }
}
