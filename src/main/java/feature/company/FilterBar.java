package feature.company;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jfix.FixTag;
import jfix.SecurityType;

import ji18n.Language;

/**
 * The filter bar of the company search window: "All" and a button for each security type of the
 * result tags. The listeners are told when another button is chosen.
 */
class FilterBar extends JPanel {

    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<ChangeListener>();
    private final List<SecurityType> types = new ArrayList<SecurityType>();
    private final List<JToggleButton> buttons = new ArrayList<JToggleButton>();
    private final ActionListener buttonListener = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            ChangeEvent event = new ChangeEvent(FilterBar.this);
            for (ChangeListener listener : listeners) {
                listener.stateChanged(event);
            }
        }
    };

    FilterBar() {
        super(new FlowLayout(FlowLayout.LEFT));
        setOpaque(false);
    }

    void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    /** Lists a button for each type of the tags, in their order; "All" is chosen. */
    void setTags(FixTag[] tags) {
        removeButtons();
        types.clear();
        for (FixTag tag : tags) {
            if (!types.contains(tag.getType())) {
                types.add(tag.getType());
            }
        }
        ButtonGroup group = new ButtonGroup();
        addButton(group, Language.get("All"));
        for (SecurityType type : types) {
            addButton(group, FixTag.describe(type));
        }
        buttons.get(0).setSelected(true);
        revalidate();
        repaint();
    }

    /** How many types there are to choose. */
    int getTagCount() {
        return types.size();
    }

    /** The filter of the chosen button. */
    TypeFilter getSelectedFilter() {
        for (int i = 1; i < buttons.size(); i++) {
            if (buttons.get(i).isSelected()) {
                return new TypeFilter(types.get(i - 1));
            }
        }
        return TypeFilter.ALL;
    }

    /** Drops the listeners and the buttons. */
    void release() {
        listeners.clear();
        removeButtons();
    }

    private void addButton(ButtonGroup group, String text) {
        JToggleButton button = new JToggleButton(text);
        button.addActionListener(buttonListener);
        group.add(button);
        buttons.add(button);
        add(button);
    }

    private void removeButtons() {
        for (JToggleButton button : buttons) {
            button.removeActionListener(buttonListener);
            remove(button);
        }
        buttons.clear();
    }
}
