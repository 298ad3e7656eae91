package feature.pb.ui.sidecar;

import java.util.List;

import javax.swing.SwingUtilities;

import jclient.OpenOrder;
import jfix.ExecutionReport;
import jutils.Log;
import jutils.async.Callback;

/**
 * Told which of an orders sidecar's orders went out: logs them with the executions of the part
 * crossed against existing positions, then runs the sidecar's closing step on the event thread.
 */
class SentOrdersCallback implements Callback<List<OpenOrder>> {
    private final AbstractOrdersSidecar context;
    private final List<OpenOrder> orders;
    private final List<ExecutionReport> crossed;
    private final Runnable done;

    SentOrdersCallback(AbstractOrdersSidecar context, List<OpenOrder> orders, List<ExecutionReport> crossed, Runnable done) {
        this.context = context;
        this.orders = orders;
        this.crossed = crossed;
        this.done = done;
    }

    @Override
    public void execute(List<OpenOrder> sent) {
        Log.log("orders sent " + sent.size() + " of " + orders.size() + ", crossed fills " + crossed.size());
        for (ExecutionReport execution : crossed) {
            Log.log("crossed " + execution);
        }
        if (sent.size() < orders.size()) {
            AbstractOrdersSidecar.addAlertFor(context, (orders.size() - sent.size()) + " / " + orders.size());
        }
        SwingUtilities.invokeLater(done);
    }
}
