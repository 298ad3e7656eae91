package pelbetec;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ComboSelectionListener implements ItemListener {
    final ChoicePanel owner;

    ComboSelectionListener(ChoicePanel panel) {
        owner = panel;
    }


    @Override
    public void itemStateChanged(ItemEvent actionevent) {
        // Deselection events are ignored; the item must be a String.
        if (actionevent.getStateChange() == ItemEvent.SELECTED)
            ChoicePanel.getModel(owner).select((String) actionevent.getItem());
    }
}
