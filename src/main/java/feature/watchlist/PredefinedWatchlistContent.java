/*
 * Swaps every PredefinedWatchlistContent found in the user's settings for a plain
 * QuoteMatrixContent built by WindowsSettings.xmlCopy. initialize walks the new window settings
 * first, then the global and TL watchlists, then each desktop tab's window configurations. Inside
 * a window, both its own content list and its blade tabs' contents are scanned. Each level returns
 * quietly on null, so missing settings, lists or tabs are skipped rather than failing.
 */
package feature.watchlist;

import java.util.Collection;

import jclient.ClientApp;

import belvalio.AbstractContent;
import belvalio.BladeTabsConfiguration;
import belvalio.ListOfContents;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;
import belvalio.desktoptab.DesktopTabConfiguration;
import belvalio.desktoptab.DesktopTabConfigurationList;

import veldaren.plaf.blade.BladeTabsHelper;

import trader.qx.QuoteMatrixContent;

@SuppressWarnings("serial")
public class PredefinedWatchlistContent extends QuoteMatrixContent
{
  private static ClientApp clientApp()
  {
    return ClientApp.getInstance();
  }

  /**
   * The early return on missing desktop tabs happens only after the window settings and both
   * watchlist lists have already been processed.
   */
  public static void initialize( WindowsSettings newSettings)
  {
    processSettings( newSettings);
    replaceWatchlistContents( clientApp().getUserSettings().getGlobalWatchlists());
    replaceWatchlistContents( clientApp().getUserSettings().getTlWatchlists());
    DesktopTabConfigurationList tabs = clientApp().getUserSettings().getDesktopTabs();
    if (tabs == null) return;
    for (DesktopTabConfiguration tab: tabs)
      processWindowConfigurations( tab.getWindowConfigurations());
  }

  /**
   * The target handed to xmlCopy is a new plain QuoteMatrixContent, not this subclass, so a
   * replaced entry no longer matches the instanceof checks below.
   */
  private static QuoteMatrixContent copyContent( PredefinedWatchlistContent content)
  {
    return WindowsSettings.xmlCopy( content, new QuoteMatrixContent());
  }

  private static void processSettings( WindowsSettings newSettings)
  {
    if (newSettings == null) return;
    processWindowConfigurations( newSettings.getAllConfigurations());
  }

  private static void processWindowConfigurations( Collection<WindowConfiguration> allConfigurations)
  {
    if (allConfigurations == null) return;
    for (WindowConfiguration config: allConfigurations) {
      replaceNestedContents( config.getContentList());
      // Blade tabs keep a content list apart from the window's own list, so both are replaced.
      BladeTabsConfiguration bladeTab = BladeTabsHelper.getBladeTabs( config);
      if (bladeTab != null) {
        replaceNestedContents( bladeTab.getContents());
      }
    }
  }

  private static void replaceNestedContents( ListOfContents contentList)
  {
    if (contentList == null) return;
    // Entries are replaced by index with set, which keeps the list's size and order; other content
    // types stay where they are.
    for (int i = 0; i<contentList.size(); i++) {
      AbstractContent content = contentList.get( i);
      if (content instanceof PredefinedWatchlistContent)
        contentList.set( i, copyContent( (PredefinedWatchlistContent) content));
    }
  }

  private static void replaceWatchlistContents( WatchlistList wl)
  {
    if (wl == null) return;
    // Only the content inside each Watchlist is swapped; the Watchlist objects and their ids are
    // kept.
    for (Watchlist item: wl) {
      if (item.getQuoteMatrixContent() instanceof PredefinedWatchlistContent)
        item.setQuoteMatrixContent( copyContent( (PredefinedWatchlistContent) item.getQuoteMatrixContent()));
    }
  }
}
