package feature.slb;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

/**
 * Prices shown as the rebate rate paid on the collateral of a borrow.
 */
public class SlbRebateRateView extends SlbRateView {
    public SlbRebateRateView(Instrument2 contract, TopView topView, KeepAlivePreference keepAlive) {
        super(contract, topView, keepAlive);
    }
}
