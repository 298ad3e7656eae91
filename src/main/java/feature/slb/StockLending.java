package feature.slb;

/**
 * What the lending market offers of a stock: the rate it can be borrowed at and the shares
 * available, as the last lending data of the stock gave them (null while none came).
 */
public class StockLending {
    private volatile LendingRate rate;
    private volatile LendingDetail detail;

    public LendingRate getRate(jclient.record.KeepAlivePreference preference) {
        return rate;
    }

    public LendingDetail getDetail(jclient.record.KeepAlivePreference preference) {
        return detail;
    }

    public void update(LendingRate rate, LendingDetail detail) {
        this.rate = rate;
        this.detail = detail;
    }
}
