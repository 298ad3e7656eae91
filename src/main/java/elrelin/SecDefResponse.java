package elrelin;

/**
 * The definitions that a security definition request brought back.
 */
public class SecDefResponse {
    private final DefinitionList definitions;

    public SecDefResponse(DefinitionList definitions) {
        this.definitions = definitions == null ? new DefinitionList() : definitions;
    }

    public DefinitionList definitions() {
        return definitions;
    }

    @Override
    public String toString() {
        return String.valueOf(definitions);
    }
}
