package feature.rss;

import com.sun.syndication.feed.synd.SyndFeed;

/**
 * Who a news feed belongs to: the supplier's name, the holder of the copyright and the notice
 * that the feed carries. LinkPattern updates it from each feed that it reads.
 */
public class CopyrightInfo {
    /** The copyright of a source that names none. */
    public static final CopyrightInfo NONE = new CopyrightInfo();

    private String name;
    private String holder;
    private String text;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String text() {
        return getText();
    }

    public String holder() {
        return holder;
    }

    /**
     * Takes the supplier's name, and the feed's copyright notice; the holder is the feed's author,
     * else its title, else the short name.
     */
    public void update(String supplierName, String shortName, SyndFeed feed) {
        name = supplierName;
        text = feed != null ? feed.getCopyright() : null;
        String owner = feed != null ? feed.getAuthor() : null;
        if (owner == null || owner.length() == 0) {
            owner = feed != null ? feed.getTitle() : null;
        }
        holder = owner == null || owner.length() == 0 ? shortName : owner;
    }
}
