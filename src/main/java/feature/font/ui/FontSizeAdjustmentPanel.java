/*
 * Content panel of the font size popup: a row holding the smaller and larger buttons between
 * spacers, with a checkbox bound to the font option setting below it. The buttons fire actions
 * that ask the font manager to step the font size down or up, and the checkbox writes its state
 * back through ToggleListener. applyFont, called by the popup with its font, refits the buttons
 * and checkbox and records a size relative to a 13pt reference.
 */
package feature.font.ui;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jclient.ClientApp;

import veldaren.plaf.ActionButton;
import veldaren.plaf.IconShape;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import scanner.sidecar.ContractListener;

import trader.action.TraderAction;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;

import feature.font.FontManager;

/**
 * The content of the light popup which contains the font size buttons and a checkbox.
 */
public class FontSizeAdjustmentPanel extends JPanel {

  private static final Logger log = LogManager.getLogger(FontSizeAdjustmentPanel.class);

  /**
   * currentSize starts at BASE_SIZE and is recomputed against REFERENCE_SIZE, while SIZE_OFFSET is
   * how many points smaller the checkbox font is than the panel font.
   */
  private static final int BASE_SIZE = 12;
  private static final float REFERENCE_SIZE = 13f;
  private static final int SIZE_OFFSET = 3;

  /**
   * The actions are field initializers, so they exist before the constructor builds the buttons
   * that use them.
   */
  private TraderAction smallerAction =
      new SmallerAction(this, TagType.SMALLER_ACTION.text());
  private TraderAction largerAction =
      new LargerAction(this, TagType.LARGER_ACTION.text());

  private static ClientApp getAppClient() {
    return ClientApp.getInstance();
  }

  private final AbstractButton largerButton;
  private final AbstractButton smallerButton;
  private final JCheckBox checkBox;

  private int currentSize = BASE_SIZE;

  public FontSizeAdjustmentPanel() {

    setOpaque(false);
    String mode = FontSizeAdjustmentButton.getMode();

    setLayout(new BorderLayout());
    setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 2));

    JPanel panel = new JPanel();
    panel.setOpaque(false);
    panel.setLayout(new ContractListener());

    JPanel sliderPanel = new JPanel();
    sliderPanel.setLayout(new BoxLayout(sliderPanel, BoxLayout.X_AXIS));
    sliderPanel.add(ComponentFactory.createSpacer());
    sliderPanel.add(Box.createHorizontalGlue());

    largerButton =
        new ActionButton(
            largerAction, TagType.LARGER_BUTTON.text());
    // Text sits to the left of the plus icon.
    largerButton.setHorizontalTextPosition(SwingConstants.LEFT);

    smallerButton =
        new ActionButton(
            smallerAction, TagType.SMALLER_BUTTON.text());

    largerButton.setIcon(new ArrowIcon(this, IconShape.PLUS));
    // The smaller button is added first, so minus appears left of plus.
    sliderPanel.add(smallerButton);
    sliderPanel.add(ComponentFactory.createSpacer());

    smallerButton.setIcon(new ArrowIcon(this, IconShape.MINUS));

    sliderPanel.add(largerButton);
    sliderPanel.add(Box.createHorizontalGlue());
    sliderPanel.add(ComponentFactory.createSpacer());
    sliderPanel.setOpaque(false);

    panel.add(ComponentFactory.createSpacer());
    panel.add(sliderPanel);
    panel.add(ComponentFactory.createSpacer());

    checkBox =
        new FontSizeCheckBox(
            this, TagType.FONT_SIZE_CHECKBOX);
    checkBox.addActionListener(new ToggleListener(this));

    // The initial check state comes from the saved font settings, so the box reflects the current
    // option whenever a popup is built.
    checkBox.setSelected(getAppClient().getSettings().getFontSettings().isFontOptionEnabled());

    checkBox.setOpaque(false);
    panel.add(
        ComponentFactory.createRow(
            0, ComponentFactory.createSpacer(), checkBox, ComponentFactory.createSpacer()));
    add(panel);

    if (mode != null) {
      Log.setLoggers(
          new Log[1]);

    }

}

  public void applyFont(Font font) {
    // Maps the font size from the 13pt reference onto the 12 base and rounds it: an 18pt font
    // gives round(18 / 13 * 12) = round(16.6) = 17.
    currentSize = Math.round((font.getSize2D() / REFERENCE_SIZE) * BASE_SIZE);

    checkBox.setFont(deriveSmallFont(font));

    largerButton.setFont(font);
    smallerButton.setFont(font);
  }

  private static Font deriveSmallFont(Font font) {
    // The checkbox font is 3 points smaller, bounded below by FontManager.atLeastMinSize; for
    // example, 14 gives 11 when that is above the minimum.
    return font.deriveFont((float) FontManager.atLeastMinSize(font.getSize() - SIZE_OFFSET));
  }

  static Logger getLogger() {
    return log;
  }

  static ClientApp getClientInstance() {
    return getAppClient();
  }

  /**
   * Package accessors let the checkbox delegate, actions and toggle listener reach private state.
   */
  static JCheckBox getCheckBox(FontSizeAdjustmentPanel panel) {
    return panel.checkBox;
  }

  static int getCurrentSize(FontSizeAdjustmentPanel panel) {
    return panel.currentSize;
  }

}
