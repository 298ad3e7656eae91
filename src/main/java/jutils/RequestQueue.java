package jutils;

import java.util.concurrent.ConcurrentLinkedQueue;

import jalrotor.models.Callback;

/**
 * runs at most one request at a time; later submissions wait in order until the current one's
 * callback fires.
 */
public class RequestQueue<ReqParamType,ResParamType> {

    private final RequestProcessor<ReqParamType, ResParamType> requestor;
    private final ConcurrentLinkedQueue<QueuedCallback> pending = new ConcurrentLinkedQueue<QueuedCallback>();
    private final Object lock = new Object();
    private QueuedCallback current;

    /**
     * returns boolean which is true if the queue is not busy.
     * @return boolean which is true if no request is in progress and
     * no items are pending in the queue; otherwise false
     */
    public boolean isIdle()
    {
        boolean ret = (current == null);
        if (ret)
        {
            return pending.isEmpty();
        }
        return false;
    }

    /**
     * Returns a new request queue associated with the specified port
     * to execute requests.
     * @param port
     */
    public RequestQueue(RequestProcessor<ReqParamType, ResParamType> port) {
        this.requestor = port;
    }

    /**
     * returns an instance of a request queue used to execute
     * requests against the given port
     * @param port to execute requests against
     * @return instance of the request queue that will execute requests on the
     * given port
     */
    public static <P,R> RequestQueue <P,R> of(RequestProcessor<P,R> port) {
        return new RequestQueue<P,R>(port);
    }

    /**
     * Submits a request to the queue.
     * @param request to submit
     * @param cb for the request
     */
    public void submit(ReqParamType request, Callback<ResParamType> cb) {
        QueuedCallback qcb = new QueuedCallback(this,request,cb);
        pending.add(qcb);
        processNext(false);
    }
    
    /**
     * Pulls next request from the queue and submits items to
     * the underlying client connection for processing.
     */
    private void processNext(boolean force) {
        // stays null if a request is currently in progress and
        // the next one is not forced
        QueuedCallback cb = null;
        synchronized(lock) {
            // force lets a finishing request hand off while current still points at it; otherwise
            // a new request starts only when none is current.
            if (force || current==null) {
                // poll returns null on an empty queue, which clears current and leaves the queue
                // idle.
                current = cb = pending.poll();
            }
        }
        if (cb!=null) {
            // process is called outside the lock, so submitters are not held up while a request is
            // handed to the port.
            requestor.process((ReqParamType) cb.request,cb);
        }
    }

    /**
     * Cancels all outstanding requests in the queue
     */
    public void cancelAll() {
        // the user callbacks are called directly with null, not the queued wrappers, so cancelling
        // never starts the next request.
        QueuedCallback cur;
        synchronized(lock) {
            cur = current;
            current = null;
        }
        if (cur!=null) {
            cur.callback.execute(null);
        }
        QueuedCallback each;
        while((each = pending.poll()) != null) {
            each.callback.execute(null);
        }
    }

    static QueuedCallback getCurrent(RequestQueue queue) {
        return queue.current;
    }

    static void dispatchNext(RequestQueue queue, boolean force) {
        queue.processNext(force);
    }
    
}
