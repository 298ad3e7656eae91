package feature.watchlist;

import java.util.Objects;

import trader.qx.QuoteMatrixContent;

/**
 * Compares the content of a stored watchlist with the content of the same (or another)
 * watchlist: whether anything changed, whether its name changed, and whether the two are the same
 * watchlist apart from the id.
 */
class WatchlistComparison
{
  private final QuoteMatrixContent existing;
  private final QuoteMatrixContent other;

  WatchlistComparison( QuoteMatrixContent existing, QuoteMatrixContent other)
  {
    this.existing = existing;
    this.other = other;
  }

  boolean isNameChanged()
  {
    return !Objects.equals( existing.getName(), other.getName());
  }

  /**
   * The same name, title, layout, type, storage, columns and rows, whatever the ids.
   */
  boolean isEquivalent()
  {
    return !isNameChanged()
        && Objects.equals( existing.getTitle(), other.getTitle())
        && Objects.equals( existing.getLayoutName(), other.getLayoutName())
        && Objects.equals( existing.getPredefinedId(), other.getPredefinedId())
        && existing.isCompact() == other.isCompact()
        && existing.getMatrixType() == other.getMatrixType()
        && existing.getPopulationType() == other.getPopulationType()
        && existing.getStorage() == other.getStorage()
        && Objects.equals( existing.getMetaColumns(), other.getMetaColumns())
        && Objects.equals( existing.getSavedRows(), other.getSavedRows());
  }

  /** Equivalent, and of the same watchlist id: nothing to store. */
  boolean isUnchanged()
  {
    return isEquivalent() && Objects.equals( existing.getWatchlistId(), other.getWatchlistId());
  }
}
