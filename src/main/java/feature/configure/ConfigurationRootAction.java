/*
 * Root action that, when flagA is nonzero, skips refresh until a model is attached.
 */
package feature.configure;

import trader.common.RootAction;

class ConfigurationRootAction extends RootAction {
    private ConfigurationRootAction() {
    }

    @Override
    public void refresh() {
        int s = ConfigurationRegistry.flagA();
        if (s == 0 || this.getModel() != null) {
            super.refresh();
        }
    }

    /**
     * The FontChangeRefresher argument is not stored; this constructor only delegates to the
     * no-argument one.
     */
    ConfigurationRootAction(FontChangeRefresher msg) {
        this();
    }
}
