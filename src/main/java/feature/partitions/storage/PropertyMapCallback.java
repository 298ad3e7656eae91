/*
 * Registry entry for property loads; handleResponse passes it the map parsed from the response
 * XML.
 */
package feature.partitions.storage;

import java.util.Map;

import jutils.async.AsyncCallback;

class PropertyMapCallback extends PendingCallback<Map<String, String>> {

    public PropertyMapCallback(AsyncCallback<Map<String, String>> callback) {
        super(callback);
    }

}
