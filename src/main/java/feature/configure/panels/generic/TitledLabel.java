package feature.configure.panels.generic;

import java.awt.Font;

import javax.swing.JLabel;

/**
 * The title of a group of settings: the panel's font, in bold.
 */
class TitledLabel extends JLabel {
    final ConfigContainerPanel owner;

    TitledLabel(ConfigContainerPanel owner, String text) {
        super(text);
        this.owner = owner;
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font == null ? null : font.deriveFont(Font.BOLD));
    }
}
