/*
 * Keeps watchlists in the user settings' global and TL lists and reports each insert, update and
 * delete to listeners as a DatabaseChange. save compares an incoming item with the stored entry of
 * the same id and storage: it returns on no change, updates the stored instance in place, or
 * otherwise inserts a copy under a new id. Lookups by id default to the global list; copyById and
 * findCopyByName return copies, while findById returns the stored instance. A private
 * FocusListener registered in the constructor is the one listener isOwnListener accepts.
 */
package feature.watchlist;

import feature.common.db.AbstractDatabase;
import feature.common.db.AbstractDatabase$ChangeStateType;
import feature.common.db.ChangeListener;
import feature.common.db.DatabaseChange;
import feature.messages.MessageKeys;

import java.awt.Component;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jcolumn.Layout;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.qx.QuoteMatrixPane;
import trader.qx.QuoteMatrixContent;
import trader.qx.QuoteMatrixContent$Type;
import trader.qx.WatchlistUsage;

public class WatchlistDatabase extends AbstractDatabase<ContentItem>
{
  /**
   * Created once per database and compared by identity in isOwnListener.
   */
  private final FocusListener listener = new FocusListener( null);

  private static ClientApp client()
  {
    return ClientApp.instance();
  }

  static ClientApp getClient()
  {
    return client();
  }

  //--- ChangeListener methods

  @Override public boolean isOwnListener( ChangeListener<ContentItem> aListener)
  {
    return aListener == listener;
  }

  //---

  public WatchlistDatabase() {
    addListener( listener);
  }

  // ------------------------------------- Operations ----------------------------------------------
  public static WatchlistList listOf( WatchlistDatabase$Storage coverage)
  {
    // TL and GLOBAL return the stored lists themselves, which save and delete change directly.
    // BOTH builds a new list, global entries first and then TL, so adding to it reaches neither
    // stored list.
    WatchlistList result = null;
    switch (coverage) {
    case TL:
      result = client().getUserSettings().getTlWatchlists();
      break;
    case GLOBAL:
      result = client().getUserSettings().getGlobalWatchlists();
      break;
    case BOTH:
      result = new WatchlistList( client().getUserSettings().getGlobalWatchlists());
      result.addAll( client().getUserSettings().getTlWatchlists());
      break;
    }
    return result;
  }

  public Watchlist copyById( int id)
  {
    return Watchlist.copyOf( findById( id));
  }

  public Watchlist findCopyByName( String name)
  {
    return Watchlist.copyOf( listOf( WatchlistDatabase$Storage.GLOBAL).findByName( name));
  }

  public String label( String name)
  {
    return new UniqueWatchlistName( this, name, 18).getText();
  }

  /**
   * Only the global list is searched, so a watchlist stored in the TL list is not found through
   * this overload.
   */
  @Override public Watchlist findById( Integer id)
  {
    return findById( id, WatchlistDatabase$Storage.GLOBAL);
  }

  public Watchlist findById( Integer id, WatchlistDatabase$Storage coverage)
  {
    return listOf( coverage).findById( id);
  }

  public void save( Watchlist item)
  {
    save( item, SaveOptions.DEFAULT);
  }

