package trader.common.composite;

/**
 * One part of a composite order ticket: its id, the title shown on its section, and a description
 * of what it holds (null when it has none).
 */
public class ComponentElement {

    private final String id;
    private final String title;
    private final String description;

    public ComponentElement(String id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description != null ? description : title;
    }

    @Override
    public String toString() {
        return title;
    }
}
