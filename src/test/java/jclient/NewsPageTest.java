package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.rss.NewsItem;
import feature.rss.newswire.NewswirePanel;
import feature.rss.tabable.NewsPage;

/**
 * The news page at the stand-in server: it opens a news tab, whose newswire asks the news service
 * for headlines and lists them as the title parser reads them; closing the book ends the tab.
 */
class NewsPageTest extends StandInSupport
{
    @Test
    void theNewsPageListsTheServersHeadlinesUntilItCloses() throws Exception {
        MainFrame frame = logOn();
        ClientApp app = ClientApp.getInstance();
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
        close(book);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(0, app.getNewswire().getPanels().size());

        close(frame);
        assertEquals(0, ended.get());
    }
}
