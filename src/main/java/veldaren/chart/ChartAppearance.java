package veldaren.chart;

import java.awt.Color;

import javax.swing.border.Border;

import feature.mdbuttons.MarketDataButtons;

/**
 * How a chart looks: whether it is active (shows errors), the key it is known and logged by, its
 * text color and borders, and its market data buttons. Its message panel follows from it.
 */
public interface ChartAppearance extends ChartMessageOwnerModel {

  boolean isActive();

  Object getKey();

  Color getTextColor();

  boolean isBordered();

  Border getBorder();

  Border getInnerBorder();

  Border getOuterBorder();

  MarketDataButtons getButtons();

  /** The panel takes the background of what holds it. */
  @Override
  default Color getBackground() {
    return null;
  }

  @Override
  default Border getMessageBorder() {
    return isBordered() ? getBorder() : null;
  }

  @Override
  default Border getTextPanelBorder() {
    return isBordered() ? getInnerBorder() : null;
  }

  @Override
  default Border getDetailsBorder() {
    return isBordered() ? getOuterBorder() : null;
  }

  @Override
  default boolean isSmallFont() {
    return false;
  }

  @Override
  default DetailsProvider getDetailsProvider() {
    return null;
  }

  @Override
  default String getLogName() {
    return String.valueOf(getKey());
  }

  @Override
  default boolean isErrorVisibleOverride() {
    return isActive();
  }
}
