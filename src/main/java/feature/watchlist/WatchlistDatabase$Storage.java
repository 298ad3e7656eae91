package feature.watchlist;

/**
 * Which stored watchlists a lookup covers: the trading layout's, the global ones, or both.
 */
public enum WatchlistDatabase$Storage
{
  TL,
  GLOBAL,
  BOTH
}
