package trader.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class CommandWarningTest {

    @Test
    void enablingTakesEffectOnUpdateAndIsReportedOnceOnRefresh() {
        CommandWarning island = new CommandWarning("ISLAND", true, false);
        AtomicInteger changes = new AtomicInteger();
        island.addChangeListener(e -> changes.incrementAndGet());

        island.setEnabled(true);
        island.refresh();
        assertFalse(island.isEnabled());
        assertEquals(0, changes.get());

        island.update();
        island.refresh();
        island.refresh();
        assertTrue(island.isEnabled());
        assertEquals(1, changes.get());
        assertEquals("ISLAND", island.getExchange().getName());
    }
}
