package feature.ssoserver;

/**
 * The services of the link that the user last opened, as the query parameters that the account
 * portal's pages receive ("&serviceID1=..."); null when no link is open.
 */
public class LinkSettings {
    private volatile String linkedServices;

    public void setLinkedServices(String linkedServices) {
        this.linkedServices = linkedServices;
    }

    public String getLinkedServices() {
        return linkedServices;
    }
}
