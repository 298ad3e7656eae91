package feature.calendars.unified.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import feature.calendars.unified.CalendarContext;
import feature.calendars.unified.CalendarDataProvider;
import feature.calendars.unified.CalendarDateMode;
import feature.calendars.unified.UnifiedCalendarContent;
import feature.calendars.unified.ui.view.DayViewPanel;

import java.awt.Container;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import belvalio.Settings;

import jclient.ClientApp;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import twslaunch.jconnection.ServerConnection;

/**
 * The event panel shows the events of the calendar's current message cache with the contracts
 * resolved for them.
 */
class CalendarEventPanelTest {

    private static final char SOH = '\u0001';
    private static final String META = "{\"event_types\":[{\"id\":\"e1\",\"type\":\"corp_earnings\",\"group\":\"corp\",\"name\":\"Earnings\","
            + "\"fields\":[{\"key\":\"name\",\"label\":\"Name\",\"data_type\":\"string\",\"location\":\"table\"}]}],\"filters\":[]}";

    @TempDir
    Path dir;

    private String userDir;
    private ClientApp app;

    @BeforeEach
    void start() {
        app = ClientApp.create();
        app.register(Settings.class, new Settings());
        userDir = System.getProperty("user.dir");
        System.setProperty("user.dir", dir.toString());
    }

    @AfterEach
    void stop() {
        System.setProperty("user.dir", userDir);
        app.shutdown();
    }

    @Test
    void contractsResolvedLateForAnEarlierCacheDoNotReplaceTheCurrentEvents() throws Exception {
        Files.write(dir.resolve("meta_data.json"), META.getBytes(StandardCharsets.UTF_8));
        // the first events name a contract that is not known yet: it is asked of the server
        Files.write(dir.resolve("events.json"), ("{\"events\":[{\"id\":\"1\",\"meta_id\":\"e1\",\"conid\":876321,\"conids\":[876321],\"values\":{\"name\":\"A\"}},"
                + "{\"id\":\"2\",\"meta_id\":\"e1\",\"values\":{\"name\":\"B\"}}]}").getBytes(StandardCharsets.UTF_8));
        CalendarDataProvider provider = new CalendarDataProvider();
        CalendarEventPanel[] panel = new CalendarEventPanel[1];
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ServerConnection connection = new ServerConnection(server.getInetAddress().getHostAddress(), server.getLocalPort());
            connection.connect();
            app.register(ServerConnection.class, connection);
            try (Socket peer = server.accept()) {
                SwingUtilities.invokeAndWait(() -> {
                    panel[0] = new CalendarEventPanel(new CalendarContext(new UnifiedCalendarContent(), provider, null));
                    panel[0].setDateMode(CalendarDateMode.DAY);
                });
                SwingUtilities.invokeAndWait(provider::reload);
                flush();
                SwingUtilities.invokeAndWait(panel[0]::scheduleUpdate);
                flush();
                String first = requestId(peer);
                // the events come again, with no contract to ask for, before the server answers
                Files.write(dir.resolve("events.json"), "{\"events\":[{\"id\":\"3\",\"meta_id\":\"e1\",\"values\":{\"name\":\"C\"}}]}".getBytes(StandardCharsets.UTF_8));
                SwingUtilities.invokeAndWait(provider::reload);
                flush();
                SwingUtilities.invokeAndWait(panel[0]::scheduleUpdate);
                flush();
                assertEquals(1, rowCount(panel[0]));

                // the server answers the first events' contract, then that it has no underlying
                app.processMessage("35=d" + SOH + "322=" + first + SOH + "393=1" + SOH + "6008=876321" + SOH + "55=XYZ" + SOH + "167=STK" + SOH
                        + "207=SMART" + SOH);
                flush();
                app.processMessage("35=d" + SOH + "322=" + requestId(peer) + SOH + "393=0" + SOH);
                flush();
            }
        }
        assertEquals(1, rowCount(panel[0]));
    }

    private static int rowCount(CalendarEventPanel panel) {
        DayViewPanel day = (DayViewPanel) ((Container) ((JScrollPane) panel.getComponent(0)).getViewport().getView()).getComponent(0);
        return day.getPanelsByType().get("corp").getEventPanels().get("e1").getView().getRowCount();
    }

    private static void flush() throws Exception {
        for (int i = 0; i < 5; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    private static String requestId(Socket peer) throws Exception {
        byte[] buffer = new byte[4096];
        int n = peer.getInputStream().read(buffer);
        Matcher id = Pattern.compile(SOH + "320=(\\d+)").matcher(new String(buffer, 0, n, StandardCharsets.ISO_8859_1));
        assertTrue(id.find());
        return id.group(1);
    }
}
