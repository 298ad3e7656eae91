/*
 * Presents a list of commands as a paged choice and, once one is picked, hands control to the
 * state machine built for it. The constructor wraps each command in a StateKey keyed by its
 * position, sizes the pager to the item count and registers an IndexListener on it.
 * setSelectedIndex stores the pick that handleInput later reads. prepare tears down the pager and
 * every state in the registry.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotException;
import feature.bot.BotMessage;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotStateMachine;
import feature.bot.statemachine.Completion;
import feature.bot.statemachine.UserInput;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class CarouselCommand extends BotCommand {

    /**
     * One entry per wrapped command, in constructor order; the list index equals the index stored
     * in each StateKey and is what selectedIndex refers to.
     */
    private final List<StateKey> items;

    private ListenerHub pager;

    private StateRegistry pageView;

    /**
     * Starts at 0, so the first item is used if setSelectedIndex was never called; an index
     * outside the item range makes items.get throw before the try block.
     */
    private int selectedIndex;

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    protected void doExecute(Activity act) {
        act.sendMessage(BotMessage
                .text("Hold on and I'll give you a few choices to pick from."));
        StateRegistry.start(pageView,act);
    }

    public CarouselCommand(List<BotCommand> command) {
        super(new CarouselModel(null));
        items = new ArrayList<>();
        for (int i = 0; i < command.size(); i++) {
            BotCommand botCommand = command.get(i);
            items.add(new StateKey(this, i, botCommand, null));
        }
        pager=new ListenerHub(items.size());
        pageView = new StateRegistry(this);
        pager.getListeners().update(new IndexListener(CarouselCommand.this));
    }

    @Override
    protected void enqueue(Activity act) {
        BotCommand currentCommand = act.getTracker().getCurrentCommand();
        if ( currentCommand != null){
            currentCommand.run(act);
        }
    }

    private void applySelection(Activity act) {
        act.completeWithItem(act.getMessageFactory().create(pager));
    }

    @Override
    public void handleInput(Activity act, UserInput i) throws BotException {
        StateKey selectedItem = items.get(selectedIndex);
        BotStateMachine rootSM = act.getMachine();
        try {
            BotStateMachine sub = StateRegistry.machineFor(pageView,selectedItem);
            // Order matters: the root machine takes over the sub-machine's state and executor
            // before the pager is closed and the activity completed, so the input replayed last is
            // handled by the chosen command's state rather than by this carousel.
            rootSM.setCurrentState(sub.getCurrentState());
            // hand the sub-machine's executor state over to the root machine
            rootSM.getExecutor().copyFrom(sub.getExecutor());
            pager.markDestroyed();
            act.complete(new Completion());
            rootSM.handleInput(i);
        }catch (Exception ex){
            throw BotException.of(ex);
        }
    }

    @Override
    public void prepare() {
        super.prepare();
        pager.destroy();
        StateRegistry.destroyAll(pageView);
    }

    @Override
    public String toString() {
        return "Carousel: " + items.stream()
                .map(CarouselCommand::describeItem)
                .collect(Collectors.joining(","));
    }

    private static String describeItem(StateKey k) {
        BotCommand botCommand = StateKey.stateOf(k);
        return botCommand.toString();
    }

    static int setSelectedIndex(CarouselCommand command, int selectedIndex) {
        command.selectedIndex = selectedIndex;
        return selectedIndex;
    }

    static List getItems(CarouselCommand command) {
        return command.items;
    }

    static void applySelectionFor(CarouselCommand command, Activity act) {
        command.applySelection(act);
    }

    static void enqueue(CarouselCommand command, Activity act) {
        command.enqueue(act);
    }

    static ListenerHub getPager(CarouselCommand command) {
        return command.pager;
    }
}
