package veldaren.newpage;

/**
 * The parameters of the configure action opened from the new page panel: the configuration of
 * the page being edited.
 */
class ChangeParameters {
    final NewPagePanel panel;

    ChangeParameters(NewPagePanel panel) {
        this.panel = panel;
    }

    IconStatusCell getPageConfig() {
        return NewPagePanel.getPageConfig(panel);
    }
}
