package feature.rss;

import feature.rss.newswire.NewswireSource;

import java.util.Collection;
import java.util.Date;

/**
 * An analyst rating that came over the newswire: the contracts it rates (none for every contract)
 * and the id of the row that shows it.
 */
public class RatingItem extends NewsItem {
    private final Collection<Integer> conids;
    private final String rowId;

    public RatingItem(String articleId, Date date, String dateText, NewswireSource source, CopyrightInfo provider,
            String title, Collection<Integer> conids) {
        super(articleId, date, dateText, source, provider, title);
        this.conids = conids;
        this.rowId = "rating" + articleId;
    }

    public Collection<Integer> getConids() {
        return conids;
    }

    public String getRowId() {
        return rowId;
    }

    public NewswireSource getSource() {
        return source();
    }
}
