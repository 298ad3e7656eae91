package veldaren;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

/**
 * Buttons of an options panel in the order they were added. update() gives them arrow-key
 * navigation among each other.
 */
public class ButtonList implements ButtonSource {

	private final List<AbstractButton> buttons = new ArrayList<AbstractButton>();

	/** Adds the button unless it is in the list already. */
	public void add(AbstractButton button) {
		if (!buttons.contains(button)) {
			buttons.add(button);
		}
	}

	public AbstractButton get(int index) {
		return buttons.get(index);
	}

	public int size() {
		return buttons.size();
	}

	@Override
	public AbstractButton getButton(int index) {
		return get(index);
	}

	@Override
	public int getButtonCount() {
		return size();
	}

	/** Installs the keyboard navigation on the buttons added so far. */
	public void update() {
		ButtonListSupport.install(this);
	}
}
