package feature.secdeffarm.json;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import jclient.ClientApp;

import jconnection.AccountMessageListener;
import jconnection.usermsg.MessageCodes;

import jfix.SessionFixMessage;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import twslaunch.jconnection.ServerConnection;

class JsonRequestsTest {
    private static final char SOH = '\u0001';

    /** A request goes out as a JS user message; the reply naming its id reaches it through the client's router. */
    @Test
    void replyReachesItsRequest() throws Exception {
        try (ServerSocket farm = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ClientApp app = connectedApp(farm);
            try (Socket peer = farm.accept()) {
                JsonRequest saved = new JsonRequest("{\"request_type\":\"save\"}");
                JsonRequest refused = new JsonRequest("{\"request_type\":\"delete\"}");
                JsonRequests.forClient(app).send(saved);
                JsonRequests.forClient(app).send(refused);
                String sent = read(peer.getInputStream());
                assertTrue(sent.contains(SOH + "6040=" + JsonRequest.MESSAGE_TYPE + SOH + "6158=" + saved.getRequestId() + SOH
                        + "96={\"request_type\":\"save\"}" + SOH), sent);

                app.processMessage("35=U" + SOH + "6040=" + JsonRequest.MESSAGE_TYPE + SOH + "6158=" + refused.getRequestId() + SOH + "58=No such note" + SOH);
                app.processMessage("35=U" + SOH + "6040=" + JsonRequest.MESSAGE_TYPE + SOH + "6158=" + saved.getRequestId() + SOH + "96={\"note_id\":42}" + SOH);
                SessionFixMessage reply = saved.getResponse().get(5, TimeUnit.SECONDS);
                assertEquals(42, new JSONObject(new JsonEncoder(reply, JsonRequest.JSON_TAG).encode()).getLong("note_id"));
                ExecutionException error = org.junit.jupiter.api.Assertions.assertThrows(ExecutionException.class, () -> refused.getResponse().get(5, TimeUnit.SECONDS));
                assertTrue(((SecDefJsonException) error.getCause()).isServerError());
            }
        }
    }

    /** Without a connection the request fails at once, and not as the server's error. */
    @Test
    void unsentRequestFails() {
        ClientApp app = ClientApp.create();
        JsonRequest request = new JsonRequest("{}");
        JsonRequests.forClient(app).send(request);
        ExecutionException error = org.junit.jupiter.api.Assertions.assertThrows(ExecutionException.class, () -> request.getResponse().get());
        assertTrue(error.getCause() instanceof SecDefJsonException);
        assertTrue(!((SecDefJsonException) error.getCause()).isServerError());
    }

    private static ClientApp connectedApp(ServerSocket farm) throws Exception {
        ClientApp app = ClientApp.create();
        MessageCodes router = new MessageCodes();
        app.register(MessageCodes.class, router);
        app.register(AccountMessageListener.class, router);
        ServerConnection server = new ServerConnection(farm.getInetAddress().getHostAddress(), farm.getLocalPort());
        server.connect();
        app.register(ServerConnection.class, server);
        return app;
    }

    /** Reads what the client wrote so far: the two framed requests. */
    private static String read(InputStream in) throws Exception {
        StringBuilder text = new StringBuilder();
        byte[] buffer = new byte[4096];
        while (text.indexOf("delete") < 0) {
            int n = in.read(buffer);
            text.append(new String(buffer, 0, n, StandardCharsets.ISO_8859_1));
        }
        return text.toString();
    }
}
