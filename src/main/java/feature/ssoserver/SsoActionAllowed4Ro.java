package feature.ssoserver;

/**
 * An action built from an sso:// link that may open in read-only mode too.
 */
class SsoActionAllowed4Ro extends SsoAction {
    SsoActionAllowed4Ro(String action, String service, boolean webAccess) {
        super(action, service, webAccess);
    }
}
