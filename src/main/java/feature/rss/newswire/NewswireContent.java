package feature.rss.newswire;

/**
 * The body of a newswire article: its text, which may hold HTML, and the ids of the contracts it
 * is about.
 */
public class NewswireContent {
    private final String text;
    private final int[] conids;

    public NewswireContent(String text, int[] conids) {
        this.text = text;
        this.conids = conids == null ? new int[0] : conids.clone();
    }

    public String getText() {
        return text;
    }

    /** The contract ids, none when the article names no contract. */
    public int[] getConids() {
        return conids.clone();
    }
}
