package feature.slb;

/**
 * What the lending market offers of a stock: the shares available to borrow, as the server writes
 * them.
 */
public class LendingDetail {
    private final String availableShares;

    public LendingDetail(String availableShares) {
        this.availableShares = availableShares;
    }

    public String getAvailableShares() {
        return availableShares;
    }
}
