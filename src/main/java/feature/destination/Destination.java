package feature.destination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Where an order is routed: one user, or a group of users.
 */
public class Destination {

    private final List<String> users;

    public Destination(List<String> users) {
        this.users = Collections.unmodifiableList(new ArrayList<String>(users));
    }

    public Destination(String user) {
        this(Collections.singletonList(user));
    }

    public List<String> getUsers() {
        return users;
    }

    public DestinationType getType() {
        return users.size() == 1 ? DestinationType.USER : DestinationType.GROUP;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Destination && users.equals(((Destination) other).users);
    }

    @Override
    public int hashCode() {
        return users.hashCode();
    }

    /** The users, separated by commas, as the destination table shows them. */
    @Override
    public String toString() {
        return String.join(", ", users);
    }
}
