package feature.configure.panels.custom.monitored_panels;

/**
 * A configuration panel that edits a list of monitored panels (as the rapid entry's panels): its
 * model names the entry selected when the panel opens.
 */
public interface MonitoredPanelEditor {

    /** The entries the editor lists. */
    interface Model {
        Object getDefaultSelection();
    }

    Model getModel();

    void select(Object selection);
}
