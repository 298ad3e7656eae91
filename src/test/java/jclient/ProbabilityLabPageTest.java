package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import belvalio.ComponentTab;

import jclient.action.ui2menu.ToolMenuItems;

import standin.StandInServer;

import trader.tab.TabEvent;

import twslaunch.jconnection.ServerConnection;

/**
 * The option labs item of the tools menu opens a probability lab in a tab book that hosts it: the
 * lab is made ready in its host and shown, and closing the book destroys the lab.
 */
class ProbabilityLabPageTest
{
    private static final long WAIT_MS = 20000;

    @TempDir
    static Path installDir;

    @BeforeAll
    static void startServer() throws Exception {
        System.setProperty("jclient.install.dir", installDir.toString());
        int port = StandInServer.start(0);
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
    void theOptionLabsItemOpensAHostedLabThatClosesWithItsBook() throws Exception {
        AtomicInteger ended = new AtomicInteger(-1);
        ClientMain.start("demo", "demo123", ended::set);
        MainFrame frame = waitFor(() -> {
            MainFrame f = ClientApp.getMainFrame();
            return f != null && f.isShowing() && ClientApp.isFeedActive() ? f : null;
        });
        java.util.List<Frame> before = Arrays.asList(Frame.getFrames()); // a book that an earlier test left is not this one
        SwingUtilities.invokeAndWait(() -> ToolMenuItems.optionLabsItem().doClick());
        TabEvent book = waitFor(() -> (TabEvent) Arrays.stream(Frame.getFrames())
            .filter(f -> f instanceof TabEvent && f != frame && !before.contains(f) && f.isShowing()
                && ((TabEvent) f).getActiveTab() instanceof ComponentTab)
            .findFirst().orElse(null));
        JComponent lab = ((ComponentTab) book.getActiveTab()).getComponent();
        // the lab was made ready in its host: its quote subscriber is the book's
        waitFor(() -> book.getSubscribers().size() == 1 ? Boolean.TRUE : null);
        waitFor(() -> lab.isShowing() ? Boolean.TRUE : null);
        assertTrue(lab.getComponentCount() > 0);

        SwingUtilities.invokeAndWait(() -> book.dispatchEvent(new WindowEvent(book, WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> { });
        assertFalse(book.isDisplayable());
        // the lab was destroyed with its book
        assertEquals(0, lab.getComponentCount());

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
