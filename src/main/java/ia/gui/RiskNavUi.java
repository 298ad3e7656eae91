package ia.gui;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

import feature.font.FontType;

/**
 * How the risk navigator's messages look: text in the risk navigator's font, long lists in a
 * scroll pane of a fixed size.
 */
public final class RiskNavUi {

   /** The font style of the risk navigator's frames, where the adapter supports its font. */
   public static final int RISK_NAV_STYLE = Font.PLAIN;

   private RiskNavUi() {
   }

   /** The text as HTML in the font of the type (its family and size). */
   public static String formatText(FontType type, String text) {
      Font font = type.font();
      return "<html><div style=\"font-family:" + font.getFamily() + ";font-size:" + font.getSize() + "pt\">"
            + text + "</div></html>";
   }

   /** A scroll pane around the label, in the font of the type, of the given width and height. */
   public static JScrollPane scrollPane(FontType type, JLabel label, int width, int height) {
      label.setFont(type.font());
      JScrollPane scroll = new JScrollPane(label);
      scroll.setPreferredSize(new java.awt.Dimension(width, height));
      return scroll;
   }
}
