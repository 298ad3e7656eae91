/*
 * Gives the template a fixed OCA type chosen at construction. Its link lookup uses only the
 * product type, SecurityType.ANY and null symbol and exchange, with a root fallback, so the
 * order's own instrument plays no part.
 */
package trader.extendedentry.attached;

import java.util.List;

import jfix.OCAType;
import jfix.SecurityType;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

class OcaStrategy implements AttachedStrategy {
     private final SecurityType product;
     private final OCAType ocaType;

     OcaStrategy(final SecurityType product,
                              final OCAType ocaType) {
          this.product = product;
          this.ocaType = ocaType;
     }

     @Override
     public OrderDefaultLink getLink(final OrderContext context) {
          return AttachedOrderStore.getInstance().getUserSettings().getOrderDefaultLinks().findLinkOrRoot(product.toString(),
              SecurityType.ANY, null, null, false);
     }

     @Override
     public void apply(final OrderContext context,
                               final OrderDefault template,
                               final List<NewsSection> extendedEntries) {
          // Only the OCA type is changed, and the template's attached-order data is left as it
          // was.
          template.setOcaType(ocaType);
     }
}
