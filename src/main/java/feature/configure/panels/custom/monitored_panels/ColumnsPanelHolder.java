package feature.configure.panels.custom.monitored_panels;

import feature.configure.ConfigException;
import feature.configure.data_holders.layout.LayoutConfigPanel;
import feature.configure.panels.generic.ConfigPanel;

/**
 * The configuration page that holds the columns page of one layout (SymbolRegistry.openLayoutPage).
 */
public class ColumnsPanelHolder extends ConfigPanel {

    private final LayoutConfigPanel columnsPanel;

    public ColumnsPanelHolder(LayoutConfigPanel columnsPanel) {
        super(columnsPanel);
        this.columnsPanel = columnsPanel;
    }

    public LayoutConfigPanel columnsPanel() {
        return columnsPanel;
    }

    /** Shows the column list of the name (LayoutConfigPanel's keys). */
    public void selectPanel(String name) {
        columnsPanel.select(name);
    }

    @Override
    protected void commitValue(boolean isApply) throws ConfigException {
        columnsPanel.apply();
    }

    @Override
    protected void loadValue() {
        columnsPanel.reload();
    }

    @Override
    public void onInit() {
        columnsPanel.reload();
    }

    @Override
    public void onDetach() {
        columnsPanel.unregister();
    }

    @Override
    protected void refreshUi() {
        columnsPanel.reload();
    }

    @Override
    public boolean supportsUi() {
        return true;
    }
}
