package feature.search;

/**
 * A line that a search shows in place of results, such as why it found none.
 */
public class StatusMessage {
    private final String text;

    public StatusMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
