package veldaren.html;

import java.awt.Window;
import java.awt.event.ComponentAdapter;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkListener;

import jutils.JWTUtils;

/**
 * An overlay panel to display a text message over an top level component.
 */
public class TextOverlay
    extends JPanel {

  /** The top level container display layer.*/
  private static final Integer           LAYER        = Integer.valueOf(2);

  /**
   * The style rules setting the color for hyperlinks and body text to white.
   */
  private static final String[]          STYLES       = {
      "a { color: #ffffff} ",
      "body { color: #ffffff} "
  };

  /** The top level container host. */
  private final JRootPane          rootPane;

  /** The text component hosting the text for this overlay panel. */
  private final JTextPane                textPane;

  /**
   * Registered on the root pane in the constructor and removed again in removeOverlay.
   */
  private ComponentAdapter               resizeListener;

  /** The hyperlink listener registered on the text component.*/
  private HyperlinkListener              linkListener;

  /**
   * Factory method for this panel. If the host of the given component is
   * a {@link JFrame} then a new instance of this panel is created with the
   * given parameters. Otherwise no panel is created.
   *
   * @param content the html content to display.
   * @param handler the hyperlink update listener or {@code null}.
   * @param styled this panel with style elements or not.
   * @return a new instance of this panel if the current component has a
   *         {@link JFrame} host component.
   */
  public static TextOverlay create(final String content, final JComponent component, final boolean styled,
                                   final HyperlinkListener handler) {
    final Window host = JWTUtils.getWindowAncestor(component);
    // Returns null for dialogs, other window types, or a component with no window, so callers must
    // check for it.
    if (!(host instanceof JFrame)) {
      return null;
    }

    final JRootPane root = ((JFrame) host).getRootPane();
    return new TextOverlay(content, root, handler, styled);
  }

  /**
   * Private constructor used by the static factory.
   *
   * @param content the html content to display.
   * @param rootPane the top level container layer.
   * @param handler the hyperlink listener.
   */
  private TextOverlay(final String content, final JRootPane rootPane, final HyperlinkListener handler, final boolean styled) {
    this.rootPane = rootPane;
    linkListener = handler;

    textPane = new JTextPane();
    textPane.setEditable(false);
    textPane.setContentType("text/html");
    textPane.setText(content);
    textPane.addHyperlinkListener(handler);
    textPane.setOpaque(false);

    if (styled) {
      // The white text suits the transparent background set above.
      CssRuleFormatter.addStyleRules(textPane, STYLES);
    }

    setLayout(new CenteredOverlayLayout(this, null));
    setOpaque(false);
    add(textPane);

    final JLayeredPane layers = rootPane.getLayeredPane();
    setVisible(true);
    // Layer 2 is above the default layer, so the overlay covers the frame's regular content.
    layers.add(this, LAYER);
    // Sized once here to cover the root pane.
    setSize(this.rootPane.getSize());
    rootPane.repaint();
    resizeListener = new OverlayComponentAdapter(this);
    this.rootPane.addComponentListener(resizeListener);
  }

  /**
   * Removes this panel from the top level pane's layers.
   */
  public void removeOverlay() {
    // Undoes what the constructor registered. After this call the instance is not reused.
    rootPane.getLayeredPane().remove(this);
    rootPane.removeComponentListener(resizeListener);
    textPane.removeHyperlinkListener(linkListener);
  }

}
