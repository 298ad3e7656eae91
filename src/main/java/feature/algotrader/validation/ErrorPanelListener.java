package feature.algotrader.validation;

import java.util.List;

/**
 * Shows the first warning of each validation in the error panel, which is hidden while the form
 * is valid.
 */
final class ErrorPanelListener implements ValidationHost.Listener {
    private final ErrorPanel panel;

    ErrorPanelListener(ErrorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onValidated(List<String> warnings) {
        String message = warnings.isEmpty() ? null : ErrorPanel.formatMessage(warnings.get(0));
        ErrorPanel.getMessageLabel(panel).setText(message);
        panel.setVisible(message != null);
    }
}
