package feature.mdbuttons;

import jclient.SymbolRequest;
import jclient.Instrument2;
import jclient.RowBase;

import trader.common.quote.QuoteTable;
import trader.common.quote.QuoteTableModel;

/**
 * Joins a contract to the quote table of a ticket: the table shows the contract as its one row,
 * with the market data of that row.
 */
public final class MarketDataHelper
{
   private MarketDataHelper()
   {
   }

   public static void link(Instrument2 contract, QuoteTable table)
   {
      QuoteTableModel model = table.quoteTableModel();
      for (RowBase row : model.rows())
      {
         model.removeRow(row);
      }
      model.appendRow(new SymbolRequest(contract));
      model.fireTableDataChanged();
   }
}
