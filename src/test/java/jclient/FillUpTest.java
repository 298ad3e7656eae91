package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import talrenex.ExecReportElement;

import twslaunch.jconnection.ServerConnection;

/**
 * The fill-up after the logon: a fill that the server made before the workstation logged on (here
 * on another connection of the same user) reaches the session's executions through the fill-up
 * request that the execution context sends after the logon.
 */
class FillUpTest extends StandInSupport
{
    @Test
    void aFillMadeBeforeTheLogonReachesTheExecutions() throws Exception {
        try (Socket other = new Socket(InetAddress.getLoopbackAddress(), Integer.getInteger(ServerConnection.PORT_PROPERTY))) {
            OutputStream out = other.getOutputStream();
            out.write(ClientApp.frame("35=A\u0001553=demo\u0001554=demo123\u0001").getBytes(StandardCharsets.ISO_8859_1));
            out.write(ClientApp.frame("35=D\u00011=DU100002\u000111=before\u000155=ACME\u000154=2\u000140=1\u000138=7\u0001")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            waitForText(other.getInputStream(), "\u0001150=F\u0001");
        }

        MainFrame main = logOn();
        ClientApp app = ClientApp.getInstance();
        ExecReportElement fill = waitFor(() -> {
            for (ExecReportElement report : app.getExecutions().getOrders()) {
                if ("DU100002".equals(report.getAccount().getAccountCode())) {
                    return report;
                }
            }
            return null;
        });
        assertEquals(7, fill.getLastQty(), 0);
        assertEquals(1, app.getExecutions().getOrders().size());

        close(main);
    }

    private static void waitForText(InputStream in, String text) throws Exception {
        StringBuilder read = new StringBuilder();
        byte[] buffer = new byte[4096];
        long end = System.currentTimeMillis() + WAIT_MS;
        while (read.indexOf(text) < 0 && System.currentTimeMillis() < end) {
            int n = in.read(buffer);
            if (n < 0) {
                break;
            }
            read.append(new String(buffer, 0, n, StandardCharsets.ISO_8859_1));
        }
        assertNotNull(read.indexOf(text) < 0 ? null : read, "no " + text + " in " + read);
    }
}
