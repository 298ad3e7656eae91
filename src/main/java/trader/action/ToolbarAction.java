package trader.action;

import jtoolbar.SectionToolbarButton;
import trader.common.IconSource;

/**
 * An action of a toolbar that settings name by its id: it acts on a target, shows a label, an
 * icon and a tooltip.
 */
public class ToolbarAction extends TraderAction {

    private final Object target;
    private final String actionId;

    public ToolbarAction() {
        this(null, "", null, null, null, null, false);
    }

    public ToolbarAction(Object target, String label, IconSource icon) {
        this(target, label, icon, label, null, null, false);
    }

    /**
     * @param target    what the action acts on
     * @param label     the text shown
     * @param icon      the icon, or null
     * @param actionId  the id that settings name the action by
     * @param tooltip   the tooltip, or null
     * @param command   the action command, or null
     * @param toggle    whether its button keeps a pressed state
     */
    public ToolbarAction(Object target, String label, IconSource icon, String actionId, String tooltip,
            String command, boolean toggle) {
        super(label, icon);
        this.target = target;
        this.actionId = actionId;
        putValue(SHORT_DESCRIPTION, tooltip);
        putValue(ACTION_COMMAND_KEY, command);
        if (toggle) {
            putValue(SELECTED_KEY, Boolean.FALSE);
        }
    }

    public Object getTarget() {
        return target;
    }

    /** The id of this action. */
    @Override
    public String getName() {
        return actionId;
    }

    @Override
    public boolean isToggleable() {
        return getValue(SELECTED_KEY) != null;
    }

    /** The toolbar item of the action (see createToolbarComponent). */
    public SectionToolbarButton createToolbarItem() {
        return createToolbarComponent();
    }
}
