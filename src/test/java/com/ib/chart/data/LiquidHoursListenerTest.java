package com.ib.chart.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import cybezo.data.LiquidHoursSchedule;
import solleza.ChartEventType;
import solleza.SubscriptionKey;

class LiquidHoursListenerTest {

    @Test
    void workWaitingForTheScheduleRunsOnceWhenItComes() {
        ChartDataSource source = new ChartDataSource();
        AtomicInteger ran = new AtomicInteger();
        AtomicInteger refreshed = new AtomicInteger();
        source.addChangeListener(e -> refreshed.incrementAndGet());
        List<String> events = new ArrayList<String>();
        SubscriptionKey key = new SubscriptionKey("AAPL@SMART");
        key.addEventListener(new SubscriptionKey.EventListener() {
            @Override
            public void onEvent(SubscriptionKey k, ChartEventType type) {
                events.add("event " + type);
            }

            @Override
            public void onStop(SubscriptionKey k, ChartEventType type) {
                events.add("stop " + type);
            }
        });
        LiquidHoursListener listener = new LiquidHoursListener(source, key);

        source.defer(ran::incrementAndGet);
        listener.onDataReceived(LiquidHoursSchedule.EMPTY);
        listener.onDataReceived(LiquidHoursSchedule.EMPTY);
        listener.onStop();

        assertEquals(1, ran.get());
        assertEquals(1, refreshed.get());
        assertEquals(List.of("event LIQUID_HOURS", "event LIQUID_HOURS", "stop LIQUID_HOURS"), events);
    }
}
