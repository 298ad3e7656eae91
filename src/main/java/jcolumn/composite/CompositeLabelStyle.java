package jcolumn.composite;

/**
 * How the labels of a composite cell are laid out and which font each gets. Styles are ordered
 * by their layout order.
 */
public abstract class CompositeLabelStyle {

    private final String name;
    private final String description;

    protected CompositeLabelStyle(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /** Places the label relative to the other label of the cell. */
    public abstract void applyLayout(CompositeColumnLabel label, CompositeColumnLabel otherLabel, boolean enabled);

    /** Sets the label's font. */
    public abstract void applyFont(CompositeColumnLabel label);

    public boolean isEditable() {
        return true;
    }

    public int getLayoutOrder() {
        return 0;
    }

    @Override
    public String toString() {
        return name;
    }
}
