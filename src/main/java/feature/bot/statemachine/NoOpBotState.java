package feature.bot.statemachine;

import feature.bot.statemachine.commands.BotCommand;

import java.util.List;

final class NoOpBotState extends BotMode {
    NoOpBotState() {
        super();
    }

    @Override
    public void handleCommands(Activity activity, List<BotCommand> commands) {
    }

    @Override
    public boolean isTerminal() {
        return true;
    }
}
