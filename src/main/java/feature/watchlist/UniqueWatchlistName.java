package feature.watchlist;

/**
 * A name for a watchlist that no global watchlist of the database has yet: the wanted name cut to
 * the longest length allowed, with a number after it while the name is taken.
 */
class UniqueWatchlistName
{
  private final String text;

  UniqueWatchlistName( WatchlistDatabase database, String name, int maxLength)
  {
    String base = name == null ? "" : name.trim();
    String candidate = cut( base, maxLength);
    for (int n = 2; isTaken( candidate); n++) {
      String suffix = " " + n;
      candidate = cut( base, maxLength - suffix.length()) + suffix;
    }
    text = candidate;
  }

  private static String cut( String name, int length)
  {
    return name.length() <= length ? name : name.substring( 0, Math.max( 0, length)).trim();
  }

  private static boolean isTaken( String name)
  {
    return WatchlistDatabase.listOf( WatchlistDatabase$Storage.GLOBAL).findByName( name) != null;
  }

  String getText()
  {
    return text;
  }
}
