package trader.extendedentry.attached;

import java.util.List;

import belvalio.OrderDefault;
import belvalio.OrderDefaultLink;

/**
 * How the attached orders of an order are set up: the order defaults link that applies to the
 * order's contract, and what the chosen attached order sections make of the order defaults.
 */
interface AttachedStrategy {

     OrderDefaultLink getLink(OrderContext context);

     void apply(OrderContext context, OrderDefault template, List<NewsSection> extendedEntries);
}
