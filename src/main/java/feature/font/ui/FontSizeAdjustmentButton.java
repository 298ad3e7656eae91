/*
 * Toolbar button labelled AA that opens a floating popup for changing the font size. The
 * constructor installs the custom delegate and picks an action listener or a mouse listener
 * depending on whether the style is highlighted. It also registers a font listener that refreshes
 * the cached scale factor and small and large fonts. The popup is created lazily, placed below the
 * button and dropped on hide, so each show after a hide builds a new one. Static package accessors
 * expose private state to the delegate and listeners, and one static mode string is shared by all
 * instances.
 */
package feature.font.ui;

import feature.font.FontManager;
import feature.font.FontType;

import java.awt.Font;
import java.awt.Point;

import javax.swing.JButton;

import jclient.ClientApp;
import jclient.FontListener;
import jclient.WindowManager;

import belvalio.ScaleFactor;

/**
 * A white button displaying "AA".
 */
public class FontSizeAdjustmentButton extends JButton {
  /**
   * Null until first shown, and null again after hidePopup.
   */
  private FontSizeAdjustmentPopup popup;

  private final FontButtonStyle style;

  private static final FontType fontType = FontType.MAIN_TOOLBAR;
  /**
   * Starts as ScaleFactor.NULL and is replaced by the font listener on each font change.
   */
  private ScaleFactor scaleFactor = ScaleFactor.NULL;
  private Font smallFont = fontType.smallerFont();
  private Font largeFont = fontType.largeFont();

  /**
   * Shared by every button and read by the delegate, style, hide task and this class; null is the
   * default path.
   */
  private static String mode = null;

  public static FontManager getFontManager() {
    return ClientApp.getInstance().getFontManager();
  }

  /**
   * Kept in a field and registered with the font manager at the end of the constructor through
   * addWeakFontListener.
   */
  private final FontListener fontListener = new FontChangeListener(this);

  public FontSizeAdjustmentButton() {
    this(new FontButtonStyle());
  }

  public FontSizeAdjustmentButton(FontButtonStyle style) {
    super("AA");

    this.style = style;

    setUI(new FontSizeAdjustmentButton$ButtonUI(this));
    setOpaque(false);
    // No Swing border is set; the delegate paints its own border while hovered or pressed.
    setBorder(null);
    setFocusable(false);
    setForeground(FontButtonStyle.colorOf(style));
    putClientProperty("CUSTOM_COLOR_KEY", Boolean.TRUE);

    // Highlighted styles open the popup on a button action; all others open it through a mouse
    // listener.
    if (this.style.isHighlighted()) {
      addActionListener(new PopupActionListener(this));
    } else {
      addMouseListener(new PopupMouseListener(this));
    }
    getFontManager().addWeakFontListener(fontType, fontListener);
  }

  private void showPopup() {
    String mode = FontSizeAdjustmentButton.getMode();
    FontSizeAdjustmentPopup popup = this.popup;
    // With mode null, the popup and its focus listener are created on first use.
    if (mode == null) {
      if (popup == null) {
        this.popup = new FontSizeAdjustmentPopup(WindowManager.getMainFrame(), this);
        this.popup.addWindowFocusListener(new PopupFocusListener(this));
      }
      popup = this.popup;
    }
    if (mode == null) {
      // Clicking while the popup is visible hides it instead of reopening it, so the button acts
      // as a toggle.
      if (popup.isVisible()) {
        hidePopup();
        if (mode == null) {
          return;
        }
      }
      // Order matters: the popup is positioned, then given the bigger font and scale factor so it
      // resizes, then shown.
      positionPopup();
      popup.applyScale(fontType.biggerFont(), scaleFactor);
      popup.setVisible(true);
      popup = this.popup;
    }
    // The focus request runs on every path that doesn't return early, including when mode is set.
    popup.requestFocus();
  }

  private void positionPopup() {
    Point location = getLocationOnScreen();
    // Puts the popup one pixel above the button's bottom edge and 4 pixels right; a button at
    // (100, 50) that is 24 high places it at (104, 73).
    location.y += getHeight() - 1;
    location.x += 4;
    popup.setLocation(location.x, location.y);
  }

  public void hidePopup() {
    String mode = FontSizeAdjustmentButton.getMode();
    FontSizeAdjustmentPopup popup = this.popup;
    if (mode == null) {
      if (popup == null) {
        return;
      }
      popup = this.popup;
    }

    popup.setVisible(false);
    // Dropping the reference means the next show builds a new popup.
    this.popup = null;
  }

  static ScaleFactor setScaleFactor(FontSizeAdjustmentButton button, ScaleFactor scaleFactor) {
    button.scaleFactor = scaleFactor;
    return scaleFactor;
  }

  static FontType getFontType() {
    return fontType;
  }

  static Font setSmallFont(FontSizeAdjustmentButton button, Font font) {
    button.smallFont = font;
    return font;
  }

  static Font getSmallFont(FontSizeAdjustmentButton button) {
    return button.smallFont;
  }

  static Font setLargeFont(FontSizeAdjustmentButton button, Font font) {
    button.largeFont = font;
    return font;
  }

  static void showPopupFor(FontSizeAdjustmentButton button) {
    button.showPopup();
  }

  static FontSizeAdjustmentPopup getPopup(FontSizeAdjustmentButton button) {
    return button.popup;
  }

  static FontButtonStyle getStyle(FontSizeAdjustmentButton button) {
    return button.style;
  }

  static ScaleFactor getScaleFactor(FontSizeAdjustmentButton button) {
    return button.scaleFactor;
  }

  static Font getLargeFont(FontSizeAdjustmentButton button) {
    return button.largeFont;
  }

  /**
   * @return the mode
   */
  public static String getMode() {
    return mode;
  }

  /**
   * @param mode
   *     the mode to set
   */
  public static void setMode(String mode) {
    FontSizeAdjustmentButton.mode = mode;
  }
}
