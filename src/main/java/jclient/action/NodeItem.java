package jclient.action;

/**
 * An item of an action node: a named section with the key of what it opens.
 */
public class NodeItem {

    private final String name;
    private final String key;

    public NodeItem(String name, String key) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }
}
