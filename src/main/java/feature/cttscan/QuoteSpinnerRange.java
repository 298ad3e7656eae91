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
  QuoteSpinnerRange(OrderDetailPanel paramLeg, OpenOrder paramOpenOrder, JComponent paramJComponent, QuoteFilters paramMessageSection) {
    super(paramOpenOrder, paramJComponent);
    this.model = paramLeg;
    this.section = paramMessageSection;
  }
  
  final OrderDetailPanel model;
  final QuoteFilters section;
  @Override
  protected ArString formatValues(double paramDouble, MarketRules paramMarketRules)
  {
    // A price that fails to parse becomes Double.MAX_VALUE and goes through the section's price
    // filter like any other. With flags() null, the loop stops on the first value without adding
    // it, so the result is empty.
    int[] arrayOfInt = BondTypeManager.BondType.flags();
    ArString localArString1 = getFormatter().formatRange(paramDouble, getMarketRules(), false);
    ArString localArString2 = new ArString();
    Iterator localIterator = localArString1.iterator();
    while (localIterator.hasNext())
    {
      String str = (String)localIterator.next();
      double d = Double.MAX_VALUE;
      try {
        d = parsePrice(str, false).doubleValue();
      }
      catch (Exception localException) {}
      boolean bool = this.section.getPriceFilter().accepts(d);
      if ((arrayOfInt != null) && (bool))
        localArString2.add(str);
      if (arrayOfInt == null)
        break;
    }
    return localArString2;
  }
}
