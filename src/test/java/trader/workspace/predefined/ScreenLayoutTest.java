package trader.workspace.predefined;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;

import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

import trader.common.ClassicMenuPanel;

class ScreenLayoutTest {

    @Test
    void aLongClassicMenuIsCappedAtNineTenthsOfTheScreenItOpensOn() {
        assumeFalse(GraphicsEnvironment.isHeadless());
        ClassicMenuPanel menu = new ClassicMenuPanel();
        for (int i = 0; i < 400; i++) {
            menu.add(new JMenuItem("Item " + i));
        }
        int screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice()
                .getDefaultConfiguration().getBounds().height;

        assertEquals(screen - screen / 10, menu.getPreferredSize().height);
    }
}
