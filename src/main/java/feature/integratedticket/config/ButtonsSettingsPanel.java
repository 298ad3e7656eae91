package feature.integratedticket.config;

/**
 * The check boxes of the ticket's button rows: all buttons, the left and right button panels, and
 * the new and reset buttons.
 */
public class ButtonsSettingsPanel extends FlagsPanel {
    private static final long serialVersionUID = 1L;

    public ButtonsSettingsPanel() {
        addFlag("Show_Buttons", IntegratedTicketConfig::isShowButtons, IntegratedTicketConfig::setShowButtons);
        addFlag("Show_Left_Buttons", IntegratedTicketConfig::isShowLeftButtons, IntegratedTicketConfig::setShowLeftButtons);
        addFlag("Show_Right_Buttons", IntegratedTicketConfig::isShowRightButtons, IntegratedTicketConfig::setShowRightButtons);
        addFlag("Show_New_Reset_Buttons", IntegratedTicketConfig::isShowNewResetButtons, IntegratedTicketConfig::setShowNewResetButtons);
    }
}
