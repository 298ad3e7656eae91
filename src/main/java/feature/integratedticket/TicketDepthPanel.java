package feature.integratedticket;

import feature.integratedticket.config.IntegratedTicketConfig;

import jclient.Instrument2;
import jclient.QuoteItem;
import jclient.record.RecordSource;

import trader.common.MarketDepthPanel;

/**
 * The book data panel of an integrated ticket: the depth book of its contract, owned by the
 * ticket's configuration (active while it is), with the trades of the ticket's data source.
 */
class TicketDepthPanel extends MarketDepthPanel
{
   private static final long serialVersionUID = 1L;

   TicketDepthPanel(IntegratedTicketWindow window, IntegratedTicketConfig config, Instrument2 contract, RecordSource<?> dataSource)
   {
      super(config, contract, null, true, localTrades(dataSource), null);
      setName(window.getName() + ".depth");
   }

   /** The trades of the source: a source of quotes is one; any other gives none. */
   @SuppressWarnings("unchecked")
   private static RecordSource<QuoteItem> localTrades(RecordSource<?> source)
   {
      return (RecordSource<QuoteItem>) source;
   }
}
