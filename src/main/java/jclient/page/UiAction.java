package jclient.page;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ApplicationMode;

/**
 * An action of the user interface: a menu item, button or hotkey that a page action handler
 * performs.
 */
public interface UiAction extends ActionListener {

    /**
     * @return the application mode the action needs
     */
    ApplicationMode requiredMode();

    /**
     * Performs the action.
     *
     * @param evt the event causing it
     * @param hdl the handler of the page the event came from
     */
    void perform(ActionEvent evt, PageActionHandler hdl);

    /**
     * @return true if holding the key repeats the action
     */
    default boolean isAutoRepeat() {
        return false;
    }

    /**
     * @return the preferred size of the action's button, or null for the default size
     */
    default Dimension getPreferredSize() {
        return null;
    }

    /**
     * @return the feature that decides whether the action may run
     */
    default feature.selector.SelectionPolicy getSelectionPolicy() {
        return feature.selector.FeatureFlags.DEFAULT;
    }

    /**
     * @return the class identifying the action
     */
    default Class getActionClass() {
        return getClass();
    }
}
