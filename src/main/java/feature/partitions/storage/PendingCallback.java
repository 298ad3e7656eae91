/*
 * Holds a caller's callback under its request id; handleResponse picks the result type by
 * subclass.
 */
package feature.partitions.storage;

import jutils.async.AsyncCallback;

class PendingCallback<T> {

    private final AsyncCallback<T> callback;
    
    public AsyncCallback<T> getCallback() {
        return callback;
    }

    public PendingCallback(AsyncCallback<T> callback) {
        this.callback = callback;
    }

}
