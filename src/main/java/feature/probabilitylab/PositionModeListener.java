/*
 * Implements ProbabilityModeCallback for the options panel. It maps the EXPIRY_MATCH mode to the
 * primary pane and box and treats every other mode as before-expiry on the secondary pane and box.
 * Each setter keeps the boxes and the panel's options in step and refreshes settings where needed.
 * The setters always end by updating the price model with the panel's filter, while isModeSelected
 * only reads the options. Most branches depend on whether ProbabilityLabTab.getCachedArgs()
 * returns null.
 */
package feature.probabilitylab;

import feature.probabilitylab.model.PriceModel;
import feature.probabilitylab.model.ProbabilityLabModel;

import javax.swing.JCheckBox;

class PositionModeListener implements ProbabilityModeCallback {
    final ProbabilityLabOptionsPanel controller;

    PositionModeListener(ProbabilityLabOptionsPanel controller) {
        this.controller = controller;
    }

    /**
     * Enables or disables a mode's pane and box. An enabled box shows the stored option; a
     * disabled box is unselected.
     */
    @Override
    public void setModeEnabled(ProbabilityLabModel.PositionViewMode mode, boolean enabled) {
        String[] cachedArgs = ProbabilityLabTab.getCachedArgs();
        if (cachedArgs == null && mode == ProbabilityLabModel.PositionViewMode.EXPIRY_MATCH) {
            ProbabilityLabOptionsPanel.primaryPaneOf(this.controller).setEnabled(enabled);
            ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).setEnabled(enabled);
            if (enabled) {
                ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).setSelected(ProbabilityLabOptionsPanel.contextOf(this.controller).getOptions().isExpiryMatch());
            } else {
                ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).setSelected(false);
            }
        } else {
            // With cached args the secondary pane and box keep their enabled state; only the
            // selection changes.
            if (cachedArgs == null) {
                ProbabilityLabOptionsPanel.secondaryPaneOf(this.controller).setEnabled(enabled);
                JCheckBox checkBox = ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller);
                checkBox.setEnabled(enabled);
            }
            if (enabled) {
                ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).setSelected(ProbabilityLabOptionsPanel.contextOf(this.controller).getOptions().isBeforeExpiry());
                // With cached args the box ends unselected even when the mode is enabled. The
                // stored option is set first and then overwritten.
                if (cachedArgs != null) {
                    ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).setSelected(false);
                }
            } else {
                ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).setSelected(false);
            }
        }
        // Only disabling BEFORE_EXPIRY refreshes settings here; EXPIRY_MATCH never does.
        if (!enabled && mode == ProbabilityLabModel.PositionViewMode.BEFORE_EXPIRY) {
            ProbabilityLabOptionsPanel.settingsOf(this.controller).refresh();
        }
        PriceModel priceModel = ProbabilityLabOptionsPanel.contextOf(this.controller).getModel().getPriceModel();
        // Runs on every call, so the prices follow the new mode state.
        priceModel.update(this.controller.getFilter());
    }

    @Override
    public boolean isModeSelected(ProbabilityLabModel.PositionViewMode mode) {
        if (mode == ProbabilityLabModel.PositionViewMode.EXPIRY_MATCH) {
            return ProbabilityLabOptionsPanel.contextOf(this.controller).getOptions().isExpiryMatch();
        }
        return ProbabilityLabOptionsPanel.contextOf(this.controller).getOptions().isBeforeExpiry();
    }

    @Override
    public void setModeSelected(ProbabilityLabModel.PositionViewMode mode, boolean selected) {
        String[] cachedArgs = ProbabilityLabTab.getCachedArgs();
        if (cachedArgs == null) {
            if (mode == ProbabilityLabModel.PositionViewMode.EXPIRY_MATCH) {
                // For a disabled primary box only settings refresh; the selection and option stay
                // as they were.
                if (!ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).isEnabled()) {
                    ProbabilityLabOptionsPanel.settingsOf(this.controller).refresh();
                } else {
                    ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).setSelected(selected);
                    ProbabilityLabOptionsPanel.contextOf(this.controller).getOptions().setExpiryMatch(selected);
                    if (!selected) {
                        ProbabilityLabOptionsPanel.settingsOf(this.controller).refresh();
                    } else {
                        ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).setSelected(false);
                        ProbabilityLabOptionsPanel.contextOf(this.controller).getOptions().setBeforeExpiry(false);
                        this.controller.getBeforeExpiryView(false).addListener(ProbabilityLabOptionsPanel.modelListenerOf(this.controller));
                        ProbabilityLabOptionsPanel.settingsOf(this.controller).refresh();
                    }
                }
            } else if (ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).isEnabled()) {
                ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).setSelected(selected);
                ProbabilityLabOptionsPanel.contextOf(this.controller).getOptions().setBeforeExpiry(selected);
                if (selected) {
                    ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).setSelected(false);
                    ProbabilityLabOptionsPanel.contextOf(this.controller).getOptions().setExpiryMatch(false);
                    this.controller.getExpiryView(false).addListener(ProbabilityLabOptionsPanel.modelListenerOf(this.controller));
                }
                ProbabilityLabOptionsPanel.settingsOf(this.controller).refresh();
            } else {
                ProbabilityLabOptionsPanel.settingsOf(this.controller).refresh();
            }
            // The source, when present, is checked to match the primary box.
            if (ProbabilityLabOptionsPanel.sourceOf(this.controller) != null) {
                ProbabilityLabOptionsPanel.sourceOf(this.controller).setChecked(ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).isSelected());
            }
        }
        PriceModel priceModel = ProbabilityLabOptionsPanel.contextOf(this.controller).getModel().getPriceModel();
        priceModel.update(this.controller.getFilter());
    }

    @Override
    public void setModeIndex(ProbabilityLabModel.PositionViewMode mode, int index) {
        String[] cachedArgs = ProbabilityLabTab.getCachedArgs();
        ProbabilityLabOptionsPanel.settingsOf(this.controller).refresh();
        if (cachedArgs == null && ProbabilityLabOptionsPanel.sourceOf(this.controller) != null) {
            ProbabilityLabOptionsPanel.sourceOf(this.controller).setChecked(ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).isSelected());
        }
        PriceModel priceModel = ProbabilityLabOptionsPanel.contextOf(this.controller).getModel().getPriceModel();
        priceModel.update(this.controller.getFilter());
    }
}
