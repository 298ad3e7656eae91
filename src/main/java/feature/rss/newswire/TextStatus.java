package feature.rss.newswire;

/**
 * A news table status that the view shows as text, such as "Loading...".
 */
public class TextStatus extends NewsStatus {
    private final String text;

    public TextStatus(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
