package optionmodel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jalrotor.models.Callback;

class KeyedExecutionListenerTest {

    @Test
    void theTaskRunsOnceWhenItsCurrencysReferenceDataArrives() {
        OptionPricer pricer = new OptionPricer();
        List<Object> executed = new ArrayList<Object>();
        Callback<Object> executor = executed::add;
        pricer.addListener(new KeyedExecutionListener(pricer, "USD", executor));

        OptionPricer.notifyReference(pricer, "EUR");
        assertEquals(0, executed.size());
        OptionPricer.notifyReference(pricer, "USD");
        assertEquals(1, executed.size());
        OptionPricer.notifyReference(pricer, "USD");
        assertEquals(1, executed.size());
    }
}
