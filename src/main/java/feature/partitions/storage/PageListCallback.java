/*
 * Registry entry for page-list requests; handleResponse passes it the response's entries.
 */
package feature.partitions.storage;

import java.util.List;

import jutils.async.AsyncCallback;

class PageListCallback extends PendingCallback<List<String>> {

    public PageListCallback(AsyncCallback<List<String>> callback) {
        super(callback);
    }

}
