package jalrorio;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

/**
 * Resolves multi-leg definitions as SingleLegProcessor resolves single legs, with the legs that
 * share a leg key taken as one combo: a combo of which a leg found no details is one error, and
 * none of its legs is shown.
 */
public class MultiLegProcessor extends SingleLegProcessor {

  public MultiLegProcessor(DefinitionList definitions, ComboCallback callback) {
    super(definitions, callback);
  }

  @Override
  protected DefinitionList collect(DefinitionList asked, DefinitionList answered, List<BatchDefinition> unanswered, List<Flags> errors) {
    Set<String> failed = new HashSet<String>();
    for (BatchDefinition leg : unanswered) {
      String key = leg.getLegKey();
      // one error a combo: its first leg that found nothing stands for it
      if (key == null || failed.add(key)) {
        errors.add(new Flags(leg.getSource(), leg));
      }
    }
    DefinitionList result = new DefinitionList();
    for (BatchDefinition leg : asked) {
      if (leg.getLegKey() != null && failed.contains(leg.getLegKey())) {
        continue;
      }
      for (BatchDefinition definition : answered) {
        if (definition.getConid() == leg.getConid() || leg.getConid() == 0 && sameContract(leg, definition)) {
          definition.setLegKey(leg.getLegKey());
          result.add(definition);
        }
      }
    }
    return result;
  }

  private static boolean sameContract(BatchDefinition leg, BatchDefinition definition) {
    return leg.getSymbol() != null && leg.getSymbol().equals(definition.getSymbol()) && leg.getSecType() == definition.getSecType();
  }
}
