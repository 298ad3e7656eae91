/*
 * Size spinner model that restricts its choices to quantities the owning QuantitySpinner allows.
 * isValid checks a typed number directly. filterValues keeps only those suggestions from the
 * parent model whose parsed and rounded size passes the same check.
 */
package feature.cttscan;

import java.util.Iterator;
import java.util.List;

import jclient.OpenOrder;

import veldaren.spinner.SizeSpinnerModel;

import jutils.ArString;

class QuoteSpinnerModel
  extends SizeSpinnerModel
{
  QuoteSpinnerModel(QuantitySpinner qs, OpenOrder record, OrderDetailPanel leg) {
    super(record);
    this.owner = qs;
    this.model = leg;
  }
  
  final QuantitySpinner owner;
  final OrderDetailPanel model;
  @Override
  public boolean isValid(Number number)
  {
    return QuantitySpinner.isAllowedFor(this.owner, number.intValue());
  }
  
  @Override
  public List<String> filterValues(Number n)
  {
    int[] flags = BondTypeManager.BondType.flags();
    List values = super.filterValues(n);
    List allowed = new ArString();
    Iterator iterator = values.iterator();
    while (iterator.hasNext())
    {
      String str = (String)iterator.next();
      // If parsing or rounding throws, i stays Integer.MAX_VALUE. The entry is then judged by
      // isAllowedFor with that value, and the rest of the list is still filtered.
      int i = Integer.MAX_VALUE;
      try {
        i = QuantitySpinner.roundValueFor(this.owner, parseSize(str, false).doubleValue());
      }
      catch (Exception exception) {}
      boolean bool = QuantitySpinner.isAllowedFor(this.owner, i);
      if ((flags != null) && (bool))
        allowed.add(str);
      if (flags == null)
        break;
    }
    return allowed;
  }
}
