/*
 * Price spinner model whose formatValues builds the formatted price range around the given value,
 * using the model's own market rules. It keeps only the strings whose parsed price the price
 * filter of the supplied QuoteFilters accepts.
 */
package feature.cttscan;

import java.util.Iterator;

import javax.swing.JComponent;

import jclient.OpenOrder;

import jmarketrules.MarketRules;

import veldaren.spinner.PriceSpinnerModel;

import jutils.ArString;

class QuoteSpinnerRange
  extends PriceSpinnerModel
{
  QuoteSpinnerRange(OrderDetailPanel detailPanel, OpenOrder openOrder, JComponent component, QuoteFilters filters) {
    super(openOrder, component);
    this.model = detailPanel;
    this.section = filters;
  }
  
  final OrderDetailPanel model;
  final QuoteFilters section;
  @Override
  protected ArString formatValues(double value, MarketRules marketRules)
  {
    int[] flags = BondTypeManager.BondType.flags();
    ArString values = getFormatter().formatRange(value, getMarketRules(), false);
    ArString allowed = new ArString();
    Iterator iterator = values.iterator();
    while (iterator.hasNext())
    {
      String str = (String)iterator.next();
      // A string that fails to parse is checked as Double.MAX_VALUE, so the price filter decides
      // on that value and the loop carries on.
      double d = Double.MAX_VALUE;
      try {
        d = parsePrice(str, false).doubleValue();
      }
      catch (Exception exception) {}
      boolean bool = this.section.getPriceFilter().accepts(d);
      if ((flags != null) && (bool))
        allowed.add(str);
      if (flags == null)
        break;
    }
    return allowed;
  }
}
