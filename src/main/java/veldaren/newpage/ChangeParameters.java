package veldaren.newpage;

import java.util.function.Supplier;

/**
 * The parameters of the configure action opened from the new page panel: the configuration of
 * the page being edited.
 */
class ChangeParameters implements Supplier<String> {
    final NewPagePanel panel;

    ChangeParameters(NewPagePanel panel) {
        this.panel = panel;
    }

    IconStatusCell getPageConfig() {
        return NewPagePanel.getPageConfig(panel);
    }

    /** The name of the layout the page shows, or null for none. */
    @Override
    public String get() {
        return getPageConfig().getLayoutName();
    }
}
