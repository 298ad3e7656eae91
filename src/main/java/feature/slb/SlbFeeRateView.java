package feature.slb;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

/**
 * Prices shown as the fee rate of borrowing the contract.
 */
public class SlbFeeRateView extends SlbRateView {
    public SlbFeeRateView(Instrument2 contract, TopView topView, KeepAlivePreference keepAlive) {
        super(contract, topView, keepAlive);
    }
}
