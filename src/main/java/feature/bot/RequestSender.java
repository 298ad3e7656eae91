package feature.bot;

import java.util.ArrayDeque;
import java.util.Deque;

import jclient.ClientApp;

import jutils.async.AsyncCallback;

import org.json.JSONObject;

import feature.bot.nlp.NlpInput;

/**
 * Sends sentences to the language server, no more at once than the limit; the others wait until an
 * answer comes back. The server is the bot connection that the application registers under
 * {@link #SERVICE_NAME}; without one, each request fails.
 */
public class RequestSender {
    public static final String SERVICE_NAME = "BotConnection";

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
        Object service = ClientApp.instance().getServiceRegistry().getService(SERVICE_NAME);
        AsyncCallback<JSONObject> done = new AsyncCallback<JSONObject>() {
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
        };
        if (service instanceof BotConnection) {
            ((BotConnection) service).requestNlp(input, done);
        } else {
            done.onError(new BotException(BotException.Reason.INTERNAL, "No language server connected"));
        }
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
