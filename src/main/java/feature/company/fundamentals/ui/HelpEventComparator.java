package feature.company.fundamentals.ui;

import java.util.Comparator;

import feature.mt.shared.history.HdsContractEvent;
import jutils.data.LabeledItem;

/**
 * Orders the labelled history events of one day for the help text: by the time of the event,
 * then by label.
 */
class HelpEventComparator implements Comparator<LabeledItem>
{
  @Override
  public int compare(LabeledItem a, LabeledItem b)
  {
    int ret = Long.compare(((HdsContractEvent) a.getItem()).getTime(), ((HdsContractEvent) b.getItem()).getTime());
    return (ret != 0) ? ret : a.getLabel().compareTo(b.getLabel());
  }
}
