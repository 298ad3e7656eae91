package feature.destination;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the destination that a page names: its users, separated by commas.
 */
public final class DestinationLookup {
    private DestinationLookup() {
    }

    /** The destination of the page; null when the page names no user. */
    public static Destination find(String page) {
        if (page == null) {
            return null;
        }
        List<String> users = new ArrayList<String>();
        for (String user : page.split(",")) {
            if (!user.trim().isEmpty()) {
                users.add(user.trim());
            }
        }
        return users.isEmpty() ? null : new Destination(users);
    }
}
