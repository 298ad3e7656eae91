package feature.watchlist;

import java.util.Comparator;

/**
 * Orders watchlists by name, ignoring case; watchlists of the same name keep their order in the
 * list being sorted.
 */
class WatchlistComparator implements Comparator<Watchlist>
{
  private final WatchlistList list;

  WatchlistComparator( WatchlistList list)
  {
    this.list = list;
  }

  @Override public int compare( Watchlist a, Watchlist b)
  {
    String nameA = a.getName() == null ? "" : a.getName();
    String nameB = b.getName() == null ? "" : b.getName();
    int result = nameA.compareToIgnoreCase( nameB);
    return result != 0 ? result : Integer.compare( list.indexOf( a), list.indexOf( b));
  }
}
