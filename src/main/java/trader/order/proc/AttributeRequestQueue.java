package trader.order.proc;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jutils.Log;

/**
 * The attribute requests of orders waiting to be shown to the user: an error in an attribute's
 * value, or a change the user declined. No dialog can be shown while the dialog lock is held, so
 * each request is shown on the event thread once the current event is done, in the order queued.
 */
public class AttributeRequestQueue {

    public void enqueue(final AttributeSource source) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                Log.showError(ClientApp.mainFrame(), source.getMessage());
            }
        });
    }

    /** Queues the request to be shown (enqueue). */
    public void post(final AttributeSource source) {
        enqueue(source);
    }
}
