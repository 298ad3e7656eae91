package feature.rss.newswire;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.util.Date;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.JPanel;
import javax.swing.JTable;

import feature.mt.NewsDispatcher;
import feature.mt.NewsTarget;
import feature.mt.client.NewsRequest;
import feature.mt.client.news.RssNewsHandler;
import feature.mt.client.rss.RssFeedTarget;
import feature.mt.shared.NewsTitleParser;
import feature.mt.shared.reuters.ReutersResult;
import feature.rss.CopyrightInfo;
import feature.rss.NewsArticle;
import feature.rss.NewsItem;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

import belvalio.NewswirePageContent;

import jtable.basic.ListRowStore;
import jtable.basic.TableColumns;

import veldaren.wintab.grid.WintabViewMode;

/**
 * A panel of newswire news: the page settings it was made from and the contracts whose news it
 * shows. While it is shown it is listed among the session's newswire panels, which the news
 * diagnostics walk. When first shown it asks the news service for the headlines of its
 * contracts (all news when it has none) and lists them, newest first as the answer gives them:
 * the answer holds "count" and, for each headline i, "id.i", "time.i" (milliseconds) and
 * "headline.i" (the raw title, which NewsTitleParser reads).
 */
public class NewswirePanel extends JPanel implements RssFeedTarget, NewsDispatcher {
    private static final long serialVersionUID = 1L;
    private final NewswirePageContent config;
    private final NewsContractSet contractSet = new NewsContractSet();
    private final DefaultListModel<NewsItem> headlines = new DefaultListModel<NewsItem>();
    /** The headlines as the newswire table's rows, one content column. */
    private final ClearingContext<NewsItem> rows = new ClearingContext<NewsItem>(new TableColumns(), new ListRowStore<NewsItem>());
    private final BaseNewsWireTablePanel table;
    private boolean requested;
    private String error;

    public NewswirePanel(NewswirePageContent config) {
        super(new BorderLayout());
        this.config = config;
        rows.getColumns().add(new ContentColumn());
        table = new BaseNewsWireTablePanel(rows, null, null, false, WintabViewMode.FULL);
        add(table, BorderLayout.CENTER);
        // the table lists the headlines as they are
        headlines.addListDataListener(new javax.swing.event.ListDataListener() {
            @Override
            public void intervalAdded(javax.swing.event.ListDataEvent e) {
                contentsChanged(e);
            }

            @Override
            public void intervalRemoved(javax.swing.event.ListDataEvent e) {
                contentsChanged(e);
            }

            @Override
            public void contentsChanged(javax.swing.event.ListDataEvent e) {
                rows.clearRows();
                for (int i = 0; i < headlines.size(); i++) {
                    rows.addRow(headlines.get(i));
                }
                rows.fireTableDataChanged();
            }
        });
        // a double click on a headline shows its article in a news read window
        final JTable newsTable = BaseNewsWireTablePanel.getTable(table);
        newsTable.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent e) {
                int row = newsTable.rowAtPoint(e.getPoint());
                if (e.getClickCount() == 2 && row >= 0) {
                    NewsItem item = rows.valueAt(row, 0);
                    app().getModules().getNewsDetailsViewer().showArticle(
                            new NewsArticle(item.articleId(), item.getBody(), null, null, item.getDate(), null), null, newsTable);
                }
            }
        });
    }

    /** The headlines shown, in the order listed. */
    public DefaultListModel<NewsItem> getHeadlines() {
        return headlines;
    }

    /** Why the last request gave no headlines; null when it gave some. */
    public String getError() {
        return error;
    }

    /** Asks the news service for the headlines of the panel's contracts. */
    public void requestHeadlines() {
        Properties properties = new Properties();
        properties.setProperty("cmd", "headlines");
        StringBuilder conids = new StringBuilder();
        for (Instrument2 contract : contractSet.getContracts()) {
            conids.append(conids.length() == 0 ? "" : ",").append(contract.getConid());
        }
        properties.setProperty("conids", conids.toString());
        app().getNewsManager().getQueryManager().send(new NewsRequest(properties), new RssNewsHandler(this, this));
    }

    @Override
    public void showHeadlines(ReutersResult result) {
        headlines.clear();
        error = null;
        String count = result == null ? null : result.getProperty("count");
        int n = count == null ? 0 : Integer.parseInt(count.trim());
        for (int i = 0; i < n; i++) {
            Date time = new Date(Long.parseLong(result.getProperty("time." + i)));
            NewsItem item = new NewsItem(result.getProperty("id." + i), time, Log.formatTime(time.getTime()), NewswireSource.NONE,
                    CopyrightInfo.NONE, result.getProperty("headline." + i));
            NewsTitleParser.parseNews(item.getTitle(), item);
            headlines.addElement(item);
        }
    }

    @Override
    public void showError(String error) {
        headlines.clear();
        this.error = error;
        Log.warn("No news: " + error);
    }

    /** The panel asks one request at a time: it may ask again once its request is answered. */
    @Override
    public void requestDone(NewsTarget target) {
        requested = false;
    }

    public NewswirePageContent getConfig() {
        return config;
    }

    public NewsContractSet getContractSet() {
        return contractSet;
    }

    public String getTitle() {
        return config.getTitle();
    }

    /** The application whose newswire the panel shows. */
    public static ClientApp app() {
        return ClientApp.getInstance();
    }

    /** Shows the panel and everything in it in the given font. */
    public void applyFont(Font font) {
        setFont(font);
        for (Component child : getComponents()) {
            child.setFont(font);
        }
        revalidate();
        repaint();
    }

    @Override
    public void addNotify() {
        super.addNotify();
        ClientApp.getInstance().getNewswire().addPanel(this);
        if (!requested && headlines.isEmpty()) {
            requested = true;
            requestHeadlines();
        }
    }

    @Override
    public void removeNotify() {
        ClientApp.getInstance().getNewswire().removePanel(this);
        super.removeNotify();
    }
}
