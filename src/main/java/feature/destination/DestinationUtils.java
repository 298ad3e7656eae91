package feature.destination;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for order destinations.
 */
public final class DestinationUtils {

    private DestinationUtils() {
    }

    /**
     * The users of the first destination, followed by those of the second that it lacks; a null
     * destination adds no one.
     */
    public static Destination combine(Destination first, Destination second) {
        if (second == null) {
            return first;
        }
        if (first == null) {
            return second;
        }
        final List<String> users = new ArrayList<String>(first.getUsers());
        for (String user : second.getUsers()) {
            if (!users.contains(user)) {
                users.add(user);
            }
        }
        return new Destination(users);
    }
}
