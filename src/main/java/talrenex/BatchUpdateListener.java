/*
 * Receives the instruments returned for a ContractDetailsRequest, stores them on the orders of
 * that request's rows through setAccountType, and queues a BatchCompletionTask via Log.invokeLater
 * after handling an instrument.
 */
package talrenex;

import java.util.Iterator;

import jclient.Instrument2;
import elrelin.batch.BatchResultListener;
import jutils.Log;

class BatchUpdateListener implements BatchResultListener
{
    final ContractDetailsRequest request;
    
    BatchUpdateListener(final ContractDetailsRequest request) {
        this.request = request;
    }
    
    @Override
    public void onResults(final Instrument2[] array) {
        final int length = array.length;
        final int v = ControlFlags.secondary();
        for (int i = 0; i < length; ++i) {
            final Instrument2 instrument2 = array[i];
            final Iterator<OrderRow> iterator = this.request.rows.iterator();
            while (iterator.hasNext()) {
                final ExecReportElement order = iterator.next().getOrder();
                final int conid = order.getConid();
                if (v != 0) {
                    // A row is updated only when its conid equals the instrument's and its
                    // contract info is still unresolved, so rows already resolved keep their data
                    // and one instrument can fill several rows sharing a conid.
                    if (conid == instrument2.getConid() && Instrument2.isUnresolved(order.getContractInfo())) {
                        order.setAccountType(instrument2);
                    }
                    continue;
                }
                if (conid != 0) {
                    order.setAccountType(instrument2);
                }
                break;
            }
            Log.invokeLater(new BatchCompletionTask(this));
            if (v == 0) {
                return;
            }
        }
    }
}
