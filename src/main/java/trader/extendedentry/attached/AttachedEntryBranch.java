package trader.extendedentry.attached;

import javax.swing.SwingUtilities;

import elrelin.BatchDefinition;
import elrelin.CachedValue;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.InstrumentConverter;
import jclient.OpenOrder;
import jclient.Position;
import jclient.ResponseHandler;

import jtable.basic.BranchFlags;
import jtable.basic.TableColumns;

import jutils.Log;

import trader.common.data.InstrumentListener;

/**
 * The table of one attached order: its rows, the attached orders' model it belongs to (its
 * group), and the edits that the order columns hand it (a chosen contract, a typed symbol).
 */
public class AttachedEntryBranch extends BranchFlags<Position>
{
   private final OrderContext group;
   private final NewsSection section;

   public AttachedEntryBranch(TableColumns columns, OrderContext group, NewsSection section) {
      super(columns);
      this.group = group;
      this.section = section;
   }

   public OrderContext getGroup() {
      return group;
   }

   /** The section's order is put on the contract; its side, size, type, parent and limit stay. */
   public void setContract(Instrument2 contract) {
      OpenOrder order = section.getOrder();
      OpenOrder changed = new OpenOrder(order.getOrderId(), contract, order.getSide(), order.getQuantity(), order.getOrderType(), order.getParent());
      changed.setLimitPrice(order.getLimitPrice());
      section.setOrder(changed);
   }

   /** Asks the server for the symbol's definitions; each reaches the listener as an instrument, on the EDT. */
   public void lookupSymbol(String symbol, InstrumentListener listener) {
      ClientApp.getInstance().contractRequests().requestDetailsAs(symbol, "AttachedSymbol", new ResponseHandler() {
         @Override
         public void process(CachedValue value) {
            InstrumentConverter converter = new InstrumentConverter();
            for (BatchDefinition definition : value.getDefinitions()) {
               Instrument2 instrument = converter.toInstrument(definition);
               SwingUtilities.invokeLater(() -> listener.onQuote(instrument));
            }
         }

         @Override
         public void onError(String errorMessage) {
            Log.err("attached order symbol " + symbol + ": " + errorMessage);
         }

         @Override
         public void onCancel(String cancelledMessage) {
            Log.debug("attached order symbol " + symbol + " cancelled: " + cancelledMessage);
         }
      });
   }
}
