/*
 * Shows one chart status message in a label inside a text panel, with an optional details
 * component below it and a dismiss button at its east edge while a message is up. Borders,
 * background, font size and the details component come from the ChartMessageModel, with empty
 * borders as fallbacks. DismissErrorAction hides the label through showMessage and then puts the
 * old text back, which showMessage uses to keep that same message from returning.
 */
package veldaren.chart;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import cybezo.data.ColoredLabel;

import ji18n.Language;

import jutils.ChartLogWriter.DebugArea;
import jutils.ChartDebugLog;
import jutils.DataUtil;

import trader.action.ActionBase;
import trader.common.ComponentFactory;
import trader.common.ContractModel;

public class ChartMessagePanel extends JPanel {
  public ChartMessagePanel(final ChartMessageModel model) {
    this.model = model;

    messageLabel.setVisible(false);

    messageLabel.setBorder(model.getMessageBorder() == null ? BorderFactory.createEmptyBorder(0, 0, 1, 0) :
    model.getMessageBorder());
    messageLabel.setOpaque(true);
    textPanel.setBackground(this.model.getBackground());
    textPanel.setOpaque(true);
    textPanel.setBorder(model.getTextPanelBorder() == null ? BorderFactory.createEmptyBorder(0, 10, 0, 0)
    : model.getTextPanelBorder());
    textPanel.add(messageLabel, BorderLayout.CENTER);
    // Small-font mode derives the label font two points smaller than its current font.
    if (model.isSmallFont())
      messageLabel.setFont(ComponentFactory.deriveFont(messageLabel.getFont(), -2));

    dismissComponent.setOpaque(false);

    // The details component is optional; the field is final, so the null branch must still assign
    // it.
    if (model.getDetailsProvider() != null) {
      detailsComponent = model.getDetailsProvider().createComponent();
      detailsComponent.setBackground(this.model.getBackground());
      detailsComponent.setOpaque(true);
      detailsComponent.setBorder(model.getDetailsBorder() == null ? BorderFactory.createEmptyBorder(0, 0, 4, 0)
      : model.getDetailsBorder());
      textPanel.add(detailsComponent, BorderLayout.SOUTH);
    } else {
      detailsComponent = null;
    }

    setLayout(new BorderLayout());
    setOpaque(false);
    add(textPanel);
  }

  /**
   * A message is shown only when it is non-empty and the model's error-visible override is set;
   * otherwise a non-empty message is only logged and the view is left alone. Any empty message, or
   * the shared EMPTY instance, takes the hide path.
   */
  public void showMessage(final ColoredLabel message) {
    boolean hideMessage = ColoredLabel.isEmpty(message);
    boolean removeDismiss = false;
    // the empty message hides the label and always drops the dismiss button
    if (message == ColoredLabel.EMPTY) {
      hideMessage = true;
      removeDismiss = true;
    }

    if (!hideMessage) {
      ChartDebugLog.logToChart(DebugArea.CHARTS, Level.INFO, model.getLogName(), message);
    }

    if (hideMessage || model.isErrorVisibleOverride()) {
      if (!hideMessage) {
        // A hidden label that still holds the same text means this message was dismissed, so it
        // stays hidden.
        if (!messageLabel.isVisible() && DataUtil.equalsText(messageLabel.getText(), message.getText()))
          return;
        textPanel.add(dismissComponent, BorderLayout.EAST);
      } else {
        // A merely empty message keeps the current message while the details component is visible;
        // only the EMPTY instance forces the hide through.
        if (!removeDismiss && detailsComponent != null && detailsComponent.isVisible())
          return;
        textPanel.remove(dismissComponent);
      }
      messageLabel.setText(message.getText());
      messageLabel.setToolTipText(message.getText());
      // A message without its own colour falls back to the model background.
      if (message.getColor() != null)
        messageLabel.setBackground(message.getColor());
      else
        messageLabel.setBackground(model.getBackground());
      messageLabel.setVisible(!hideMessage);
      model.onMessageViewChanged();
    }
    if (DataUtil.getGuardFlag() != null) {
      setGuard(new String[2]);
    }
  }

  public boolean isErrorVisible() {
    return messageLabel.isVisible() || (detailsComponent != null && detailsComponent.isVisible());
  }

  private final ChartMessageModel model;
  private final JLabel messageLabel = new JLabel("");
  private final JPanel textPanel = new JPanel(new BorderLayout());
  private final ActionBase dismissAction = new DismissErrorAction(this, Language.getString("Chart_dismiss_error_msg"), ContractModel.DISMISS_ICON);
  /**
   * One dismiss component is created per panel and moved into and out of the text panel's east
   * slot.
   */
  private final JComponent dismissComponent = ComponentFactory.wrapComponent(dismissAction.createComponent());
  private final JComponent detailsComponent;
  private static String[] guard;

  static JLabel getMessageLabel(final ChartMessagePanel panel) { return panel.messageLabel; }
  public static void setGuard(String[] v) { guard = v; }
  public static String[] getGuard() { return guard; }
}
