package elrelin;

/**
 * A path of route parts with a value for each, such as the rating agencies of a bond with the
 * rating each gave: "MOODYS/SP" and "AA/A+". The path is the values joined by "/".
 */
public class ExchangePath {
    private static final String SEPARATOR = "/";

    private final String[] routeParts;
    private final String[] pathParts;

    public ExchangePath(String[] routeParts, String[] pathParts) {
        this.routeParts = routeParts;
        this.pathParts = pathParts;
    }

    public String[] getRouteParts() {
        return routeParts;
    }

    public String[] getPathParts() {
        return pathParts;
    }

    public String getPath() {
        return String.join(SEPARATOR, pathParts);
    }

    @Override
    public String toString() {
        return String.join(SEPARATOR, routeParts) + " " + getPath();
    }
}
