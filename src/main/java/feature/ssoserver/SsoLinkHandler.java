package feature.ssoserver;

/**
 * Opens the sso:// links of hyperlinks.
 */
public final class SsoLinkHandler {
    private SsoLinkHandler() {
    }

    public static boolean isSsoLink(String url) {
        return url != null && SsoAction.isSsoUrl(url);
    }

    public static void open(String url) {
        SsoAction.openLinkQuietly(url);
    }
}
