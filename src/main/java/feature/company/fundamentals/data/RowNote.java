package feature.company.fundamentals.data;

/**
 * A footnote of a reported period: what it refers to and its text.
 */
public class RowNote {

    private final String reference;
    private final String text;

    public RowNote(String reference, String text) {
        this.reference = reference;
        this.text = text;
    }

    public String getReference() {
        return reference;
    }

    public String getText() {
        return text;
    }
}
