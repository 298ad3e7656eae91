package elrelin;

/**
 * Picks definitions out of a {@link DefinitionList}.
 */
public interface DefinitionFilter {
    boolean accept(BatchDefinition definition);
}
