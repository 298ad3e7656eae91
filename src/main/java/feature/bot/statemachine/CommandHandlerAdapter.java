/*
 * Handler whose default handling executes a fixed FeatureRegistry command on the activity; the
 * BotManager owner is kept but not used here.
 */
package feature.bot.statemachine;

import feature.bot.statemachine.commands.FeatureRegistry;
import feature.bot.statemachine.states.handlers.BaseHandler;

class CommandHandlerAdapter extends BaseHandler {
    final FeatureRegistry command;
    final BotManager owner;

    CommandHandlerAdapter(BotManager owner, FeatureRegistry command) {
        super();
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void handleDefault(Activity activity) {
        activity.execute(this.command);
    }
}
