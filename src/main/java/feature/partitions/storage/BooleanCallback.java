/*
 * Registry entry for saves and deletes, answered by onSuccess(true).
 */
package feature.partitions.storage;

import jutils.async.AsyncCallback;

class BooleanCallback extends PendingCallback<Boolean> {

    public BooleanCallback(AsyncCallback<Boolean> callback) {
        super(callback);
    }

}
