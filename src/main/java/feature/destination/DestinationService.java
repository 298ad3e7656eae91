package feature.destination;

/**
 * The session's destinations: the defaults of the orders routed to each.
 */
public class DestinationService {
    private final DestinationDefaults defaults = new DestinationDefaults();

    public DestinationDefaults getDefaults() {
        return defaults;
    }
}
