package feature.rss.details;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Properties;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.mt.client.news.ArticleNewsHandler;
import feature.mt.shared.reuters.ArticleEntries;

import jclient.ClientApp;

/**
 * A news read window shows the article its holder receives, under the article's title, and its
 * paging bar while the holder has another article to turn to.
 */
class NewsreadWindowTest {

    @Test
    void theWindowShowsTheArticleThatArrivesAndPagesWhileThereIsAnother() throws Exception {
        ClientApp.create().register(feature.font.FontManager.class, new feature.font.FontManager());
        NewsreadWindow[] window = new NewsreadWindow[1];
        NewsreadContentHolder holder = new NewsreadContentHolder();
        holder.setPages(Arrays.asList("n1", "n2"), 1);
        SwingUtilities.invokeAndWait(() -> {
            window[0] = new NewsreadWindow("group");
            window[0].setContent(holder, null, null);
        });
        try {
            assertSame(holder, window[0].getContentHolder());
            // the second of two articles: only the previous one to turn to, so the bar shows
            assertTrue(holder.hasPrevious());
            assertFalse(holder.hasNext());
            assertTrue(hasNavigation(window[0]));

            Properties article = new Properties();
            article.setProperty("headline", "ACME <b>beats</b> estimates");
            article.setProperty("h", "ACME reported earnings above estimates.");
            holder.setArticle(ArticleEntries.fromProperties(article));
            SwingUtilities.invokeAndWait(() -> { });
            assertEquals("ACME <b>beats</b> estimates", window[0].getNewsPanel().getCurrentTable().getTitle());
            assertTrue(window[0].getNewsPanel().getText().contains("ACME reported earnings above estimates."));
            assertTrue(holder.isLoaded());

            // another article of its own, with nothing to turn to, hides the bar; its title is the frame's
            NewsreadContentHolder single = new NewsreadContentHolder("n3");
            SwingUtilities.invokeAndWait(() -> window[0].setContent(single, new feature.mt.ContentTable("CRUX <i>splits</i>"), null));
            assertFalse(hasNavigation(window[0]));
            assertEquals("CRUX splits", window[0].getTitle());
        } finally {
            SwingUtilities.invokeAndWait(() -> window[0].destroyWindow(false));
        }
    }

    @Test
    void theAnswerForAPageTurnedFromIsNotShownForTheNextPage() {
        ClientApp.create();
        NewsreadContentHolder holder = new NewsreadContentHolder();
        holder.setPages(Arrays.asList("n1", "n2"), 0);
        holder.setAutoRefresh(true);
        holder.showNext();

        Properties first = new Properties();
        first.setProperty("h", "The first article.");
        new ArticleNewsHandler(holder, holder).handleResponse(() -> first);
        assertNull(holder.getText());
        assertNull(holder.getArticle());
    }

    @Test
    void previousTurnsBackAPageAndNextForward() throws Exception {
        ClientApp.create().register(feature.font.FontManager.class, new feature.font.FontManager());
        NewsreadWindow[] window = new NewsreadWindow[1];
        NewsreadContentHolder holder = new NewsreadContentHolder();
        holder.setPages(Arrays.asList("n1", "n2", "n3"), 1);
        SwingUtilities.invokeAndWait(() -> {
            window[0] = new NewsreadWindow("group");
            window[0].setContent(holder, null, null);
        });
        try {
            SwingUtilities.invokeAndWait(() -> window[0].goPrevious(false));
            assertFalse(holder.hasPrevious());
            SwingUtilities.invokeAndWait(() -> window[0].goNext(false));
            assertTrue(holder.hasPrevious() && holder.hasNext());
        } finally {
            SwingUtilities.invokeAndWait(() -> window[0].destroyWindow(false));
        }
    }

    private static boolean hasNavigation(NewsreadWindow window) {
        for (java.awt.Component c : window.getContentPane().getComponents()) {
            if (c instanceof PageNavigationPanel) {
                return true;
            }
        }
        return false;
    }
}
