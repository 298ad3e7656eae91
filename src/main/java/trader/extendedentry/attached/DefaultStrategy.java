/*
 * Finds the order default link for the order's instrument, allowing a root link as a fallback, and
 * prepares the template from the extended-entry sections. apply clears the attached order type and
 * auto stop unless at least one section is selected. It then hands the sections to
 * ComplianceRule.applyAll, which can copy values from each section's order into the template.
 */
package trader.extendedentry.attached;

import java.util.List;

import jclient.Instrument2;

import pelbetec.AutoStop;

import jibtypes.OrderType;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

import twslaunch.jutils.CollectionHelper;

class DefaultStrategy implements AttachedStrategy {
     @Override
     public OrderDefaultLink getLink(final OrderContext context) {
          final Instrument2 ec = context.getOrder().getInstrument();

          return AttachedOrderStore.getInstance().getUserSettings().getOrderDefaultLinks().
              findLinkOrRoot(ec.getSecType().toString(),
              ec.getSecurityType(),
              ec.getSymbol(),
              ec.getExchange(), false);
     }

     @Override
     public void apply(final OrderContext context,
                               final OrderDefault template,
                               final List<NewsSection> extendedEntries) {
          // Starts true, so an empty list, or a list with no selected section, clears the attached
          // type and stop; the first selected section ends the scan.
          boolean resetAttached = true;

          if (CollectionHelper.isEmpty(extendedEntries)) {
               resetAttached = true;
          } else {
               for (final NewsSection section : extendedEntries) {
                    if (section.isSelected()) {
                         resetAttached = false;
                         break;
                    }
               }
          }

          if (resetAttached) {
               template.getAttachedOrderData().setOrderType(OrderType.NONE.toCode());
               template.getAttachedOrderData().setAutoStop(AutoStop.NONE);
          }

          // Rules run even after a reset, so a complying section can set the order type or stop
          // again.
          ComplianceRule.applyAll(context.getOrder(), extendedEntries, template);
     }
}
