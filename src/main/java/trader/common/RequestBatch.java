package trader.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests gathered while rows are built, sent together once the rows are in place: send runs
 * them in the order they were added, once.
 */
public class RequestBatch {
    private final List<Runnable> m_requests = new ArrayList<Runnable>();

    public synchronized void add(Runnable request) {
        m_requests.add(request);
    }

    public void send() {
        List<Runnable> requests;
        synchronized (this) {
            requests = new ArrayList<Runnable>(m_requests);
            m_requests.clear();
        }
        for (Runnable request : requests) {
            request.run();
        }
    }
}
