package trader.tab;

/**
 * A tab book, as the views of its tabs name it (a cheat sheet opened from a tab is shown over its
 * book).
 */
public interface Tab
{
}
