/*
 * Runs one nested BotStateMachine per carousel StateKey. start records the activity, and
 * startState gives each key a CarouselStateMachine whose output passes through a ForwardingState
 * into renderTo. That way each page's content is shown on the activity view and stored in the
 * carousel pager at the key's index. A key whose start throws CloneNotSupportedException gets an
 * error rendered at its index and is removed; if no keys remain, the owner is enqueued on the
 * activity. The static wrappers give the package access to the machines map and the state list.
 */
package feature.bot.statemachine.commands;

import feature.bot.BotConnection;
import feature.bot.BotMessage;
import feature.bot.BotMessageFactory;
import feature.bot.BotView;
import feature.bot.statemachine.Activity;
import feature.bot.statemachine.BotStateContext;
import feature.bot.statemachine.BotStateMachine;
import feature.bot.statemachine.states.CommandState;
import feature.bot.ui.BotContent;
import feature.bot.ui.content.GroupContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class StateRegistry
{
	private final List<StateKey> states;
	/**
	 * Machines keyed by StateKey identity, filled by startState.
	 */
	private final Map<StateKey, BotStateMachine> machines;
	private Activity stateMachine;
	final CarouselCommand owner;

	private BotStateMachine machineFor(StateKey key){
		StateKey stateKey = key;

		return machines.get(stateKey);
	}

	StateRegistry(CarouselCommand outer) {
		owner = outer;
		states = new ArrayList<>();
		machines = new HashMap<>();

		// Filled from the owner's items at construction; the removal of failed keys in start locks
		// on this list.
		states.addAll(CarouselCommand.getItems(outer));
	}

	// Starts every state; states that fail to start report the error and are dropped.
	private void start(Activity activity) {
		stateMachine = activity;

		List<StateKey> remaining = new ArrayList<>(states);
		int[] flags = BotCommand.flags();

		List<StateKey> failed = new ArrayList<>();
		// The command that is current when start runs is replayed as input into each new machine.
		BotCommand command = activity.getTracker().getCurrentCommand();

		for (StateKey state : remaining) {
			try {
				startState(command, state);
			} catch (CloneNotSupportedException error) {
				failed.add(state);
				// The error message goes through the same renderTo path as normal output, at the
				// failing key's index.
				BotContent msg = activity.getMessageFactory().buildMessage(BotMessage.forError(error, owner));
				renderTo(activity, StateKey.indexOf(state), msg);

				if (flags != null) {
					break;
				}

				continue;
			}

			if (flags != null) {
				return;
			}
		}

		if (flags == null) {
			if (failed.size() <= 0) {
				return;
			}
		}

		boolean empty;

		synchronized (states) {
			states.removeAll(failed);
			empty = states.isEmpty();
		}

		if (empty) {
			CarouselCommand.enqueue(owner, activity);
		}
	}

	private void startState(BotCommand commandx, StateKey key)
			throws CloneNotSupportedException
	{
		BotConnection connection = this.stateMachine.getMachine().getConnection();
		int[] flags = BotCommand.flags();
		BotView view = this.stateMachine.getView();
		BotMessageFactory messageFactory = this.stateMachine.getMessageFactory();
		ForwardingState forwarder = new ForwardingState(this.owner, view, content -> renderState(key, (BotContent) content));
		BotStateMachine machine = new CarouselStateMachine(this, connection, forwarder, messageFactory, key);

		// The machine is stored before its state is attached and run, so machineFor can already
		// find it while the command is processed.
		machines.put(key, machine);

		BotStateContext context = this.stateMachine.getTracker();

		// The initial state is attached to the activity's tracker and given the current command's
		// input. The machine is then switched to a CommandState for the key's own command.
		machine.getCurrentState().attach(context);

		if (flags != null) {
			return;
		}

		if (commandx != null) {
			machine.getCurrentState().process(this.stateMachine, commandx.getInput(), false);
		}

		machine.setCurrentState(new CommandState(StateKey.stateOf(key)));
	}

	private void renderTo(Activity activity, int index, BotContent content)
	{
		int[] flags = BotCommand.flags();
		// Empty content is dropped. Groups are flattened recursively, so a group holding A and a
		// group of B shows A and then B, each also stored in the pager at the same index.
		boolean empty = content.isEmpty();
		boolean group = empty;

		if (flags == null) {
			if (empty)
				return;

			group = content instanceof GroupContent;
		}

		if (!group) {
			activity.getView().show(content);
			// The content is shown first, then recorded in the pager at its page index.
			CarouselCommand.getPager(this.owner).update(index, content);
			return;
		}

		for (BotContent childContent : ((GroupContent) content).getChildren()) {
			renderTo(activity, index, childContent);

			if (flags != null) {
				break;
			}
		}
	}

	private void destroyAll() {
		// Destroys every machine but leaves them in the map.
		machines.values().forEach(machine -> machine.destroy());
	}

	private void renderState(StateKey key, BotContent content){
		renderTo(this.stateMachine, StateKey.indexOf(key), content);
	}

	static void start(StateRegistry registry, Activity activity) {
		registry.start(activity);
	}

	static BotStateMachine machineFor(StateRegistry registry, StateKey key) {
		return registry.machineFor(key);
	}

	static void destroyAll(StateRegistry registry) {
		registry.destroyAll();
	}

	static List statesOf(StateRegistry registry) {
		return registry.states;
	}

	static Activity stateMachineOf(StateRegistry registry) {
		return registry.stateMachine;
	}
}
