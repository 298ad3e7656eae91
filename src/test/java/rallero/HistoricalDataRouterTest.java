package rallero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;

import jconnection.service.ServiceMode;
import jconnection.service.ServiceRequest;
import jconnection.service.ServiceType;

import jfix.SecurityType;

import solleza.xml.Query;

import twslaunch.jconnection.DisconnectReason;
import twslaunch.jconnection.ServerConnection;

/**
 * The history router: a query waits for the route table, then goes out on the primary connection
 * as a 35=W, and a later query of the same id follows the route it was given.
 */
class HistoricalDataRouterTest
{
    private static final char SOH = '\u0001';

    @Test
    void aQueryWaitsForTheRoutesThenGoesOutOnThePrimaryAndKeepsItsRoute() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ClientApp app = ClientApp.create();
            try {
                ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
                connection.connect();
                app.register(ServerConnection.class, connection);
                try (Socket peer = server.accept()) {
                    HistoricalDataRouter router = new HistoricalDataRouter();
                    ServiceRequest hmds = new ServiceRequest("hmds");
                    ConnectionEvents sink = new ConnectionEvents() {
                        @Override public void onConnected() { }
                        @Override public void onDisconnected(DisconnectReason reason) { }
                        @Override public void onIdle() { }
                    };

                    router.routeRequest(new ChartQuery("q1"), sink);
                    assertEquals(null, router.getConnectionById("q1"), "no route table yet");

                    router.getServiceManager().setRoutes(ServiceType.HISTORICAL_DATA, hmds, Collections.<String, ServiceRequest>emptyMap());
                    String sent = read(peer.getInputStream());
                    assertTrue(sent.contains(SOH + "35=W" + SOH + "6158=q1" + SOH), sent);
                    assertEquals(hmds, router.getConnectionById("q1"));
                    assertTrue(router.getServiceManager().getRegistered(hmds).contains(sink));

                    router.routeRequests(List.of(new ChartQuery("q1")), null);
                    assertTrue(read(peer.getInputStream()).contains("6158=q1" + SOH), "routed again by its table entry");
                }
            } finally {
                app.shutdown();
            }
        }
    }

    private static String read(InputStream in) throws Exception {
        byte[] buffer = new byte[4096];
        int n = in.read(buffer);
        return new String(buffer, 0, n, StandardCharsets.ISO_8859_1);
    }

    /** A chart request routed by its id. */
    private static final class ChartQuery extends Query implements IHmdsRoutingInfo {
        ChartQuery(String id) {
            super(id, false, false);
        }

        @Override public HmdsRequestType getType() { return HmdsRequestType.CHART_REQUEST; }
        @Override public boolean usePrimary() { return false; }
        @Override public RouteHandler getRouteHandler() { return null; }
        @Override public List<String> getExchanges() { return List.of("ARCA"); }
        @Override public SecurityType getSecurityType() { return SecurityType.STK; }
        @Override public ServiceMode getServiceMode() { return ServiceMode.HMDS; }
        @Override public int getServiceId() { return 0; }
    }
}
