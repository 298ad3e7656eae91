package feature.secdeffarm.json;

import feature.layoutlib.json.LayoutListRequest;

import jutils.async.AsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout library's list request: sends the query's JSON and hands the reply's JSON, or the
 * failure, to the callback.
 */
public class LayoutListCallback extends JsonRequest {
    public LayoutListCallback(LayoutListRequest request, AsyncCallback<JSONObject> callback) {
        super(request.toJson().toString());
        getResponse().whenComplete((reply, error) -> {
            if (error != null) {
                callback.onError(error);
                return;
            }
            final JSONObject json;
            try {
                json = new JSONObject(new JsonEncoder(reply, JSON_TAG).encode());
            } catch (JSONException e) {
                callback.onError(e);
                return;
            }
            callback.onValue(json);
        });
    }
}
