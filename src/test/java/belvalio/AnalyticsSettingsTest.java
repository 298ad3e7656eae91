package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;

import jfix.VolType;

import scanner.FrozenRiskMeasureValue;

/**
 * Changing the volatility units tells the application's property listeners the old and new units
 * and makes the frozen risk measure values taken so far stale.
 */
class AnalyticsSettingsTest {

    @Test
    void changingTheVolatilityUnitsIsAnnounced() {
        ClientApp app = ClientApp.create();
        List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
        app.getPropertySupport().addPropertyChangeListener(AnalyticsSettings.PROPERTY_VOL_TYPE, events::add);
        int generation = FrozenRiskMeasureValue.generation();
        AnalyticsSettings settings = new AnalyticsSettings();

        settings.setVolUnits(VolType.DAILY);

        assertEquals(VolType.DAILY, settings.getVolUnits());
        assertEquals(1, events.size());
        assertEquals(VolType.ANNUAL, events.get(0).getOldValue());
        assertEquals(VolType.DAILY, events.get(0).getNewValue());
        assertEquals(generation + 1, FrozenRiskMeasureValue.generation());
    }
}
