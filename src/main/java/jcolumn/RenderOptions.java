package jcolumn;

/**
 * How a cell is drawn: compact cells leave out secondary text.
 */
public class RenderOptions {

    private final boolean compact;

    public RenderOptions(boolean compact) {
        this.compact = compact;
    }

    public boolean isCompact() {
        return compact;
    }
}
