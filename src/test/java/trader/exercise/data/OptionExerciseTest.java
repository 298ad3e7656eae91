package trader.exercise.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.ContractLookup;

import jfix.SecurityType;

import elrelin.BatchDefinition;

/**
 * An option's exercise entry learns its definition: the contract's definition is looked up, and
 * the entry's listeners hear of it once the option is known to be exercisable.
 */
class OptionExerciseTest {

    private ClientApp app;

    @BeforeEach
    void start() {
        app = ClientApp.create();
    }

    @AfterEach
    void stop() {
        app.shutdown();
    }

    private static BatchDefinition option(int conid) {
        BatchDefinition definition = new BatchDefinition();
        definition.setConid(conid);
        definition.setSymbol("IBM");
        definition.setSecurityType(SecurityType.OPT);
        definition.setExchange("SMART");
        definition.setCurrency("USD");
        return definition;
    }

    @Test
    void aKnownOptionBecomesExercisableAndNotifies() {
        BatchDefinition known = option(90417);
        ContractLookup.getInstance().fromDefinition(known);
        BatchDefinition unknown = option(90418);

        List<OptionExercise> heard = new ArrayList<>();
        OptionExercise exercise = new OptionExercise(90417);
        exercise.setLastPrice(2.5);
        exercise.addListener(heard::add);
        heard.clear();
        exercise.setDefinition(known);
        assertTrue(exercise.isExercisable());
        assertEquals(1, heard.size());

        // no definition of the contract: the entry stays not exercisable and says nothing
        OptionExercise other = new OptionExercise(90418);
        other.setLastPrice(2.5);
        other.addListener(heard::add);
        heard.clear();
        other.setDefinition(unknown);
        assertFalse(other.isExercisable());
        assertTrue(heard.isEmpty());
    }
}
