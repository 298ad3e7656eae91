package talrenex;

import belvalio.event.SettingListener;

class SettingChangeListener implements SettingListener
{
    final ExecTable table;

    SettingChangeListener(final ExecTable table) {
        this.table = table;
    }

    /**
     * Preferences decide how the columns render, so the renderers are set up again.
     */
    @Override
    public void onChanged() {
        this.table.applyColumnRenderers();
    }
}
