package feature.bot.nlp;

import feature.bot.statemachine.commands.BotCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The commands that the language server found in a sentence, in the order it gave them.
 */
public class NlpResult {
    private final List<BotCommand> commands;

    public NlpResult(List<BotCommand> commands) {
        this.commands = Collections.unmodifiableList(new ArrayList<>(commands));
    }

    public List<BotCommand> getCommands() {
        return commands;
    }

    @Override
    public String toString() {
        return "NlpResult: " + commands;
    }
}
