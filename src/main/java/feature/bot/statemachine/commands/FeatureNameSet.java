/*
 * Collects the text of every ActionInput in the feature registry's map into a set, so duplicate
 * texts appear only once.
 */
package feature.bot.statemachine.commands;

import feature.bot.statemachine.ActionInput;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class FeatureNameSet extends HashSet<String> {
   FeatureNameSet() {
      for (Map.Entry feature : (Set<Map.Entry>) FeatureRegistry.getFeatureMap().entrySet()) {
         this.add(((ActionInput) feature.getValue()).getText());
      }

   }
}
