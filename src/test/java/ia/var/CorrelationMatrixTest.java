package ia.var;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import brokerage.KeyBuilder;

import jclient.ClientApp;

import jconnection.AccountMessageListener;
import jconnection.usermsg.MessageCodes;

import org.junit.jupiter.api.Test;

import twslaunch.jconnection.ServerConnection;

class CorrelationMatrixTest {
    private static final char SOH = '\u0001';

    /** Subscribed indexes go out as one query; its answer fills the matrix and reaches the subscriber. */
    @Test
    void answeredQueryFillsTheMatrix() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ClientApp app = connectedApp(server);
            CorrelationMatrix matrix = new CorrelationMatrix(new ContractRegistry(), new ThreadGroup("test"));
            matrix.setTimeout(20000L); // the answer, not the timeout, ends this query however slowly it goes out
            Recorder recorder = new Recorder(2);
            try (Socket peer = server.accept()) {
                matrix.subscribe(Set.of(3, 7), recorder);
                String sent = read(peer.getInputStream());
                assertTrue(sent.contains(SOH + "6040=" + KeyBuilder.MESSAGE_TYPE + SOH), sent);
                assertTrue(sent.contains("96=416904  "), sent);
                Matcher id = Pattern.compile(SOH + "6158=(\\d+)" + SOH).matcher(sent);
                assertTrue(id.find(), sent);
                // the matrix notes the ids of a query once it went out: the answer waits for that, as a server's would
                for (long end = System.currentTimeMillis() + 5000; !CorrelationMatrix.getRequests(matrix).containsKey(id.group(1)) && System.currentTimeMillis() < end;)
                    Thread.sleep(5);

                app.processMessage("35=U" + SOH + "6040=" + KeyBuilder.MESSAGE_TYPE + SOH + "6158=" + id.group(1) + SOH
                        + "96=<correlationAndDeviationData><contract id=\"3\" c=\"1\" v=\"0.2\" base=\"y\"/>"
                        + "<contract id=\"7\" c=\"0.5\" v=\"0.1\" pm=\"9\" pb=\"1.5\" pa=\"0.25\"/></correlationAndDeviationData>" + SOH);

                assertTrue(recorder.done.await(30, TimeUnit.SECONDS));
                assertEquals(0.04, recorder.values.get(3), 1e-6);
                assertEquals(0.01, recorder.values.get(7), 1e-6);
                assertEquals(0.5, matrix.computeCorrelation(3, 7), 1e-6);
                assertEquals(0.1, matrix.getValue(7), 1e-6);
            } finally {
                matrix.destroy();
            }
        }
    }

    /** A query that gets no answer fails its indexes once the timeout passes. */
    @Test
    void unansweredQueryTimesOut() throws Exception {
        ClientApp.create();
        CorrelationMatrix matrix = new CorrelationMatrix(new ContractRegistry(), new ThreadGroup("test"));
        matrix.setTimeout(100L);
        Recorder recorder = new Recorder(1);
        try {
            matrix.subscribe(Set.of(5), recorder);
            assertTrue(recorder.done.await(5, TimeUnit.SECONDS));
            assertEquals("timeout", recorder.errors.get(5));
            assertTrue(recorder.values.isEmpty());
        } finally {
            matrix.destroy();
        }
    }

    private static final class Recorder implements CorrelationListener {
        final Map<Integer, Double> values = new ConcurrentHashMap<>();
        final Map<Integer, String> errors = new ConcurrentHashMap<>();
        final CountDownLatch done;

        Recorder(int expected) {
            done = new CountDownLatch(expected);
        }

        @Override
        public void onResult(Integer key, Double value) {
            values.put(key, value);
            done.countDown();
        }

        @Override
        public void onError(Integer key, String reason) {
            errors.put(key, reason);
            done.countDown();
        }
    }

    private static ClientApp connectedApp(ServerSocket server) throws Exception {
        ClientApp app = ClientApp.create();
        MessageCodes router = new MessageCodes();
        app.register(MessageCodes.class, router);
        app.register(AccountMessageListener.class, router);
        ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
        connection.connect();
        app.register(ServerConnection.class, connection);
        return app;
    }

    /** Reads what the client wrote until the query's last field. */
    private static String read(InputStream in) throws Exception {
        StringBuilder text = new StringBuilder();
        byte[] buffer = new byte[4096];
        while (text.indexOf("6109=") < 0 || text.indexOf(SOH + "10=") < 0) {
            int n = in.read(buffer);
            text.append(new String(buffer, 0, n, StandardCharsets.ISO_8859_1));
        }
        return text.toString();
    }
}
