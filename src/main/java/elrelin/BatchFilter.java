package elrelin;

/**
 * Picks the definitions of a reply that a view shows.
 */
public interface BatchFilter {
    boolean accept(BatchDefinition definition);
}
