package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

import talrenex.ExecReportElement;

import twslaunch.jconnection.ServerConnection;

/**
 * The fill-up after the logon: a fill that the server made before the workstation logged on (here
 * on another connection of the same user) reaches the session's executions through the fill-up
 * request that the execution context sends after the logon.
 */
class FillUpTest
{
    private static final long WAIT_MS = 20000;

    @TempDir
    static Path installDir;

    private static int port;

    @BeforeAll
    static void startServer() throws Exception {
        System.setProperty("jclient.install.dir", installDir.toString());
        port = StandInServer.start(0);
        System.setProperty(ServerConnection.HOST_PROPERTY, InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty(ServerConnection.PORT_PROPERTY, Integer.toString(port));
    }

    @AfterAll
    static void stopServer() {
        StandInServer.stop();
        System.clearProperty(ServerConnection.HOST_PROPERTY);
        System.clearProperty(ServerConnection.PORT_PROPERTY);
        System.clearProperty("jclient.install.dir");
    }

    @Test
    void aFillMadeBeforeTheLogonReachesTheExecutions() throws Exception {
        try (Socket other = new Socket(InetAddress.getLoopbackAddress(), port)) {
            OutputStream out = other.getOutputStream();
            out.write(ClientApp.frame("35=A\u0001553=demo\u0001554=demo123\u0001").getBytes(StandardCharsets.ISO_8859_1));
            out.write(ClientApp.frame("35=D\u00011=DU100002\u000111=before\u000155=ACME\u000154=2\u000140=1\u000138=7\u0001")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            waitForText(other.getInputStream(), "\u0001150=F\u0001");
        }

        ClientMain.start("demo", "demo123", code -> { });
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

        MainFrame main = ClientApp.getMainFrame();
        if (main != null) {
            SwingUtilities.invokeAndWait(() -> main.dispatchEvent(new WindowEvent(main, WindowEvent.WINDOW_CLOSING)));
        }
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

    private static <T> T waitFor(Supplier<T> check) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MS;
        T value;
        while ((value = check.get()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertNotNull(value, "waited " + WAIT_MS + " ms");
        return value;
    }
}
