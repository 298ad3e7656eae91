package feature.search.local;

/**
 * An entry of a local search source: the key of the component it stands for (as the recorder
 * named it) and the text it is found by.
 */
public class LocalEntry {
    private final String key;
    private final String text;

    public LocalEntry(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }
}
