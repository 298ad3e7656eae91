package cybezo.settings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import trader.action.ToolbarAction;

/**
 * The toolbar actions that a chart offers, in the order they were added; a chart action finds
 * its toolbar action here by its id.
 */
public class ToolbarActions
{
    private final List<ToolbarAction> actions = new CopyOnWriteArrayList<>();

    public void addAction(ToolbarAction action)
    {
        actions.add(action);
    }

    /**
     * Returns null if no toolbar action matches the chart action
     */
    public ToolbarAction findAction(ChartAction chartAction)
    {
        for (ToolbarAction action : actions)
        {
            if (chartAction.matches(action))
                return action;
        }
        return null;
    }
}
