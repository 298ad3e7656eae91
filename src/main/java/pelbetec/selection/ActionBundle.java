package pelbetec.selection;

import java.util.ArrayList;
import java.util.List;

/**
 * A selection made of actions, as a window publishes it to its group: the actions taken, those of
 * the selection current in the window, and the list they were taken from. The actions that are
 * items (such as group actions) are its items.
 */
public class ActionBundle extends OrderSelection {

    private final SelectionAction[] m_actions;
    private final SelectionAction[] m_currentActions;

    public ActionBundle(SelectionAction[] actions, SelectionAction[] currentActions, SelectionAction[] list) {
        super(itemsOf(actions), Context.UNKNOWN, itemsOf(list));
        m_actions = actions == null ? new SelectionAction[0] : actions.clone();
        m_currentActions = currentActions == null ? new SelectionAction[0] : currentActions.clone();
    }

    private static SelectionItem[] itemsOf(SelectionAction[] actions) {
        List<SelectionItem> items = new ArrayList<SelectionItem>();
        if (actions != null) {
            for (SelectionAction action : actions) {
                if (action instanceof SelectionItem) {
                    items.add((SelectionItem) action);
                }
            }
        }
        return items.toArray(new SelectionItem[items.size()]);
    }

    public SelectionAction[] getActions() {
        return m_actions.clone();
    }

    public SelectionAction[] getCurrentActions() {
        return m_currentActions.clone();
    }
}
