/*
 * Maps the getText() value of the ACCEPT and ACCEPT_AND_CONTINUE inputs to their alias inputs, so
 * the map starts with exactly these two entries.
 */
package feature.bot.statemachine.commands;

import feature.bot.statemachine.ActionInput;
import feature.bot.statemachine.PredefinedInputs;

import java.util.HashMap;

final class ButtonAliasMap extends HashMap<String, ActionInput> {
    ButtonAliasMap() {
        put(PredefinedInputs.ACCEPT.getText(), PredefinedInputs.ACCEPT_ALIAS);
        put(PredefinedInputs.ACCEPT_AND_CONTINUE.getText(), PredefinedInputs.ACCEPT_AND_CONTINUE_ALIAS);
    }
}
