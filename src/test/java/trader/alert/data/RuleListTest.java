package trader.alert.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

import jfix.ConfigOptions;

class RuleListTest {

    @Test
    void aClonedConfigurationHasEqualRulesOfItsOwn() {
        ConfigOptions options = new ConfigOptions();
        options.getRules().add("price above 100");

        ConfigOptions copy = options.clone();
        assertEquals(options, copy);

        copy.getRules().add("volume above 1000");
        assertEquals(1, options.getRuleCount());
        assertNotEquals(options, copy);
    }
}
