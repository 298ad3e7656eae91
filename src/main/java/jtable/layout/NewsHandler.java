package jtable.layout;

/**
 * Decides which rows of a layout table show a news marker: by default, a row does when it has
 * news.
 */
public class NewsHandler {
    public static final NewsHandler DEFAULT = new NewsHandler();

    /** @return true if the row shows a news marker */
    public boolean showsNews(boolean rowHasNews) {
        return rowHasNews;
    }
}
