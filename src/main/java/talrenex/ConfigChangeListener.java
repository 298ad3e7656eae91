package talrenex;

import trader.configuration.ConfigListener;

/**
 * A changed configuration may change how the columns render, so the table sets them up again.
 */
class ConfigChangeListener implements ConfigListener {
    final ExecTable table;

    ConfigChangeListener(final ExecTable table) {
        this.table = table;
    }

    @Override
    public void configChanged() {
        this.table.applyColumnRenderers();
    }
}
