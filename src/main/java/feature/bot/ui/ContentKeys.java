package feature.bot.ui;

import feature.bot.statemachine.ActionInput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The inputs that an item of the bot offers, in order, and the text shown above them.
 */
public class ContentKeys {
    private final List<ActionInput> values;
    private final String text;

    public ContentKeys(List<ActionInput> values, String text) {
        this.values = Collections.unmodifiableList(new ArrayList<>(values));
        this.text = text;
    }

    public List<ActionInput> getValues() {
        return values;
    }

    public String getText() {
        return text;
    }
}
