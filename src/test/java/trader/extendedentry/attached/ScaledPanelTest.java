package trader.extendedentry.attached;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;

import org.junit.jupiter.api.Test;

class ScaledPanelTest {

    @Test
    void aShrinkingPanelKeepsItsMinimumWidthUnscaledWhereAsked() {
        ScaledPanel panel = new ScaledPanel();
        panel.setPreferredSize(new Dimension(300, 40));
        panel.setMinWidth(100);

        panel.setScale(0.5);
        assertEquals(new Dimension(200, 20), panel.getPreferredSize());
        assertEquals(new Dimension(150, 20), panel.computePreferredSize(false));

        panel.setScale(1.0);
        assertEquals(new Dimension(300, 40), panel.getPreferredSize());
    }
}