  /**
   * An item with a null id, or an id not found in the item's own storage, is inserted under a new id
   * and any given id is dropped.
   */
  public void save( Watchlist item, SaveOptions options)
  {
    boolean isUpdate = false;
    DatabaseChange<ContentItem> changeObject = null;
    // A null id goes straight to the insert path below.
    if (item.getId() != null) {
      // The lookup uses the storage named by the item's own content, so an entry with the same id
      // in the other list does not count as existing.
      Watchlist existing = findById( item.getId(), item.getQuoteMatrixContent().getStorage());
      if (existing != null) {
        WatchlistComparison comparison = new WatchlistComparison( existing.getQuoteMatrixContent(), item.getQuoteMatrixContent());
        if (comparison.isUnchanged())   // no need to store unchanged data back
          return;
        // The stored entry receives this duplicate instead of the caller's content object.
        QuoteMatrixContent savedQuoteContent = item.getQuoteMatrixContent().duplicate();   // SET BEFORE RENAME
        if (comparison.isNameChanged()) {
          // The layout follows a rename only when the options ask for it and the matrix type is
          // ORDINAL; otherwise the content keeps its old layout name.
          if (options.shouldRenameLayout() && QuoteMatrixContent$Type.ORDINAL == savedQuoteContent.getMatrixType()) {
            Layout oldLayout = client().getLayouts().findByName( existing.getQuoteMatrixContent().getLayoutName());
            Layout newLayout = client().getLayouts().findByName( item.getName());
            // A layout under the new name is created, as a copy of the old one, only when none
            // exists; the old layout is kept either way.
            if (newLayout == null) {
              Layout copy = oldLayout.copy();
              copy.setName( item.getName());
              client().getLayouts().add( copy);
            }
            // move Layout to item --> JUST UDAPTE THE LINK
            savedQuoteContent.setLayoutName( item.getName());
            // The comparison is rebuilt so the change object also reflects the new layout name.
            comparison = new WatchlistComparison( existing.getQuoteMatrixContent(), savedQuoteContent);
          }
          // update contents of this instance of Watchlist (contained inside Watchlist mgr)
          // even if the name changed in non-optional case
          existing.setQuoteMatrixContent( savedQuoteContent);
          isUpdate = true;
        }
        else {
          // update contents of this instance of Watchlist (contained inside Watchlist mgr)
          existing.setQuoteMatrixContent( savedQuoteContent);
          isUpdate = true;
        }
        // Listeners get the stored instance, now holding the duplicated content, together with the
        // comparison under the key "comparison".
        changeObject = new DatabaseChange<ContentItem>( AbstractDatabase$ChangeStateType.UPDATE, existing, options.getPayload());
        changeObject.put( "comparison", comparison);
      }
    }
    // Reached when the id is null or not found in the item's storage; any id the item had is
    // replaced.
    if (!isUpdate) {  // creation logic
      item.setId( nextId());
      // The content carries the same id as the watchlist; a missing layout name defaults to the
      // watchlist's name.
      item.getQuoteMatrixContent().setWatchlistId( item.getId());
      if (item.getQuoteMatrixContent().getLayoutName() == null)
        item.getQuoteMatrixContent().setLayoutName( item.getName());
      // The list stores a copy, so later edits to the caller's item do not reach the stored entry
      // until save runs again.
      Watchlist savedCopy = item.copy();
      listOf( item.getQuoteMatrixContent().getStorage()).add( savedCopy);
      changeObject = new DatabaseChange<ContentItem>( AbstractDatabase$ChangeStateType.INSERT, savedCopy, options.getPayload());
    }
    // When the watchlist feature is off, the stored list has still been changed, but no change is
    // fired.
    if (client().getFeatures().getWatchlistFeature().isEnabled())
      fireChange( changeObject);
  }

  public boolean delete( Watchlist itemToDelete, Object payload)
  {
    // The payload must be a Component or null; with null, deletion goes ahead without asking even
    // if panels use the watchlist.
    Component component = (Component) payload;
    List<?> userPanels = WatchlistUsage.findUsers( itemToDelete);
    if (!userPanels.isEmpty() && component != null) {
      // For example, three using panels choose TagType.PANELS and one chooses TagType.PANEL.
      TagDescription tags = userPanels.size() > 1 ? TagType.PANELS : TagType.PANEL;
      boolean deleteConfirmed = MessageKeys.deleteWatchlist.confirm( SwingUtilities.getWindowAncestor( component), itemToDelete.getName(), userPanels.size(), tags);
      if (!deleteConfirmed) return false;
    }
    // The stored instance found by id is removed, so the caller may pass a copy; the DELETE change
    // still carries the caller's object.
    listOf( itemToDelete.getQuoteMatrixContent().getStorage()).remove( findById( itemToDelete.getId(), itemToDelete.getQuoteMatrixContent().getStorage()));
    fireChange( new DatabaseChange<ContentItem>( AbstractDatabase$ChangeStateType.DELETE, itemToDelete, payload));
    return true;
  }

  public void delete( Watchlist item, QuoteMatrixPane video)
  {
    // Removal needs both the item's own deletable rule and the usage check not being cancelled;
    // otherwise nothing changes and nothing is fired.
    if (item.isDeletable() && !WatchlistUsage.isDeleteCancelled( item, video)) {
      listOf( item.getQuoteMatrixContent().getStorage()).remove( findById( item.getId(), item.getQuoteMatrixContent().getStorage()));
      fireChange( new DatabaseChange<ContentItem>( AbstractDatabase$ChangeStateType.DELETE, item, video), true);
    }
  }

  /**
   * Only global watchlists are checked, by exact match of the layout's name against each content's
   * layout name.
   */
  public boolean isLayoutUsed( Layout layout)
  {
    String name = layout.getName();
    for (Watchlist item: listOf( WatchlistDatabase$Storage.GLOBAL)) {
      boolean result = name.equals( item.getQuoteMatrixContent().getLayoutName());
      if (result)
        return true;
    }
    return false;
  }

  /**
   * Returns the first entry in the item's own storage that WatchlistComparison calls equivalent,
   * or null when there is none.
   */
  public static Watchlist findEquivalent( Watchlist item)
  {
    // compare to see if watchlists are same
    for (Watchlist current: listOf( item.getQuoteMatrixContent().getStorage())) {
      if (new WatchlistComparison( item.getQuoteMatrixContent(), current.getQuoteMatrixContent()).isEquivalent())
        return current;
    }
    return null;
  }
}
