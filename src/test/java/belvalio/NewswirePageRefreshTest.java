package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import feature.configure.panels.custom.ColorDot;

/**
 * A newswire page's refresh takes up its color dot's new color; a page without a dot is left
 * alone.
 */
class NewswirePageRefreshTest {

    @Test
    void refreshRereadsTheDotsColor() {
        NewswirePageContent content = new NewswirePageContent();
        new NewswirePageRefresh(content).run();

        AtomicReference<Color> groupColor = new AtomicReference<Color>(Color.RED);
        ColorDot dot = new ColorDot(groupColor::get);
        content.setColorDot(dot);
        groupColor.set(Color.BLUE);
        new NewswirePageRefresh(content).run();

        assertEquals(Color.BLUE, dot.getColor());
    }
}
