/*
 * Builds a standalone regular order dialog whose contract comes from an optional Contract child
 * element.
 */
package feature.tabs;

import belvalio.AbstractContent;

import mivalia.parser.XmlElement;

import trader.configuration.data.QuoteElement;
import trader.order.entry.OrderDialogContent;
import trader.order.entry.OrderDialogType;

/** Builds order dialog content for the optional <Contract> child element. */
class OrderDialogContentBuilder extends TabContentFactory {
  OrderDialogContentBuilder(final TabSupport systemTabBuilder) {
    super();
    host=systemTabBuilder;
  }

  @Override
  public ContentHolder<AbstractContent> createContent(final XmlElement requestContent, final ContentRequest request) {
    OrderDialogContent rv=new OrderDialogContent();
    rv.setType(OrderDialogType.REGULAR);
    XmlElement Contract=requestContent.findChild("Contract");
    // Without a Contract child, the dialog gets an empty placeholder quote (blank strings, 0), so
    // it never has a null contract.
    QuoteElement quoteElement=Contract==null? new QuoteElement("", "", 0, null):
      TabSupport.parseQuoteElement(Contract);
    rv.setContract(quoteElement);
    rv.setStandalone(true);
    return TabSupport.createHolder(rv);
  }
  final TabSupport host;
}
