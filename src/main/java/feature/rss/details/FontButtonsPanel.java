package feature.rss.details;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import feature.font.FontAdjustmentScope;
import feature.font.FontType;

import jclient.ClientApp;

/**
 * The font buttons of a news read window's toolbar: smaller and larger text of the font type, in
 * the window's content only.
 */
class FontButtonsPanel extends JPanel {
    final NewsreadWindow window;
    final FontType fontType;
    private int offset;

    FontButtonsPanel(NewsreadWindow window, FontType fontType) {
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        this.window = window;
        this.fontType = fontType;
        setOpaque(false);
        add(button("A-", -1));
        add(button("A+", 1));
    }

    private JButton button(String text, final int step) {
        JButton button = new JButton(text);
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                offset += step;
                ClientApp.getInstance().getFontManager().adjustFontSize(fontType, offset, FontAdjustmentScope.FRAME_CONTENT);
            }
        });
        return button;
    }
}
