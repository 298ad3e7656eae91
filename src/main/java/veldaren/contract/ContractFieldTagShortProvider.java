/*
 * Field-tag provider that, without shared strings and when the combo's display type is SHORT,
 * gives automatically sized layouts the combo class's static contract field tags, with no TICKER
 * replacement. In every other case it falls through to the base provider.
 */
package veldaren.contract;

import java.util.List;

import jclient.ContractFieldTag;

import jfix.FieldLayout;

import veldaren.contract.ExchangeCurrencyDecoratorProvider.ComboDisplayType;

class ContractFieldTagShortProvider extends ContractFieldTagProvider {

  final QuoteElementCombo combo;

  ContractFieldTagShortProvider(QuoteElementCombo combo) {
    this.combo = combo;
  }

  @Override public List<ContractFieldTag> getFieldTags(FieldLayout source) {
    if (source.usesAutomaticSizing()) {
      if (QuoteElementCombo.getSharedStrings() == null) {
        if (QuoteElementCombo.getDisplayTypeOf(combo) == ComboDisplayType.SHORT) {
          return QuoteElementCombo.getContractFieldTags();
        }
      }
    }
    return super.getFieldTags(source);
  }
}
