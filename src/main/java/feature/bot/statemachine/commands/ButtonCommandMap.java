/*
 * Maps nine literal button labels to the predefined action inputs they trigger. Lookups are exact,
 * case-sensitive HashMap matches, so "ok" or "Accept " with a trailing space find nothing.
 */
package feature.bot.statemachine.commands;

import feature.bot.statemachine.ActionInput;
import feature.bot.statemachine.PredefinedInputs;

import java.util.HashMap;

final class ButtonCommandMap extends HashMap<String, ActionInput> {
    ButtonCommandMap() {
        put("OK", PredefinedInputs.OK);
        put("Yes", PredefinedInputs.YES);
        put("No", PredefinedInputs.NO);
        put("Accept", PredefinedInputs.ACCEPT);
        put("Accept and Continue", PredefinedInputs.ACCEPT_AND_CONTINUE);
        put("Decline", PredefinedInputs.DECLINE);
        put("Cancel", PredefinedInputs.CANCEL);
        put("Skip", PredefinedInputs.SKIP);
        put("Cancel Orders", PredefinedInputs.CANCEL_ORDERS);
    }
}
