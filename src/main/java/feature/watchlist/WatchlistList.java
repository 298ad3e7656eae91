/*
 * An ArrayList of watchlists with linear lookups by id and name, sorting through
 * WatchlistComparator, and a builder that derives watchlists from quote matrix contents in saved
 * workspaces. The builder numbers entries from 1, keeps only the first content for each name,
 * writes the assigned id back into that content, and stores a copy of each new watchlist.
 */
package feature.watchlist;

import java.util.ArrayList;
import java.util.Collections;

import belvalio.AbstractContent;
import belvalio.BladeTabsConfiguration;
import belvalio.Settings;
import belvalio.WindowConfiguration;

import veldaren.plaf.blade.BladeTabsHelper;

import jutils.Log;

import mivalia.ListOfXmlables;

import trader.qx.QuoteMatrixContent;
import trader.workspace.Workspace;
import trader.workspace.WorkspaceCollection;

public class WatchlistList extends ArrayList<Watchlist> implements ListOfXmlables<Watchlist>
{
  public WatchlistList()
  {
  }

  /**
   * The new list holds the same Watchlist objects as the original, not copies.
   */
  public WatchlistList( WatchlistList original)
  {
    addAll( original);
  }

  /**
   * Linear scan; the first match wins if ids repeat.
   */
  public Watchlist findById( Integer id)
  {
    for (Watchlist item: this)
      if (Log.equal( item.getId(), id))
        return item;
    return null;
  }

  public Watchlist findByName( String name)
  {
    for (Watchlist item: this)
      if (item.getName().equals( name))
        return item;
    return null;
  }

  public static WatchlistList fromSettings( Settings settings)
  {
    WatchlistList watchlists = new WatchlistList();
    // The next id is threaded through addContentWatchlists and comes back advanced only when an
    // entry is added. For example, contents named A, B, A give ids 1 and 2, and the second A is
    // skipped.
    int id = 1;
    WorkspaceCollection workspaces = settings.getWorkspaces();
    // A null workspace collection gives an empty list.
    if (workspaces == null)
      return watchlists;
    for (Workspace ws: workspaces)
      for (WindowConfiguration wc: ws.getWindowsSettings().getAllConfigurations()) {
        boolean added = false;
        BladeTabsConfiguration btc = BladeTabsHelper.getBladeTabs( wc);
        if (btc != null && btc.getContents() != null)
          for (int i = 0; i<btc.getContents().size(); i++) {
            // Comparing sizes is how a blade-tab content is detected as having added a watchlist.
            int sizeBefore = watchlists.size();
            id = addContentWatchlists( watchlists, btc.getContents().get( i), id);
            if (watchlists.size() > sizeBefore)
              added = true;
          }
        // the window's own contents are scanned only when its blade tabs added no watchlist
        if (!added)
          for (int i = 0; i<wc.getContentCount(); i++)
            id = addContentWatchlists( watchlists, wc.getContent( i), id);
      }
    return watchlists;
  }

  private static int addContentWatchlists( WatchlistList watchlists, AbstractContent content, int id)
  {
    if (content instanceof QuoteMatrixContent) {
      QuoteMatrixContent qtc = (QuoteMatrixContent) content;
      // Names are unique across all workspaces, not only within one window.
      Watchlist wl = watchlists.findByName( qtc.getName());
      if (wl == null) {
        wl = new Watchlist( (QuoteMatrixContent) content);
        wl.setId( id)
          ;
        qtc.setWatchlistId( wl.getId());
        // The content keeps the assigned id, while the list holds a copy of the watchlist.
        watchlists.add( wl.copy());
        id++;
      }
    }
    return id;
  }

  @Override public Class<Watchlist> getElementClass()
  {
    return Watchlist.class;
  }

  @Override public String getElementName()
  {
    return null;
  }

  public void sort()
  {
    // The comparator is given this list itself.
    Collections.sort( this, new WatchlistComparator( this));
  }
}
