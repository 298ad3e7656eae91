/*
 * Builds a map from each action input's text back to its button label, reading
 * ButtonInputs.commands().
 */
package feature.bot.statemachine.commands;

import feature.bot.statemachine.ActionInput;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class ReverseCommandMap extends HashMap<String, String> {
    ReverseCommandMap() {
        Iterator<Map.Entry<String, ActionInput>> iterator = ButtonInputs.commands().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ActionInput> entry = iterator.next();
            put(entry.getValue().getText(), entry.getKey());
            // When the input's text also has an alias, the alias's text maps to the same label, so
            // a reply matching either text resolves to one button.
            if (ButtonInputs.aliases().containsKey(entry.getValue().getText())) {
                put(ButtonInputs.aliases().get(entry.getValue().getText()).getText(), entry.getKey());
            }
        }
    }
}
