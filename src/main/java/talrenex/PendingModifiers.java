package talrenex;

import java.util.LinkedHashMap;
import java.util.Map;

import jclient.OpenOrder;

import twslaunch.jutils.MessageWriter;

import jutils.Log;

/**
 * The modifications that the trader accepted from blotter tickets and that their orders have not
 * taken up yet, by the id of the request that asked for them. A modifier is cancelled when its
 * order moves past it, and released once its order is done.
 */
public class PendingModifiers {

    /**
     * One accepted request: the session it was accepted in and the order it modifies.
     */
    public static final class PendingModifier {
        private final int m_sessionId;
        private final ExecRequest m_request;
        private final OpenOrder m_order;

        PendingModifier(int sessionId, ExecRequest request, OpenOrder order) {
            m_sessionId = sessionId;
            m_request = request;
            m_order = order;
        }

        public int getSessionId() {
            return m_sessionId;
        }

        public ExecRequest getRequest() {
            return m_request;
        }

        public OpenOrder getOrder() {
            return m_order;
        }
    }

    private final Map<RequestId, PendingModifier> m_pending = new LinkedHashMap<RequestId, PendingModifier>();

    /** Keeps the request that the trader accepted for the order, under the request's id. */
    public synchronized void register(int sessionId, ExecRequest request, OpenOrder order) {
        m_pending.put(request.getId(), new PendingModifier(sessionId, request, order));
    }

    /** The modifier pending under the id, or null. */
    public synchronized PendingModifier find(RequestId id) {
        return m_pending.get(id);
    }

    public synchronized boolean isPending(RequestId id) {
        return m_pending.containsKey(id);
    }

    /** The order moved past the modifier: it is dropped without being taken up. */
    public synchronized void cancel(RequestId id) {
        if (m_pending.remove(id) != null) {
            Log.info("pending modifier cancelled: " + id);
        }
    }

    /** The order of the modifier is done: the modifier is let go. */
    public synchronized void release(RequestId id) {
        m_pending.remove(id);
    }

    public synchronized int size() {
        return m_pending.size();
    }

    public synchronized void dump(MessageWriter writer) {
        writer.writeLine("Pending modifiers: " + m_pending.size());
        for (Map.Entry<RequestId, PendingModifier> entry : m_pending.entrySet()) {
            PendingModifier modifier = entry.getValue();
            writer.writeLine("  " + entry.getKey() + " session=" + modifier.getSessionId() + " order=" + modifier.getOrder().getOrderId());
        }
    }
}
