/*
 * Button area of the ticket. Its inner ButtonPanel reports internal relayout property changes, and
 * this panel re-fires them from itself under the same name. Its visibility follows the
 * configuration's show-buttons flag. Each button list it builds gains a trailing button that hides
 * the whole area. A static guard array, filled by the static initializer when it is unset, is read
 * by TicketButtonsPanel and ButtonStateListener, which take different branches depending on
 * whether it is set.
 */
package feature.integratedticket.buttons;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.event.ChangeListener;

import jutils.Log;

import trader.action.TraderAction;
import trader.common.IconCatalog;
import trader.common.buttons.ButtonPanel;
import trader.common.buttons.ButtonsPanelBase;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

import feature.integratedticket.config.IntegratedTicketConfig;

public class RelayoutButtonsPanel extends ButtonsPanelBase implements PropertyChangeListener {
    public static final String INTERNAL_RELAYOUT = "internalRelayout";
    /**
     * Shared by every instance and by the other button classes; setGuard replaces it for all of
     * them at once.
     */
    private static int[]       guard;
    static {
        if (getGuard() == null) {
            setGuard(new int[4]);
        }
    }

    public RelayoutButtonsPanel(TraderConfig config, ButtonsMgr manager) {
        super(config, manager);
    }

    @Override
    protected ButtonPanel createButtonPanel(TraderConfig config, ButtonsMgr manager, int style, TagDescription sectionTag) {
        // With the guard set, style 1 stays 1 and any other style becomes 0; with no guard, every
        // panel gets style 1.
        ButtonPanel buttonPanel = new ButtonPanel(config, manager, (guard != null) ? (style == 1 ? 1 : 0) : 1, sectionTag);
        buttonPanel.setMinimumSize(new Dimension(10, 10));
        // Undone in dispose, which unregisters this panel from getButtonPanel().
        buttonPanel.addPropertyChangeListener(INTERNAL_RELAYOUT, this);
        if (Log.current() != null) {
            setGuard(new int[3]);
        }
        return buttonPanel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Re-fires the child's event from this panel with the same name and values;
        // firePropertyChange sends nothing when old and new values are equal and non-null.
        firePropertyChange(event.getPropertyName(), event.getOldValue(), event.getNewValue());
    }

    public void addChangeListener(ChangeListener listener) {
        getChangeSource().addChangeListener(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        getChangeSource().removeChangeListener(listener);
    }

    @Override
    public void dispose() {
        getButtonPanel().removePropertyChangeListener(INTERNAL_RELAYOUT, this);
        super.dispose();
    }

    @Override
    public void updateVisibility() {
        setVisible(((IntegratedTicketConfig) getConfig()).isShowButtons());
    }

    @Override
    protected Component[] createComponents(TagDescription tag) {
        int[] abc = guard;

        Component[] buttons  = super.createComponents(tag);
        int[] digit=abc;
        int len = buttons.length;
        // one extra button at the end hides the whole button area
        TraderAction viewAction = new HideButtonsAction(this, TagType.HIDE_BUTTONS, IconCatalog.HIDE);
        Component[] tmpComponents = new Component[len + 1];
        System.arraycopy(buttons, 0, tmpComponents, 0, len);
        tmpComponents[len] = viewAction.createButton();
        if (digit == null) {
			Log.configure(new Log[3]);
		}
        return tmpComponents;
    }

    static TraderConfig ownerConfig(RelayoutButtonsPanel panel) {
        return panel.getConfig();
    }

    static TraderConfig ownerConfigAlt(RelayoutButtonsPanel panel) {
        return panel.getConfig();
    }

	public static void setGuard(int[] guard) {
		RelayoutButtonsPanel.guard = guard;
	}

	public static int[] getGuard() {
		return guard;
	}
}
