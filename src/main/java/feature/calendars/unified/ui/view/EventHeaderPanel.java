package feature.calendars.unified.ui.view;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import veldaren.plaf.UIColors;

import jutils.Log;

import trader.common.ComponentFactory;

/**
 * Header row of an event: type label, title and detail, added in that order to a DayCellLayout.
 */
public class EventHeaderPanel extends JPanel
{
  private final feature.calendars.unified.ui.AlignedLabel eventPanel;
  private final JLabel titleLabel = new JLabel();
  private final JLabel detailLabel = new JLabel();
  private final DayCellLayout cellLayout = new DayCellLayout();

  /**
   * The method sets color of event type label
   * 
   * @param eventColor {@link java.awt.Color}
   */
  public void setEventColor(Color eventColor)
  {
    eventPanel.setTextColor(eventColor);
  }

  /**
   * The method sets tooltip for the label
   * 
   * @param tooltip {@link String}
   */
  public void setTooltip(String tooltip)
  {
    eventPanel.setToolTipText(tooltip);
  }

  /**
   * The method sets title for the label
   * 
   * @param title {@link String}
   */
  public void setTitle(String title)
  {
    titleLabel.setText(title);
  }

  /**
   * The method sets the text of the detail label
   * 
   * @param detail {@link String}
   */
  public void setDetail(String detail)
  {
    detailLabel.setText(detail);
  }

  /**
   * Hides the event type label; the argument is ignored
   * 
   * @param hide boolean
   */
  public void hideEventPanel(boolean hide)
  {
    eventPanel.setVisible(false);
  }

  /**
   * Constructor for {@link #EventHeaderPanel}
   * 
   * @param down boolean
   */
  public EventHeaderPanel(boolean down)
  {
    setOpaque(false);
    eventPanel = new feature.calendars.unified.ui.AlignedLabel(down);
    titleLabel.setForeground(UIColors.getColor("MosaicUIColors.foreground"));
    detailLabel.setForeground(UIColors.getColor("MosaicUIColors.calendar.eventHeader.background"));
    setLayout(cellLayout);
    add(eventPanel);
    add(titleLabel);
    add(detailLabel);
  }

  /**
   * Applies the font to the layout and the labels
   * 
   * @param font {@link Font}
   */
  public void applyFont(Font font)
  {
    // Spacing scales with the font. Example: size 14 gives padding 2 and a gap of 14.
    cellLayout.setPadding(font.getSize() / 5);
    cellLayout.setGap(font.getSize());
    eventPanel.setFont(font);
    titleLabel.setFont(font);
    // The result depends on the title text, so setTitle must come before applyFont for the detail
    // font to match.
    int offset = ViewBase.getLayoutMode();
    JLabel targetLabel = titleLabel;
    if (offset == 0)
    {
      // With a title, the detail label gets the font derived with a step of -2, and the title
      // keeps the full font set above.
      if (!Log.isEqual(targetLabel.getText(), Log.EMPTY))
      {
        var importantFont = ComponentFactory.deriveFont(font, -2);
        detailLabel.setFont(importantFont);
        return;
      }
      // Without a title, the detail label takes the full font in its place.
      targetLabel = detailLabel;

    }
    targetLabel.setFont(font);
    if (offset == 0)
    {
      return;
    }
    var importantFont = ComponentFactory.deriveFont(font, -2);
    detailLabel.setFont(importantFont);
  }

  /**
   * Method that sets color for label title and detail label
   * 
   * @param color {@link java.awt.Color}
   */
  public void setTextColor(Color color)
  {
    titleLabel.setForeground(color);
    detailLabel.setForeground(color);
  }

  /**
   * Getter method
   * 
   * @param header {@link #EventHeaderPanel}
   * @return {@link feature.calendars.unified.ui.AlignedLabel}
   */
  static feature.calendars.unified.ui.AlignedLabel getEventPanel(EventHeaderPanel header)
  {
    return header.eventPanel;
  }

  /**
   * Returns value of private field - titleLabel
   *
   * @param header EventHeaderPanel
   * @return JLabel
   */
  static JLabel getTitleLabel(EventHeaderPanel header)
  {
    return header.titleLabel;
  }

  /**
   * Returns value of private field - detailLabel
   *
   * @param header EventHeaderPanel
   * @return JLabel
   */
  static JLabel getDetailLabel(EventHeaderPanel header)
  {
    return header.detailLabel;
  }
}
