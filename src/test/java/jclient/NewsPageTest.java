package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.rss.NewsItem;
import feature.rss.newswire.NewswirePanel;

/**
 * The news page at the stand-in server: the Predefined Tabs' News Tab opens, as the other
 * predefined tabs do, a tab of the main window whose newswire asks the news service for
 * headlines and lists them as the title parser reads them.
 */
class NewsPageTest extends StandInSupport
{
    @Test
    void theNewsTabListsTheServersHeadlinesInTheMainWindow() throws Exception {
        MainFrame frame = withWorkspace(logOn());
        ClientApp app = ClientApp.getInstance();
        openPage(frame, jclient.page.Page.NEWS.getName());
        waitOnEdt(() -> frame.getActiveTab() != null && "News".equals(frame.getActiveTab().getTitle()) ? Boolean.TRUE : null);
        NewswirePanel panel = waitFor(() -> app.getNewswire().getPanels().stream().findFirst().orElse(null));
        assertSame(frame, SwingUtilities.getWindowAncestor(panel));
        // the headlines of the stand-in's instruments, the option chain left out, as the parser reads them
        waitFor(() -> panel.getHeadlines().size() > 0 ? Boolean.TRUE : null);
        assertNull(panel.getError());
        NewsItem first = panel.getHeadlines().get(0);
        assertTrue(first.getBody().startsWith("ACME "), first.toString());
        assertTrue(first.articleId().startsWith("STANDIN.ACME."), first.articleId());
        for (int i = 0; i < panel.getHeadlines().size(); i++) {
            assertTrue(panel.getHeadlines().get(i).getBody().contains("from the open"), panel.getHeadlines().get(i).toString());
        }

        close(frame);
        assertEquals(0, ended.get());
    }
}
