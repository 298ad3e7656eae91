package feature.bot.statemachine.commands;

import feature.bot.BotConnection;
import feature.bot.BotMessageFactory;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotStateAdapter;
import feature.bot.statemachine.BotStateMachine;
import feature.bot.statemachine.UserInput;
import feature.bot.statemachine.states.CommandState;

/**
 * The state machine of one carousel candidate; what it shows goes to the candidate's page. It waits
 * until the carousel hands it its candidate's state, and then runs the candidate; once every
 * candidate has answered, the carousel shows its pages.
 */
class CarouselStateMachine extends BotStateMachine {
    private final StateRegistry registry;
    private final StateKey key;
    private boolean started;
    private boolean answered;

    CarouselStateMachine(StateRegistry registry, BotConnection connection, ForwardingState view,
            BotMessageFactory messageFactory, StateKey key) {
        super(connection, view, messageFactory);
        this.registry = registry;
        this.key = key;
        super.setCurrentState(new BotStateAdapter() {
            @Override
            public void handleDefault(Activity activity) {
            }

            @Override
            public void handleInput(Activity activity, UserInput input) {
            }
        });
    }

    /** The candidate's state, handed in first, is entered: the candidate runs. */
    @Override
    public void setCurrentState(BotStateAdapter state) {
        if (!started && state instanceof CommandState) {
            started = true;
            transitionTo(state);
        } else {
            super.setCurrentState(state);
        }
    }

    /** The candidate's first answer is in: when all are, the carousel shows its pages. */
    @Override
    protected void onActivityChanged(Activity session) {
        if (answered) {
            return;
        }
        answered = true;
        for (Object each : StateRegistry.statesOf(registry)) {
            BotStateMachine machine = StateRegistry.machineFor(registry, (StateKey) each);
            if (!(machine instanceof CarouselStateMachine) || !((CarouselStateMachine) machine).answered) {
                return;
            }
        }
        CarouselCommand.applySelectionFor(registry.owner, StateRegistry.stateMachineOf(registry));
    }

    @Override
    public String toString() {
        return "Carousel item " + StateKey.indexOf(key) + " of " + registry.owner;
    }
}
