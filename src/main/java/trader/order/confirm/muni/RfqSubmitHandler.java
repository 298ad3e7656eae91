/*
 * Configures RFQ submission for a comparable bonds panel. It uses the application's main frame as
 * the parent and skips confirmation. It takes the formatter and data type from the panel context's
 * mode.
 */
package trader.order.confirm.muni;

import javax.swing.JFrame;

import jclient.Instrument2;
import jclient.ExtendedContract;

import jfix.OrderFormatter;

import trader.action.rfq.RfqHandlerBase;
import trader.order.OrderSource;

final class RfqSubmitHandler extends RfqHandlerBase {

   final ComparableBondsPanel owner;

   private RfqSubmitHandler( final ComparableBondsPanel owner ) {
      super();
      this.owner = owner;
   }

   @Override
   public JFrame getParentFrame() {
      return getApplication().getMainFrame();
   }

   @Override
   public boolean isConfirmRequired() {
      return false;
   }

   @Override
   public OrderFormatter getFormatter() {
      return OrderFormatter.forMode( owner.getContext().getMode() );
   }

   @Override
   public OrderSource getOrderSource() {
      // Orders sent through this handler are tagged as coming from the comparable bonds view.
      return OrderSource.COMPARABLE_BONDS;
   }

   @Override
   public int getDataType() {
      return owner.getContext().getDataType();
   }

   @Override
   public void onSubmit( Instrument2 issue, ExtendedContract targetFirm, int quantity, boolean isFirmTarget ) {
      // The target firm, quantity and firm-target flag are ignored. The panel handles the RFQ
      // using only the issue.
      owner.handleRfq( issue );
   }
}
