package veldaren.newpage;

import java.util.function.Supplier;

/**
 * The parameters of the configure action opened from the new page panel: the configuration of
 * the page being edited.
 */
class LayoutNameSupplier implements Supplier<String> {
    final NewPagePanel panel;

    LayoutNameSupplier(NewPagePanel panel) {
        this.panel = panel;
    }

    PageConfig getPageConfig() {
        return NewPagePanel.getPageConfig(panel);
    }

    /** The name of the layout the page shows, or null for none. */
    @Override
    public String get() {
        return getPageConfig().getLayoutName();
    }
}
