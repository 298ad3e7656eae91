package feature.bot.statemachine.commands;

import feature.bot.BotConnection;
import feature.bot.BotMessageFactory;
import feature.bot.statemachine.BotStateMachine;

/**
 * The state machine of one carousel candidate; what it shows goes to the candidate's page.
 */
class CarouselStateMachine extends BotStateMachine {
    private final StateRegistry registry;
    private final StateKey key;

    CarouselStateMachine(StateRegistry registry, BotConnection connection, ForwardingState view,
            BotMessageFactory messageFactory, StateKey key) {
        super(connection, view, messageFactory);
        this.registry = registry;
        this.key = key;
    }

    @Override
    public String toString() {
        return "Carousel item " + StateKey.indexOf(key) + " of " + registry.owner;
    }
}
