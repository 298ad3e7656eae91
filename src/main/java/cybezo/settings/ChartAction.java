/*
 * Describes one chart toolbar action through fluent with* setters that return this, then builds a
 * ToolbarAction or a toolbar button from it. Only the integer key is serialized; readResolve swaps
 * a deserialized instance for the registry's action with that key, which supplies the transient
 * label, icons and mode. The required mode defaults to financial data and forTrading switches it
 * to trading. ignoreHidden stops createToolbarItem from producing a button.
 */
package cybezo.settings;

import jclient.ActionDescriptor;
import jclient.ApplicationMode;
import jclient.Registries;

import ji18n.Language;

import jtoolbar.ActionButtonBuilder;
import jtoolbar.ToolbarButtonBuilder;

import jutils.Log;

import mivalia.DontObfuscate;
import mivalia.IReadResolvable;

import trader.action.ActionItem;
import trader.action.ToolbarAction;
import trader.common.IconSource;
import trader.common.tag.TagDescription;

public class ChartAction
    implements IReadResolvable, DontObfuscate, ActionDescriptor
{

    public final int getKey()
    {
        return m_key;
    }

    @Override
	public final String getLabel()
    {
        return label;
    }

    @Override
	public final String getActionId()
    {
        return actionId;
    }

    public final IconSource getAction()
    {
        return action;
    }

    public final String getText()
    {
        // When a tooltip is set, it takes precedence over the label as display text.
        String txt = null;
        if(tooltip != null)
            txt = tooltip;
        else
            txt = label;
        return txt;
    }

    public final boolean isEnabled()
    {
        return enabled;
    }

    public boolean isToggle()
    {
        return false;
    }

    protected ChartAction()
    {
        checkRequired = true;
        mode = ApplicationMode.FINANCIAL_DATA;
    }

    public ChartAction(int key)
    {
        checkRequired = true;
        mode = ApplicationMode.FINANCIAL_DATA;
        m_key = key;
    }

    public ChartAction withLabelKey(TagDescription labelTag)
    {
        // Stores the tag's key, not its text; toString translates it when called.
        label = labelTag.getKey();
        return this;
    }

    public ChartAction withLabel(String labelText)
    {
        label = labelText;
        return this;
    }

    public ChartAction withTooltip(String tooltipText)
    {
        tooltip = tooltipText;
        return this;
    }

    public ChartAction withAction(IconSource actionIcon)
    {
        action = actionIcon;
        return this;
    }

    public ChartAction withDisabledIcon(IconSource disabledIcon)
    {
        this.disabledIcon = disabledIcon;
        return this;
    }

    public ChartAction withActionId(String actionName)
    {
        actionId = actionName;
        return this;
    }

    public ChartAction withEnabled(boolean value)
    {
        enabled = value;
        return this;
    }

    public ChartAction forTrading()
    {
        mode = ApplicationMode.TRADING;
        return this;
    }

    public ChartAction ignoreHidden()
    {
        checkRequired = false;
        return this;
    }

    @Override
	public final ApplicationMode requiredMode()
    {
        return mode;
    }

    public boolean hasAction()
    {
        // True only when there is an icon and ignoreHidden has not cleared the check; otherwise
        // createToolbarItem returns null.
        return checkRequired && action != null;
    }

    @Override
    public String toString()
    {
        return Log.isNotEmpty(label) ? Language.get(label) : "";
    }

    public ToolbarAction createAction(Object target)
    {
        // Without an action id no ToolbarAction is made. Without an icon, the action gets no icon
        // or tooltip text, only its label and id.
        if(actionId != null)
            if(action != null)
                return new ToolbarAction(target, label, action, actionId, getText(), null, false);
            else
                return new ToolbarAction(target, label, null, actionId, null, null, false);
        else
            return null;
    }

    /**
     * Returns null if the action can't be found
     */
    public ToolbarButtonBuilder createToolbarItem(ToolbarActions positionModel)
    {
        ToolbarButtonBuilder b = null;
        if(hasAction())
        {
        	ToolbarAction action = positionModel.findAction(this);
            // A failed lookup leaves b null, which is the documented not-found result.
            if(action != null)
                b = toToolbarItem(action);
        }

        return b;
    }

    public ToolbarButtonBuilder toToolbarItem(ActionItem action)
    {
        ActionButtonBuilder b = new ActionButtonBuilder(action);
        applyDisabledIcon(b);
        return b;
    }

    public boolean matches(ToolbarAction action)
    {
        // A null action id never matches, and a match requires exact string equality with the
        // action's name.
        return actionId != null && actionId.equals(action.getName());
    }

    @Override
    public Object readResolve()
    {
        // Every field except m_key is transient and would come back at its default, so the
        // registry instance for the key is returned instead.
        return Registries.CHART_ACTIONS.byKey(m_key);
    }

    private void applyDisabledIcon(ToolbarButtonBuilder b)
    {
        if(disabledIcon != null)
        {
            // The primary button takes the disabled icon; the secondary button gets it only when
            // there is no primary.
            if(b.getPrimaryButton() != null)
                b.getPrimaryButton().setDisabledIcon(disabledIcon.getIcon());
            else if(b.getSecondaryButton() != null)
                b.getSecondaryButton().setDisabledIcon(disabledIcon.getIcon());
        }
    }

    private static final long serialVersionUID = 1L;
    private int m_key;
    private transient String actionId;
    private transient String label;
    private transient IconSource action;
    private transient String tooltip;
    /**
     * No constructor sets this field, so isEnabled returns false until withEnabled(true) is
     * called.
     */
    private transient boolean enabled;
    private transient boolean checkRequired;
    private transient IconSource disabledIcon;
    private transient ApplicationMode mode;
}
