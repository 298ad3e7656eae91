package trader.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The action at the root of a window's actions: it acts on the window's model and is enabled
 * while the window has one. Performing it refreshes it.
 */
public class RootAction extends AbstractAction {
    private Object m_model;

    public Object getModel() {
        return m_model;
    }

    public void setModel(Object model) {
        Object old = m_model;
        m_model = model;
        firePropertyChange("model", old, model);
        refresh();
    }

    /**
     * Enables the action while there is a model.
     */
    public void refresh() {
        setEnabled(m_model != null);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        refresh();
    }
}
