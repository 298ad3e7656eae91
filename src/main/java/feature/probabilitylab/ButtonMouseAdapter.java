/*
 * Turns a held mouse button into repeated steps on the owning ButtonRepeater. A press resets the
 * repeat count and starts its repeater, and a release stops it, stepping once by hand only when
 * the repeater never fired. Presses and releases on a disabled component do nothing beyond
 * stopping the repeater.
 */
package feature.probabilitylab;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ButtonMouseAdapter extends MouseAdapter {

    final ButtonRepeater owner7;

    ButtonMouseAdapter(ButtonRepeater owner) {
        this.owner7 = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (!ButtonRepeater.controlOf(owner7).getComponent().isEnabled()) {
            return;
        }
        ButtonRepeater.setRepeatCount(owner7, 0);
        ButtonRepeater.repeaterOf(owner7).start();
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // The repeater is stopped before the enabled check, so a control disabled mid-press still
        // stops repeating.
        ButtonRepeater.repeaterOf(owner7).stop();
        if (!ButtonRepeater.controlOf(owner7).getComponent().isEnabled()) {
            return;
        }
        // a press released before any repeat still counts as one step
        if (ButtonRepeater.repeatCountOf(owner7) == 0) {
            owner7.step(1);
        }
        ButtonRepeater.setRepeatCount(owner7, 0);
    }
}
