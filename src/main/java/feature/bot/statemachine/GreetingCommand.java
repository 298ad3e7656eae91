package feature.bot.statemachine;

import feature.bot.BotMessage;
import feature.bot.BotMessageFactory;
import feature.bot.nlp.FeatureToggles;
import feature.bot.statemachine.commands.BotCommand;
import feature.bot.ui.BotContent;

import java.util.Arrays;

import jutils.Log;

class GreetingCommand extends BotCommand {
    final BotStateMachine owner;

    GreetingCommand(BotStateMachine owner, FeatureToggles toggles) {
        super(toggles);
        this.owner = owner;
    }

    @Override
    protected void doExecute(Activity activity) {
        int[] flags = BotStateBase.getFlags();
        BotMessageFactory factory = activity.getMessageFactory();
        BotContent content = factory.createContent(BotMessage.of("How can I help you?"));
        if (flags == null) {
            if (Log.isDebugEnabled()) {
                content.renderContent(activity.buildView(Arrays.asList(new ActionInput[]{PredefinedInputs.PRESET_INPUT_4})));
            }

            activity.completeWithItem(factory.combine(factory.createContent(BotMessage.of("Ok. Type \"help\" at anytime if you need it or return to demo by typing \"demo\".")), content));
        }
    }
}
