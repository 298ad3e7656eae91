/*
 * Field-tag provider that starts from the base provider's tags and drops LISTING_EXCHANGE for
 * automatically sized layouts in SHORT display. The no-argument constructor uses LONG, which
 * leaves the base list as it is.
 */
package veldaren.contract;

import java.util.ArrayList;
import java.util.List;

import jclient.ContractFieldTag;

import jfix.FieldLayout;

import veldaren.contract.ExchangeCurrencyDecoratorProvider.ComboDisplayType;

class ContractFieldTagExchangeFilter extends ContractFieldTagProvider {

  private final ComboDisplayType displayType;

  public ContractFieldTagExchangeFilter() {
    this(ComboDisplayType.LONG);
  }

  public ContractFieldTagExchangeFilter(ComboDisplayType displayType) {
    this.displayType = displayType;
  }

  @Override public List<ContractFieldTag> getFieldTags(FieldLayout source) {
    List<ContractFieldTag> target = super.getFieldTags(source);
    List<ContractFieldTag> result = target;

    if (source.usesAutomaticSizing() && displayType == ComboDisplayType.SHORT) {
      if (QuoteElementCombo.getSharedStrings() != null) {
        return result;
      }

      // Removal copies into a new list sized one smaller, so the base provider's list is never
      // modified. For example, three tags with one LISTING_EXCHANGE become the other two, in the
      // same order.
      if (target.contains(ContractFieldTag.LISTING_EXCHANGE)) {
        List<ContractFieldTag> list = new ArrayList<ContractFieldTag>(target.size() - 1);

        for (ContractFieldTag tag : target) {
          if (tag != ContractFieldTag.LISTING_EXCHANGE) {
            list.add(tag);
          }
        }
        result = list;
      }
    }

    return result;
  }
}
