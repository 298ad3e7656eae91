package scanner.sidecar.vehicle;

import feature.font.FontType;

import scanner.filter.ui.InfoPanel;

/**
 * Builds the small components that sidecars share.
 */
public final class VehicleComponents {

    private VehicleComponents() {
    }

    /** @return a see-through panel with the information text in the font size given */
    public static InfoPanel createInfoPanel(String text, FontType fontType) {
        InfoPanel panel = new InfoPanel(text, fontType);
        panel.setOpaque(false);
        return panel;
    }
}
