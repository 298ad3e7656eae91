package jcolumn.style;

/**
 * A choice of how a contract label is written, by index in the list of choices.
 */
public class LabelStyle {

    private final int index;
    private final String text;

    public LabelStyle(int index, String text) {
        this.index = index;
        this.text = text;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
