package jcolumn.composite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class ButtonLabelUITest {

    @Test
    void preferredSizeIsFontPlusFourHighAndFitsTheBoldPlainText() {
        JLabel label = new JLabel("<html>Go</html>");
        Font font = new Font(Font.DIALOG, Font.PLAIN, 11);
        label.setFont(font);
        int boldWidth = label.getFontMetrics(font.deriveFont(Font.BOLD)).stringWidth("Go");
        // height 15: half of it rounded up is 8
        assertEquals(new Dimension(8 + boldWidth + 3, 15), ButtonLabelUI.INSTANCE.getPreferredSize(label));
    }

    private static int centre(JLabel label) {
        label.setUI(ButtonLabelUI.INSTANCE);
        label.setBounds(0, 0, 60, 20);
        label.setBackground(Color.RED);
        label.putClientProperty(ButtonLabelUI.AROUND_BG_KEY, Color.BLUE);
        BufferedImage image = new BufferedImage(60, 20, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        label.paint(g);
        g.dispose();
        return image.getRGB(30, 10);
    }

    @Test
    void disabledLabelPaintsOnlyTheFlatBackgroundAndPressedDarkensTheButton() {
        JLabel disabled = new JLabel("");
        disabled.putClientProperty(ButtonLabelUI.DISABLE_KEY, ButtonLabelUI.TRUE_STRING);
        assertEquals(Color.RED.getRGB(), centre(disabled));

        assertEquals(Color.BLUE.getRGB(), centre(new JLabel("")));

        JLabel pressed = new JLabel("");
        pressed.putClientProperty(ButtonLabelUI.PRESSED_IN_KEY, Boolean.TRUE);
        Color pressedCentre = new Color(centre(pressed), true);
        assertEquals(0, pressedCentre.getRed());
        assertTrue(pressedCentre.getBlue() > 0 && pressedCentre.getBlue() < 255);
    }
}
