/*
 * Sets up attached profit-taker and stop-loss legs for a bracket. The constructor records which of
 * the two strategies were passed in. getLink looks up the stored default link keyed by the order
 * instrument's sec type, security type, symbol and exchange. apply writes both auto-attach flags
 * on the template, then fills in a default stop or order type only where an enabled leg still has
 * none.
 */
package trader.extendedentry.attached;

import java.util.List;

import jclient.Instrument2;

import pelbetec.AutoStop;

import jibtypes.AttachedOrderStrategy;
import jibtypes.OrderType;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import jutils.Log;

class BracketStrategy implements AttachedStrategy {
     private final boolean profitTaker;
     private final boolean stopLoss;

     /**
      * Each flag is fixed at construction from the varargs, so one instance always applies the
      * same pair of choices.
      */
     BracketStrategy(final AttachedOrderStrategy... strategies) {
          this.profitTaker = Log.contains(strategies,
              AttachedOrderStrategy.PROFIT_TAKER);
          this.stopLoss = Log.contains(strategies,
              AttachedOrderStrategy.STOP_LOSS);
     }

     @Override
     public OrderDefaultLink getLink(final OrderContext context) {
          final Instrument2 ec = context.getOrder().getInstrument();

          return AttachedOrderStore.getInstance().getUserSettings().getOrderDefaultLinks().findLinkByKey(
              ec.getSecType().toString(),
              ec.getSecurityType(),
              ec.getSymbol(), ec.getExchange());
     }

     @Override
     public void apply(final OrderContext context,
                               final OrderDefault template,
                               final List<NewsSection> extendedEntries) {
          // Both flags are written on every call, so a leg that was not requested is switched off
          // in the template.
          template.getAttachedOrderData().setAutoAttachProfitTaker(profitTaker);

          template.getAttachedOrderData().setAutoAttachStopLoss(stopLoss);

          // An auto-stop already chosen is kept; only NONE is replaced with a bracket stop.
          if (stopLoss && template.getAttachedOrderData().getAutoStop() == AutoStop.NONE) {
               template.getAttachedOrderData().setAutoStop(AutoStop.BRACKET_STOP);
          }

          // Likewise, an attached order type already chosen is kept, and a profit taker with type
          // NONE gets LIMIT.
          if (profitTaker && Log.areEqual(template.getAttachedOrderData().getOrderType(), OrderType.NONE.toCode())) {
               template.getAttachedOrderData().setOrderType(OrderType.LIMIT.toCode());
          }
     }
}
