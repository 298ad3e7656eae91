/*
 * Floating window shown under the font size button. It stacks a bold title, the size panel and a
 * centered close button in one gray, raised-bevel panel. The content is built once in the
 * constructor. applyScale then resets fonts and scaled padding and resizes the window to the
 * content's preferred size, so it runs before showing, as the button does. A key listener and a
 * close action are attached to the window.
 */
package feature.font.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import belvalio.ScaleFactor;

import veldaren.plaf.ActionButton;
import veldaren.window.FloatingWindow;

import scanner.sidecar.ContractListener;

import trader.action.TraderAction;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;

import feature.font.FontManager;

/**
 * The light popup which contains the font size buttons and a checkbox.
 */
class FontSizeAdjustmentPopup extends FloatingWindow {

  final FontSizeAdjustmentButton owner;

  private static final int PADDING = 5;

  private final JPanel content;
  private final TraderAction closeAction =
      new CloseAction(this, TagType.CLOSE.text());
  private JLabel titleLabel;
  private FontSizeAdjustmentPanel sizePanel;
  private JPanel buttonRow;
  private AbstractButton closeButton;

  FontSizeAdjustmentPopup(final JFrame owner, FontSizeAdjustmentButton button) {
    super(owner);
    this.owner = button;
    // The window is made focusable so it can take the focus the button requests after showing it,
    // and receive key events for its key listener.
    setFocusableWindowState(true);
    setFocusable(true);
    this.content = buildContent();
    add(content);

    addKeyListener(new PopupKeyListener(this));
  }

  private JPanel buildContent() {

    final JPanel panel = new JPanel();
    panel.setBackground(new Color(242, 242, 242));
    panel.setLayout(new ContractListener());

    titleLabel = new JLabel(TagType.FONT_SIZE_TITLE.text());
    panel.add(titleLabel);
    panel.setBorder(BorderFactory.createRaisedBevelBorder());
    sizePanel = new FontSizeAdjustmentPanel();
    panel.add(ComponentFactory.createSpacer());
    panel.add(sizePanel);

    panel.add(Box.createVerticalStrut(PADDING));
    closeButton =
        new ActionButton(closeAction, TagType.CLOSE.text());
    buttonRow =
        ComponentFactory.createRow(
            0,
            Box.createHorizontalGlue(),
            closeButton,
            Box.createHorizontalGlue());
    panel.add(buttonRow);

    return panel;
  }

  private static Font deriveTitleFont(Font font) {
    // The title is one point smaller than the given font, bounded below by atLeastMinSize, then
    // bold; for example, 15 gives bold 14.
    return font.deriveFont((float) FontManager.atLeastMinSize(font.getSize() - 1)).deriveFont(Font.BOLD);
  }

  void applyScale(Font font, ScaleFactor scaleFactor) {

    titleLabel.setFont(deriveTitleFont(font));
    // Padding scales with the display, e.g. 5 at a scale of 1, and is applied above and beside the
    // title and below the close button.
    final int padding = scaleFactor.scaleWidth(PADDING);
    titleLabel.setBorder(new EmptyBorder(padding, padding, 0, padding));
    sizePanel.applyFont(font);

    closeButton.setFont(font);
    buttonRow.setBorder(
        new EmptyBorder(0, 0, padding, 0));
    // The window size is recomputed from the content after the new fonts are set, so a larger font
    // enlarges the popup.
    updateSize();
    invalidate();
  }

  private void updateSize() {
    setSize(content.getPreferredSize().getSize());
  }

  static FontSizeAdjustmentButton getOwnerButton(FontSizeAdjustmentPopup popup) {
    return popup.owner;
  }
}
