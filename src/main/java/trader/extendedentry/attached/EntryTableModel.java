package trader.extendedentry.attached;

import javax.swing.table.AbstractTableModel;

import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.QuoteUpdate;

/**
 * The entry table of a ticket: one row for the instrument the ticket is on, with the bid, ask and
 * last of its quote as the quote updates bring them.
 */
class EntryTableModel extends AbstractTableModel {
     private static final String[] COLUMNS = { "Instrument", "Bid", "Ask", "Last" };

     private Instrument2 instrument;
     private OptionQuote quote;

     /** Shows the instrument, with no quote until one of its updates comes. */
     void setInstrument(final Instrument2 instrument) {
          this.instrument = instrument;
          this.quote = null;
          fireTableDataChanged();
     }

     /** Takes the quote of an update for the model's instrument and redraws the row. */
     static void applyUpdate(final EntryTableModel model, final QuoteUpdate update) {
          final OptionQuote quote = update.getQuote();
          if (model.instrument == null || quote == null || quote.instrument() == null
                    || quote.instrument().getConid() != model.instrument.getConid()) {
               return;
          }
          model.quote = quote;
          model.fireTableRowsUpdated(0, 0);
     }

     @Override
     public int getRowCount() {
          return instrument == null ? 0 : 1;
     }

     @Override
     public int getColumnCount() {
          return COLUMNS.length;
     }

     @Override
     public String getColumnName(final int column) {
          return COLUMNS[column];
     }

     @Override
     public Object getValueAt(final int row, final int column) {
          if (column == 0) {
               return instrument.getSymbol();
          }
          if (quote == null) {
               return null;
          }
          final double value = column == 1 ? quote.getBid() : column == 2 ? quote.getAsk() : quote.last();
          return OptionQuote.isValid(value) ? Double.valueOf(value) : null;
     }
}
