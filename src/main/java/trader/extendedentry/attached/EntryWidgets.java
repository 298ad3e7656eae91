package trader.extendedentry.attached;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Box;
import javax.swing.JComboBox;

import feature.font.FontType;

/**
 * The components of the attached order sidecars, by the names the sidecars use: the white-on-black
 * components of {@link ComponentFactory}.
 */
class EntryWidgets extends ComponentFactory {

   static final Color LABEL_COLOR = LABEL_STYLE;

   static JComboBox createComboBox() {
      return createCombo();
   }

   static Font fontFor(FontType fontType) {
      return getFont(fontType);
   }

   /** A bulleted line whose text is a link that runs the runnable. */
   static void addLink(Box box, String text, Runnable runnable) {
      addHyperlinkLine(box, "{0}{1}" + text + "{2}{3}", runnable);
   }
}
