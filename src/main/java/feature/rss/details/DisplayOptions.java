package feature.rss.details;

/**
 * How a news window shows an article: with or without the links to the contracts it names.
 */
public class DisplayOptions {

    private boolean showLinks = true;

    public boolean isShowLinks() {
        return showLinks;
    }

    public void setShowLinks(boolean showLinks) {
        this.showLinks = showLinks;
    }
}
