package feature.bot.statemachine.commands;

import feature.bot.BotMessageFactory;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotStateMachine;

/**
 * A PnL command of the bot: the state machine it runs in (reset when the command fails) and the
 * activity its messages and prompts go to.
 */
class PnlCommand {
    final BotStateMachine parent;
    final Activity activity;

    PnlCommand(BotStateMachine parent, Activity activity) {
        this.parent = parent;
        this.activity = activity;
    }

    static Activity machineOf(PnlCommand command) {
        return command.activity;
    }

    static BotMessageFactory messagesOf(PnlCommand command) {
        return command.activity.getMessageFactory();
    }
}
