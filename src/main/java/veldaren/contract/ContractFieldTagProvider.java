/*
 * Text context that returns a layout's field tags with each TICKER replaced by
 * CONTRACT_EDITOR_TICKER.
 */
package veldaren.contract;

import java.util.ArrayList;
import java.util.List;

import jclient.ContractFieldTag;

import jcolumn.TextContext;

import jfix.FieldLayout;

public class ContractFieldTagProvider implements TextContext {

  @Override public List<ContractFieldTag> getFieldTags(FieldLayout source) {
    List<ContractFieldTag> result = source.getFieldTags();
    List<ContractFieldTag> tags = result;

    for (int i = 0; i < result.size(); i++) {
      if (QuoteElementCombo.getSharedStrings() != null) {
        return result;
      }

      if (result.get(i) == ContractFieldTag.TICKER) {
        // copy the list on the first replacement
        if (tags == result) {
          tags = new ArrayList<ContractFieldTag>(result);
        }

        tags.set(i, ContractFieldTag.CONTRACT_EDITOR_TICKER);
      }
    }

    return tags;
  }
}
