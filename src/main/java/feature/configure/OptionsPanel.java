/*
 * A panel with a preference checkbox under an HTML description, in which the highlighted word can
 * be styled bold and red. Instances are created through the AccessToken constructor, which
 * delegates to the private one. The checkbox state starts from the stored preference and is
 * updated by PreferenceCheckListener. The description is restyled to match label colours and
 * fonts. The highlighted word's offset in the document decides the styling and the indent shared
 * by both components.
 */
package feature.configure;

import feature.messages.MessageKeys;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import jutils.Log;

import trader.common.ComponentFactory;
import trader.common.tag.TagType;

final class OptionsPanel extends JPanel {
    private OptionsPanel() {
        super(new BorderLayout());
        int r = ConfigurationRegistry.modeFlag();

        //checkbox
        JCheckBox checkBox = TagType.CHECKBOX_TEXT.createCheckBox();
        // Checkbox starts from the stored preference, inverted when modeFlag is non-zero.
        boolean selected = MessageKeys.PREFERENCE.isSet();
        if (r != 0) {
            selected = !selected;
        }
        checkBox.setSelected( selected );
        checkBox.addActionListener( new PreferenceCheckListener(this, checkBox) );

        JTextPane desc = new JTextPane();
        desc.setEditable(false);
        desc.setFocusable(false);
        desc.setOpaque(false);
        // Selection colour equals the background, so selecting text in the read-only pane shows no
        // highlight.
        desc.setSelectionColor(desc.getBackground());

        desc.setContentType("text/html");

        // The lower-cased highlighted text is inserted into the description and later searched for
        // in the document to style it.
        String sep = TagType.HIGHLIGHTED_TEXT.getText().toLowerCase();
        String text = TagType.DESCRIPTION.formatText(new String[] {sep});
        desc.setText(text);
        StyledDocument doc = desc.getStyledDocument();
        SimpleAttributeSet standardAttrs = new SimpleAttributeSet();
        Color fgColor = UIManager.getColor( "Label.foreground" );
        Font labelFont = UIManager.getFont( "Label.font" );
        StyleConstants.setForeground(standardAttrs, fgColor);
        StyleConstants.setFontFamily(standardAttrs, labelFont.getFamily());
        StyleConstants.setFontSize(standardAttrs, labelFont.getSize());
        // Label foreground, font family and size are applied over the text so the HTML pane looks
        // like a normal label.
        doc.setCharacterAttributes(0, desc.getText().length(), standardAttrs, false);
        int sepOffset = 0;
        try {
            // Offset of the highlighted text in the document's plain text; it stays 0 if getText
            // throws.
            sepOffset = doc.getText(0, doc.getLength()).indexOf(sep);
        } catch (BadLocationException e) {
            /*nop*/
        }
        int leftIndent;
        // With modeFlag zero, the indent is 1 or 0 depending on Log.isMissing(sepOffset) and no
        // extra styling is added. Otherwise the highlighted span turns bold red unless
        // Log.isMissing(sepOffset) holds, and the indent is the default gap width.
        if (r == 0) {
            leftIndent = Log.isMissing(sepOffset) ? 1 : 0;
        } else {
            if (!Log.isMissing(sepOffset)) {
                SimpleAttributeSet boldAttrs = new SimpleAttributeSet();
                StyleConstants.setForeground(boldAttrs, Color.RED);
                StyleConstants.setBold(boldAttrs, true);
                doc.setCharacterAttributes(sepOffset, sep.length(), boldAttrs, false);
            }
            leftIndent = ComponentFactory.DEFAULT_GAP.width;
        }
        // The same indent pads the description on the left and the checkbox on the left and
        // bottom.
        desc.setBorder(BorderFactory.createEmptyBorder(0, leftIndent, 0, 0));
        checkBox.setBorder(BorderFactory.createEmptyBorder(0, leftIndent, leftIndent, 0));

        // The spacer in CENTER takes any extra height, keeping the description at the top and the
        // checkbox at the bottom.
        add(checkBox, BorderLayout.SOUTH);
        add(ComponentFactory.createSpacer(), BorderLayout.CENTER);
        add(desc, BorderLayout.NORTH);
    }

    /**
     * Only non-private constructor; it takes an AccessToken and delegates to the private
     * constructor.
     */
    OptionsPanel(AccessToken token) {
        this();
    }
}
