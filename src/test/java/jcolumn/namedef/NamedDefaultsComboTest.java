package jcolumn.namedef;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class NamedDefaultsComboTest {

    @Test
    void selectsOnlyListedDefaults() {
        NamedDefaultsModel model = new NamedDefaultsModel();
        AtomicInteger changes = new AtomicInteger();
        model.addListener(e -> changes.incrementAndGet());
        model.setDefaults(Arrays.asList("Day", "Swing"));
        NamedDefaultsCombo combo = new NamedDefaultsCombo(model);

        combo.setSelectedItem("Swing");
        assertEquals("Swing", combo.getSelectedItem());
        combo.setSelectedItem("Removed");
        assertNull(combo.getSelectedItem());

        combo.setSelectedItem("Day");
        model.setDefaults(Arrays.asList("Day", "Scalp"));
        assertEquals("Day", combo.getSelectedItem());
        assertEquals(2, changes.get());
    }
}
