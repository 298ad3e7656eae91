package belvalio;

import feature.rss.RssFlags;
import feature.rss.tabable.ResponseText;
import feature.rss.tabable.NewsTabInstruments;

import java.awt.Dimension;
import java.awt.Window;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import jclient.ContractValidator;
import jclient.Instrument2;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import feature.rss.newswire.NewsContractsSupplier;
import feature.rss.newswire.NewswireLoader;
import feature.rss.newswire.SourceCapability;

import pelbetec.selection.SelectionFilter;

import trader.common.FilterCallback;
import trader.common.data.ContentValue;
import trader.tab.TabEvent;
import trader.tab.Tabable;
import trader.tab.TabPlacement;
import trader.tab.TabWindowHost;

/**
 * Tab content for a news page that shows the news of a set of instruments.
 */
public class NewsPageContent extends AbstractContent
{
   /**
    * Positions pair with isCustomizable: the page has content to restore only when it holds at
    * least one pair.
    */
   private static final int SHIFT = 20;
   /**
    * Instruments whose news the page shows.
    */
   private ArConidExchangePair m_pairs;

   /**
    * A news page always stays where it was placed.
    */
   @Override
   public boolean isMovable()
   {
      return false;
   }

   /**
    * Bean constructor.
    */
   public NewsPageContent()
   {
      /* deliberately empty, bean hook */
   }

   /**
    * Constructor.
    */
   public NewsPageContent(final ArConidExchangePair pairs)
   {
      m_pairs = pairs;
   }

   /**
    * Looks up the instruments and opens their news in the given tab frame.
    */
   @Override
   public void restoreTabState(final int fragmentCount, final TabEvent tabFrame)
   {
      // Restores nothing while the page has no pairs, so an empty page stays customizable and is
      // not marked loaded.
      for (int[] flags = AbstractContent.dusk();; flags = AbstractContent.dusk())
      {
         if (!isCustomizable())
         {
            // The frame size is captured now because the contract lookup answers later, and the
            // news opens at this size.
            final Dimension size = tabFrame.getSize();
            if (flags == null)
            {
               FilterCallback.lookupContracts(m_pairs, false, new ContentValue()
               {
                  @Override
                  public void onResolved(final Instrument2[] instruments)
                  {
                     AbstractContent.getClient().runLater(new Runnable()
                     {
                        @Override
                        @SuppressWarnings("synthetic-access")
                        public void run()
                        {
                           // Runs on the client's later queue. The HashSet drops duplicate
                           // instruments and does not keep their order.
                           NewswireLoader.open(new HashSet<Instrument2>(Arrays.asList(instruments)), NewsContractsSupplier.Mode.MULTI,
                                 0, size, TabPlacement.DEFAULT, SelectionFilter.DEFAULT,
                                 SourceCapability.NEWS_ONLY, tabFrame, false);
                        }
                     });
                  }
               });
               // With RSS enabled the page is not marked loaded here. Otherwise it is marked
               // loaded as soon as the lookup is requested, before any news opens.
               if (RssFlags.isEnabled())
                  return;
            }
            setLoaded(true);
         }
         break;
      }
   }

   /**
    * Takes the instrument pairs from the given tabable.
    */
   @Override
   public void restoreState(final Tabable tabable)
   {
      // Precondition: the tabable must be a NewsTabInstruments, otherwise the cast throws ClassCastException.
      final NewsTabInstruments trade = (NewsTabInstruments) tabable;
      m_pairs = trade.getPairs();
   }

   /**
    * Maps the instruments into ConidExchangePairs on any exchange, in iteration order.
    *
    * @param instruments count determines array size, order determines pair order
    * @return {@link ArConidExchangePair}, in order of insertion
    */
   public static ArConidExchangePair buildExchangePairs(final Collection<ContractValidator> instruments)
   {
      for (int[] flags = AbstractContent.dusk();; flags = AbstractContent.dusk())
      {
         // The array is sized up front, so three instruments give three pairs in iteration order,
         // each on "ANYEXCH". An empty collection gives an empty array.
         ArConidExchangePair pairs = new ArConidExchangePair(instruments.size());
         for (final ContractValidator instrument : instruments)
         {
            if (flags != null)
            {
               break;
            }
            pairs.add(new ConidExchangePair(instrument.getConid(), "ANYEXCH"));
         }
         return pairs;
      }
   }

   /**
    * Clears the instrument pairs.
    */
   @Override
   public void initContent()
   {
      m_pairs = null;
   }

   /**
    * @return (boolean) true if no instrument pairs are set.
    */
   @Override
   public boolean isCustomizable()
   {
      for (int[] flags = AbstractContent.dusk();; flags = AbstractContent.dusk())
      {
         // True when the pairs are null or empty, so both a cleared page and a page built from no
         // instruments count as customizable.
         ArConidExchangePair pairs = m_pairs;
         if (flags == null)
         {
            if (pairs == null)
               return (1 & 1) != 0;
            pairs = m_pairs;
         }
         int size = pairs.size();
         if (flags != null)
            return (size & 1) != 0;
         if (size == 0)
            return (1 & 1) != 0;
         return false;
      }
   } // isCustomizable

   @Override
   public String toString()
   {
      return "NewsPageContent: m_pairs [" + m_pairs + "] " + super.toString();
   }

   @Override
   public ContentCopySettings getCopySettings()
   {
      final Window window = getAppSettings().findWindow(ResponseText.class, TabWindowHost.DEFAULT);
      // The second argument is true only when no ResponseText window is found on the default host.
      return ContentCopySettings.create(getClient().getCopyMode(), window == null);
   } // getCopySettings
}
