package trader.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class ComponentFactoryTest {

    @Test
    void tilingGivesEachWindowItsOwnAreaInsideTheSpaceTheyCover() {
        Rectangle[] windows = {new Rectangle(0, 0, 400, 300), new Rectangle(500, 400, 300, 200), new Rectangle(100, 100, 50, 50)};
        Rectangle[] areas = ComponentFactory.tile(windows, 12);
        assertEquals(3, areas.length);
        Rectangle all = new Rectangle(0, 0, 800, 600);
        for (int i = 0; i < areas.length; i++) {
            assertTrue(all.contains(areas[i]), areas[i].toString());
            for (int j = i + 1; j < areas.length; j++) {
                assertFalse(areas[i].intersects(areas[j]));
            }
        }
        assertEquals(2, ComponentFactory.tileInArea(new Rectangle[2], new Rectangle(0, 0, 100, 100)).length);
    }
}
