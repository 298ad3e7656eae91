package feature.bot;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.CompletionException;

import jclient.ClientApp;

import jutils.async.AsyncCallback;

import org.json.JSONException;
import org.json.JSONObject;

import feature.bot.nlp.NlpInput;
import feature.secdeffarm.json.JsonEncoder;
import feature.secdeffarm.json.JsonRequest;
import feature.secdeffarm.json.JsonRequests;

/**
 * Sends sentences to the brokerage's language service, no more at once than the limit; the others
 * wait until an answer comes back. Each goes out as a JSON request of the security definition farm
 * ({"request_type":"nlp","text":sentence}); the reply's JSON is the parsed answer, and a text that
 * the server answers instead is its error.
 */
public class RequestSender {
    /** The key of a request's type, and the types of the sentences, the replies and the queries. */
    public static final String REQUEST_TYPE = "request_type";
    public static final String NLP_REQUEST = "nlp";
    public static final String REPLY_REQUEST = "nlp_reply";
    public static final String QUERY_REQUEST = "nlp_query";
    public static final String TEXT_KEY = "text";

    private final Deque<Runnable> waiting = new ArrayDeque<>();
    private int running;

    public RequestSender() {
    }

    /** @return how many requests may wait for their answer at once */
    protected int getLimit() {
        return 1;
    }

    public void send(NlpInput input, AsyncCallback<JSONObject> callback) {
        Runnable request = () -> request(input, callback);
        synchronized (waiting) {
            if (running >= getLimit()) {
                waiting.add(request);
                return;
            }
            running++;
        }
        request.run();
    }

    private void request(NlpInput input, AsyncCallback<JSONObject> callback) {
        sendJson(new JSONObject().put(REQUEST_TYPE, NLP_REQUEST).put(TEXT_KEY, input.getText()), new AsyncCallback<JSONObject>() {
            @Override
            public void onValue(JSONObject value) {
                next();
                callback.onValue(value);
            }

            @Override
            public void onError(Throwable t) {
                next();
                callback.onError(t);
            }
        });
    }

    /**
     * Sends one JSON request to the language service; the reply's JSON, or why there is none, goes
     * to the callback.
     */
    public static void sendJson(JSONObject json, AsyncCallback<JSONObject> callback) {
        JsonRequest request = new JsonRequest(json.toString());
        request.getResponse().whenComplete((reply, error) -> {
            if (error != null) {
                callback.onError(error instanceof CompletionException && error.getCause() != null ? error.getCause() : error);
                return;
            }
            JSONObject answer;
            try {
                answer = new JSONObject(new JsonEncoder(reply, JsonRequest.JSON_TAG).encode());
            } catch (JSONException e) {
                callback.onError(BotException.fromJsonException(e));
                return;
            }
            callback.onValue(answer);
        });
        JsonRequests.forClient(ClientApp.instance()).send(request);
    }

    private void next() {
        Runnable request;
        synchronized (waiting) {
            request = waiting.poll();
            if (request == null) {
                running--;
                return;
            }
        }
        request.run();
    }
}
