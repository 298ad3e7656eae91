package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jclient.status.StatusIndicator;
import standin.StandInServer;
import twslaunch.jconnection.ServerConnection;

/**
 * The diagnostics dump of the diagnostic hotkey (StatusIndicator.reset) in the program logged on
 * at the stand-in server: each service writes its state into the log, then the user is told.
 */
class DiagnosticsDumpTest
{
    private static final long WAIT_MS = 20000;

    @TempDir
    static Path installDir;

    private static final List<String> lines = new CopyOnWriteArrayList<String>();

    @BeforeAll
    static void startServer() throws Exception {
        System.setProperty("jclient.install.dir", installDir.toString());
        int port = StandInServer.start(0);
        System.setProperty(ServerConnection.HOST_PROPERTY, InetAddress.getLoopbackAddress().getHostAddress());
        System.setProperty(ServerConnection.PORT_PROPERTY, Integer.toString(port));
        // the dump writes to the log: keep what it writes
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        Configuration config = context.getConfiguration();
        AbstractAppender appender = new AbstractAppender("dump", null, null, true, Property.EMPTY_ARRAY) {
            @Override
            public void append(LogEvent event) {
                lines.add(event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        LoggerConfig logger = new LoggerConfig(jutils.Log.class.getName(), Level.INFO, false);
        logger.addAppender(appender, Level.INFO, null);
        config.addLogger(jutils.Log.class.getName(), logger);
        context.updateLoggers();
    }

    @AfterAll
    static void stopServer() {
        LoggerContext context = (LoggerContext) LogManager.getContext(false);
        context.getConfiguration().removeLogger(jutils.Log.class.getName());
        context.updateLoggers();
        StandInServer.stop();
        System.clearProperty(ServerConnection.HOST_PROPERTY);
        System.clearProperty(ServerConnection.PORT_PROPERTY);
        System.clearProperty("jclient.install.dir");
    }

    @Test
    void theDumpWritesEachServiceThenTellsTheUser() throws Exception {
        AtomicInteger ended = new AtomicInteger(-1);
        ClientMain.start("demo", "demo123", ended::set);
        MainFrame frame = waitFor(() -> {
            MainFrame f = ClientApp.getMainFrame();
            return f != null && f.isShowing() && ClientApp.isFeedActive() ? f : null;
        });
        lines.clear();
        Thread hotkey = new Thread(StatusIndicator::reset, "diagnostics hotkey");
        hotkey.start();
        JDialog told = waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    return (JDialog) w;
                }
            }
            return null;
        });
        assertEquals("Diagnostics have been written to the log file", ((JOptionPane) told.getContentPane().getComponent(0)).getMessage());
        SwingUtilities.invokeAndWait(told::dispose);
        hotkey.join(WAIT_MS);

        assertTrue(lines.contains("Dumping full information for: [DATA, ORDERS, TRADES]"));
        // the session's services as they stand: the market data farm, the orders, the accounts the stand-in sent
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("Farm md (MARKET_DATA)")));
        assertTrue(lines.contains("Open orders: 0") && lines.contains("Completed orders: 0"));
        assertTrue(lines.contains("Accounts: [DU100001, DU100002]"));
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("Trade log: ")));

        SwingUtilities.invokeAndWait(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        assertEquals(0, ended.get());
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
