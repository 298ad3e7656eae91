package feature.bot.ui.content;

import feature.bot.statemachine.commands.ListenerHub;
import feature.bot.ui.BotContent;

/**
 * Items that the user picks one of (the pages of a carousel): each is shown as its own tile, and
 * the hub is told which one got the input.
 */
public class ChoiceContent extends BotContent {
    private final ListenerHub listeners;

    public ChoiceContent(ListenerHub listeners) {
        this.listeners = listeners;
    }

    public ListenerHub getListeners() {
        return listeners;
    }

    @Override
    public boolean isEmpty() {
        return listeners.snapshot().isEmpty();
    }
}
