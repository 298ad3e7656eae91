package feature.optionchain;

/**
 * What changed in an option chain view.
 */
public class OptionChainEvent {

    public enum Type {
        /** A spread builder was linked to the chain or unlinked from it. */
        LINK_STATUS
    }

    private final OptionChainView source;
    private final Type type;

    public OptionChainEvent(final OptionChainView source, final Type type) {
        this.source = source;
        this.type = type;
    }

    public OptionChainView getSource() {
        return source;
    }

    public Type getType() {
        return type;
    }
}
