/*
 * Matches portfolio records against a collection of DVP infos. Prime brokerage records match when
 * any info's instrument names the record's contract as its delivery or receipt leg. Other records
 * match when the collection holds their account id.
 */
package jalrotor;

import java.util.Iterator;

import jclient.Instrument2;

import portfolio.PortfolioRecord;

import trader.common.DvpInfoCollection;

public class DvpAccountFilter extends AccountFilter {
    private final DvpInfoCollection dvpInfos;

    public DvpAccountFilter(DvpInfoCollection dvpInfos) {
        this.dvpInfos = dvpInfos;
    }

    @Override
    public boolean matches(PortfolioRecord pv) {
        if (pv.isPb()) {
            Iterator iter = this.dvpInfos.getInfos().iterator();

            while(iter.hasNext()) {
                Instrument2 info = (Instrument2)iter.next();
                if (info.matchesDelivery(pv.getContractKey()) || info.matchesReceipt(pv.getContractKey())) {
                    return true;
                }
            }

            return false;
        } else {
            return this.dvpInfos.containsAccount(pv.getAccountId());
        }
    }
}
