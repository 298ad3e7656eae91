package feature.company.fundamentals.logic;

/**
 * One cell of a fundamentals table: the text it shows.
 */
public class FundamentalsCell {

    private final String text;

    public FundamentalsCell(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
