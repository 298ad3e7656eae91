package feature.rss.research;

/**
 * How a research footer names its sources: by their copyright holder, or (DETAILED) with the
 * whole copyright notice. A view may name its own format by extending this class.
 */
public class ResearchType {
    public static final ResearchType DEFAULT = new ResearchType("DEFAULT");
    public static final ResearchType DETAILED = new ResearchType("DETAILED");

    private final String name;

    protected ResearchType(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
