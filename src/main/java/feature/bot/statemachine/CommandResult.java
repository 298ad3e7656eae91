package feature.bot.statemachine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The outcome of a command's operation: the messages that tell the user what was done.
 */
public class CommandResult {
    private final List<String> messages;

    public CommandResult(List<String> messages) {
        this.messages = Collections.unmodifiableList(new ArrayList<>(messages));
    }

    public List<String> getMessages() {
        return messages;
    }
}
