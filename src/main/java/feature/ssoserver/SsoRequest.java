package feature.ssoserver;

/**
 * An SSO action to open with the parameters of its page (as SsoAction.openWithParams takes them).
 */
public final class SsoRequest {
    private final SsoAction action;
    private final String params;

    public SsoRequest(SsoAction action, String params) {
        this.action = action;
        this.params = params;
    }

    public SsoAction getAction() {
        return action;
    }

    /** The page's parameters, null for none. */
    public String getParams() {
        return params;
    }

    @Override
    public String toString() {
        return action + (params == null ? "" : "?" + params);
    }
}
