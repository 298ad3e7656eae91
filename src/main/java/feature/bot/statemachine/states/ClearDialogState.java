package feature.bot.statemachine.states;

import feature.bot.statemachine.ActionInput;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotStateAdapter;
import feature.bot.statemachine.PredefinedInputs;
import feature.bot.ui.BotContent;

import java.util.Arrays;

import jutils.Log;

public class ClearDialogState extends BotStateAdapter {

    @Override
    public void handleDefault(Activity activity) {
        
        BotContent resp = activity.getMessageFactory().createEmptyContent();
        resp.renderContent(activity.buildView(Arrays.asList(new ActionInput[] { PredefinedInputs.WELCOME, PredefinedInputs.DEMO_ONE })));
        String key = DialogState.getKey();
        activity.completeWithItem(resp);
        if (key == null) {
            Log.register(new Log[1]);
        }
    }
}
