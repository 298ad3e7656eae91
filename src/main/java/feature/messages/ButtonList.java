/*
 * Collects buttons in insertion order and exposes them by index through ButtonSource, so
 * ButtonListSupport can work over them once install is called.
 */
package feature.messages;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import veldaren.ButtonListSupport;
import veldaren.ButtonSource;

public class ButtonList
        implements ButtonSource {
    private final List<AbstractButton> buttons = new ArrayList<>();

    public void addButton(AbstractButton button) {
        this.buttons.add(button);
    }

    @Override
    public AbstractButton getButton(int index) {
        // Indexes follow addButton order; an index outside 0 to getButtonCount() - 1 makes the
        // list throw IndexOutOfBoundsException.
        return this.buttons.get(index);
    }

    @Override
    public int getButtonCount() {
        return this.buttons.size();
    }

    public void install() {
        ButtonListSupport.install(this);
    }
}
