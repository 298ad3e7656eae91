package feature.search;

/**
 * Where local search entries come from, with the description that its group's header shows.
 */
public class SearchSource {
    private final String name;
    private final String description;

    public SearchSource(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
