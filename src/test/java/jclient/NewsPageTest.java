package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.rss.NewsItem;
import feature.rss.newswire.NewswirePanel;
import feature.rss.tabable.NewsPage;

import standin.StandInServer;

import twslaunch.jconnection.ServerConnection;

/**
 * The news page at the stand-in server: it opens a news tab, whose newswire asks the news service
 * for headlines and lists them as the title parser reads them; closing the book ends the tab.
 */
class NewsPageTest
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
    void theNewsPageListsTheServersHeadlinesUntilItCloses() throws Exception {
        AtomicInteger ended = new AtomicInteger(-1);
        ClientMain.start("demo", "demo123", ended::set);
        ClientApp app = ClientApp.getInstance();
        MainFrame frame = waitFor(() -> {
            MainFrame f = ClientApp.getMainFrame();
            return f != null && f.isShowing() && ClientApp.isFeedActive() ? f : null;
        });
        SwingUtilities.invokeAndWait(() -> jclient.page.Page.NEWS
            .actionPerformed(new java.awt.event.ActionEvent(frame, 0, NewsPage.NAME)));
        NewswirePanel panel = waitFor(() -> app.getNewswire().getPanels().stream().findFirst().orElse(null));
        // the headlines of the stand-in's instruments, the option chain left out, as the parser reads them
        waitFor(() -> panel.getHeadlines().size() > 0 ? Boolean.TRUE : null);
        assertNull(panel.getError());
        NewsItem first = panel.getHeadlines().get(0);
        assertTrue(first.getBody().startsWith("ACME "), first.toString());
        assertTrue(first.articleId().startsWith("STANDIN.ACME."), first.articleId());
        for (int i = 0; i < panel.getHeadlines().size(); i++) {
            assertTrue(panel.getHeadlines().get(i).getBody().contains("from the open"), panel.getHeadlines().get(i).toString());
        }

        // closing the book ends the tab: its newswire is no longer shown
        Window book = SwingUtilities.getWindowAncestor(panel);
        assertNotNull(book);
        SwingUtilities.invokeAndWait(() -> book.dispatchEvent(new WindowEvent(book, WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(0, app.getNewswire().getPanels().size());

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
