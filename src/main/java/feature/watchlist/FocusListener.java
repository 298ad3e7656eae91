package feature.watchlist;

import belvalio.Settings;

import feature.common.db.ChangeEvent;
import feature.common.db.ChangeListener;

/**
 * The watchlist database's own listener: each change of a watchlist is written to the user
 * settings that hold the watchlists, those of the running application unless others are given.
 */
class FocusListener implements ChangeListener<ContentItem>
{
  private final Settings settings;

  FocusListener( Settings settings)
  {
    this.settings = settings;
  }

  @Override public void onChange( ChangeEvent<ContentItem> event)
  {
    Settings target = settings != null ? settings : WatchlistDatabase.getClient().getUserSettings();
    if (target != null)
      target.save();
  }
}
