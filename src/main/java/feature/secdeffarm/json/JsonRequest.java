package feature.secdeffarm.json;

import java.util.concurrent.CompletableFuture;

import jconnection.usermsg.MessageCodes;

import jfix.SessionFixMessage;
import jfix.FixRequest;
import jfix.FixWriter;

/**
 * A JSON request to the security definition farm: a user message (35=U, 6040=JS) with the request
 * id (6158) and the JSON text in field 96. The farm answers with a JS message naming the same id,
 * the reply's JSON in field 96 (read by JsonEncoder), or a text in field 58 when it refuses.
 */
public class JsonRequest extends FixRequest {
    /** The user message type of the request and of its reply. */
    public static final int MESSAGE_TYPE = MessageCodes.fromName("JS");
    /** The field that carries the JSON text, both ways. */
    public static final int JSON_TAG = 96;
    private static final int TEXT_TAG = 58;

    private final String json;
    private final CompletableFuture<SessionFixMessage> response = new CompletableFuture<SessionFixMessage>();

    public JsonRequest(String json) {
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    /** Completes with the farm's reply, or with a SecDefJsonException when the request fails. */
    public CompletableFuture<SessionFixMessage> getResponse() {
        return response;
    }

    @Override
    public void encode(StringBuffer sb) {
        FixWriter.appendField(sb, 35, "U");
        FixWriter.appendField(sb, 6040, MESSAGE_TYPE);
        FixWriter.appendField(sb, REQUEST_ID_TAG, getRequestId());
        FixWriter.appendField(sb, JSON_TAG, json);
    }

    /** The farm's reply: a text in field 58 is the server's error, else the reply completes the response. */
    protected void onReply(SessionFixMessage reply) {
        String error = reply.getString(TEXT_TAG);
        if (error != null && !error.isEmpty()) {
            onFailure(new SecDefJsonException(error, true));
        } else {
            response.complete(reply);
        }
    }

    /** The request got no answer that could be read. */
    protected void onFailure(Throwable error) {
        response.completeExceptionally(error);
    }
}
