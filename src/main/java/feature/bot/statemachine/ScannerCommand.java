package feature.bot.statemachine;

import feature.bot.BotViewActionId;
import feature.bot.nlp.FeatureToggles;
import feature.bot.statemachine.commands.BotCommand;

/**
 * Opens the market scanner, as the demo's scanner action asks.
 */
public class ScannerCommand extends BotCommand {
    private final BotStateMachine machine;

    public ScannerCommand(BotStateMachine machine, FeatureToggles parameters) {
        super(parameters);
        this.machine = machine;
    }

    @Override
    protected void doExecute(Activity activity) {
        activity.completeWithAction(BotViewActionId.OPEN_MOSAIC_MARKET_SCANNER);
    }

    @Override
    public String toString() {
        return "Scanner command of " + machine.getMode();
    }
}
