package feature.secdeffarm.json;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientApp;

import jconnection.AccountMessageListener;
import jconnection.usermsg.MessageCodes;

import jfix.SessionFixMessage;
import jfix.FixRequest;

import jutils.Log;

/**
 * Sends the JSON requests of one client and hands each JS reply to the request whose id it names.
 * It listens on the user message router (MessageCodes) that the start registers with the client.
 */
public class JsonRequests implements AccountMessageListener {
    private final ClientApp client;
    private final Map<Integer, JsonRequest> pending = new ConcurrentHashMap<Integer, JsonRequest>();

    private JsonRequests(ClientApp client) {
        this.client = client;
    }

    /** The client's sender, made and registered for the replies on first use. */
    public static synchronized JsonRequests forClient(ClientApp client) {
        JsonRequests requests = client.lookup(JsonRequests.class);
        if (requests == null) {
            requests = new JsonRequests(client);
            client.register(JsonRequests.class, requests);
            MessageCodes router = client.lookup(MessageCodes.class);
            if (router != null) {
                router.register(JsonRequest.MESSAGE_TYPE, requests);
            }
        }
        return requests;
    }

    /** Writes the request to the farm; a request that cannot be written fails at once. */
    public void send(JsonRequest request) {
        pending.put(Integer.valueOf(request.getRequestId()), request);
        if (!client.sendRequest(request)) {
            pending.remove(Integer.valueOf(request.getRequestId()));
            request.onFailure(new SecDefJsonException("The request could not be sent", false));
        }
    }

    @Override
    public boolean isAllowed(int messageType) {
        return messageType == JsonRequest.MESSAGE_TYPE;
    }

    @Override
    public void onMessage(int messageType, SessionFixMessage message) {
        JsonRequest request = pending.remove(Integer.valueOf(message.getInt(FixRequest.REQUEST_ID_TAG)));
        if (request == null) {
            Log.detail("JSON reply for no pending request: " + message.getString(FixRequest.REQUEST_ID_TAG));
        } else {
            request.onReply(message);
        }
    }
}
