package trader.tab;

/**
 * Told about a tab that was opened in a tab book: when it is attached to the book, and when its
 * title changes.
 */
public interface TabOpenListener {

    void onTabAttached(Tabable source);

    void onTitleChanged(String title);
}
