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
        // 1 is ItemEvent.SELECTED, so deselection events are ignored; the item must be a String.
        if (actionevent.getStateChange() == 1)
            ChoicePanel.getModel(owner).select((String) actionevent.getItem());
    }
}
