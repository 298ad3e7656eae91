package lannovio;

/**
 * The options of a book's sides: how many levels each side shows (its mode).
 */
public class BookOptions
{
    /** The levels a side shows unless its options say otherwise. */
    public static final int DEFAULT_LEVELS = 10;

    private int mode = DEFAULT_LEVELS;

    /** The number of levels each side shows. */
    public int getMode() {return mode;}

    public void setMode(int mode) {this.mode = mode;}
}
