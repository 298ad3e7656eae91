package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import feature.rss.details.NewsreadWindow;
import feature.rss.newswire.NewswirePanel;

/**
 * The story of a headline at the stand-in server: the News tab's newswire table lists the
 * headlines, and a double click on one shows, in a news read window of its own, the article that
 * the news service gives for its id, with the link of the contract that the article names.
 */
class NewsStoryTest extends StandInSupport
{
    @Test
    void aDoubleClickOnAHeadlineShowsItsStoryInANewsReadWindow() throws Exception {
        MainFrame frame = withWorkspace(logOn());
        ClientApp app = ClientApp.getInstance();
        openPage(frame, jclient.page.Page.NEWS.getName());
        NewswirePanel panel = waitFor(() -> app.getNewswire().getPanels().stream().findFirst().orElse(null));
        waitFor(() -> panel.getHeadlines().size() > 1 ? Boolean.TRUE : null);
        JTable table = onEdt(() -> find(panel, JTable.class));
        waitOnEdt(() -> table.getRowCount() == panel.getHeadlines().size() ? Boolean.TRUE : null);
        NewsreadWindow[] windows = new NewsreadWindow[2];
        for (int row = 0; row < 2; row++) {
            int index = row;
            String headline = panel.getHeadlines().get(row).getBody();
            String symbol = headline.substring(0, headline.indexOf(' '));
            runOnEdt(() -> {
                Rectangle cell = table.getCellRect(index, 0, true);
                table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, cell.x + 5, cell.y + 5, 2, false));
            });
            // the story the server makes of the instrument's day, under the headline's title
            windows[row] = waitOnEdt(() -> window(NewsreadWindow.class,
                    w -> w.getNewsPanel().getText().contains(symbol + " (") && w.getNewsPanel().getText().contains("opened at")));
            assertEquals(headline, onEdt(windows[row]::getTitle));
            // and, as its definition comes, the link of the contract that the story names
            NewsreadWindow shown = windows[row];
            waitOnEdt(() -> shown.getNewsPanel().getText().replaceAll("<[^>]*>", "").replaceAll("\\s+", " ")
                    .contains("Related Symbols: " + symbol + " (" + symbol + ")") ? Boolean.TRUE : null);
        }
        assertNotSame(windows[0], windows[1]);

        for (NewsreadWindow window : windows) {
            close(window);
        }
        close(frame);
        assertEquals(0, ended.get());
    }
}
