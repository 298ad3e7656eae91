package veldaren.chart;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.border.Border;

/**
 * What a chart message panel shows its messages with: colors, borders and font size, the
 * component that explains them, the name they are logged under, and whether errors show at all.
 * The model hears each change of the view.
 */
public interface ChartMessageModel {

  /** Makes the component shown below a message. */
  interface DetailsProvider {
    JComponent createComponent();
  }

  Color getBackground();

  /** The message label's border; null for the default. */
  Border getMessageBorder();

  /** The border of the panel around the message; null for the default. */
  Border getTextPanelBorder();

  /** The details component's border; null for the default. */
  Border getDetailsBorder();

  boolean isSmallFont();

  /** Null where messages have no details. */
  DetailsProvider getDetailsProvider();

  String getLogName();

  /** Whether error messages are shown, rather than only logged. */
  boolean isErrorVisibleOverride();

  void onMessageViewChanged();
}
