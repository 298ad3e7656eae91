package portfolio;

import jclient.PositionModel;

import jutils.Log;

/**
 * A request for the rows of a portfolio page: EMPTY asks for no page in particular, DEFAULT for
 * the default page. The table that loaded the rows tells the request when it is done.
 */
public class PageRequest {
    public static final PageRequest EMPTY = new PageRequest("");
    public static final PageRequest DEFAULT = new PageRequest("default");

    private final String name;

    public PageRequest(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The table has loaded the rows of the request. */
    public void completed(PositionModel table) {
        Log.info("Portfolio page request " + name + " completed by " + table.getClass().getSimpleName());
    }

    @Override
    public String toString() {
        return name;
    }
}
