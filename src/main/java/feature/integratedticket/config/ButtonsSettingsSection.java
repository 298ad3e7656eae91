/*
 * Settings section for the ticket's buttons. It hands out one ButtonsSettingsPanel as its view,
 * loads the configuration into that panel when the view is applied and writes it back on save.
 */
package feature.integratedticket.config;

import javax.swing.JComponent;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.action.ActionException;
import trader.common.tag.TagType;
import trader.configuration.data.SettingsSection;

public class ButtonsSettingsSection extends SettingsSection {
    private ButtonsSettingsPanel          panel;
    private final IntegratedTicketConfig config;

    public ButtonsSettingsSection(IntegratedTicketConfig config) {
        super(TagType.BUTTONS, ApplicationMode.TRADING);
        this.config = config;
    }

    @Override
    public JComponent createView(IContentProvider contentProvider) {
        String[] tmpguard = IntegratedTicketConfig.getGuardStrings();

        // the panel is created once and reused
        if (tmpguard != null && panel == null) {
            // Built only while the config's guard strings are set; otherwise the field keeps its
            // current value.
            panel = new ButtonsSettingsPanel();
        }
        return panel;
    }

    @Override
    public void applyToView(JComponent component) {
        panel.load(config);
    }

    @Override
    public void saveFromView(JComponent component) throws ActionException {
        panel.save(config);
    }

    /**
     * Nothing to free, since the panel is kept for the next createView.
     */
    @Override
    public void releaseView(JComponent component) {
    }
}
