package feature.company.fundamentals.ui;

import feature.description.DescriptionListener;
import feature.description.DescriptionPane;

/**
 * Lays the ownership card out again when its text changed.
 */
class DescriptionChangeListener implements DescriptionListener {

    private final OwnershipPanel panel;

    DescriptionChangeListener(OwnershipPanel panel) {
        this.panel = panel;
    }

    @Override
    public void descriptionChanged(DescriptionPane pane) {
        panel.revalidate();
        panel.repaint();
    }
}
