package elrelin;

/**
 * Takes each definition of a {@link DefinitionList} in turn.
 */
public interface DefinitionConsumer {
    void accept(BatchDefinition definition);
}
