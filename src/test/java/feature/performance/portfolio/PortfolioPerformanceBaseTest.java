package feature.performance.portfolio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jclient.Instrument2;

class PortfolioPerformanceBaseTest {

    /** A source whose chart is ready or not as the test sets it. */
    static class Source extends PortfolioPerformanceBase {
        boolean ready;
        int disposed;

        @Override
        protected void onDispose() {
            disposed++;
        }

        @Override
        public List<Instrument2> getContracts() {
            return Collections.emptyList();
        }

        @Override
        public void refresh() {
            fireEvent(PortfolioPerformanceEvent$Type.REFRESH_GRAPH);
        }

        @Override
        public boolean isReady() {
            return ready;
        }
    }

    @Test
    void scenarioDetailsReachListenersWithTheirPayloadThenChartReadyOnceReady() throws Exception {
        Source source = new Source();
        source.ready = true;
        BlockingQueue<PerformanceEvent> events = new LinkedBlockingQueue<PerformanceEvent>();
        source.addListener(events::add);
        ScenarioPayload payload = new ScenarioPayload();

        source.onScenarioDetails(payload);

        PerformanceEvent first = events.poll(5, TimeUnit.SECONDS);
        PerformanceEvent second = events.poll(5, TimeUnit.SECONDS);
        List<PortfolioPerformanceEvent$Type> types = new ArrayList<PortfolioPerformanceEvent$Type>();
        types.add(first.getType());
        types.add(second.getType());
        assertTrue(types.contains(PortfolioPerformanceEvent$Type.REFRESH_SCENARIO_DETAILS));
        assertTrue(types.contains(PortfolioPerformanceEvent$Type.CHART_READY));
        PerformanceEvent details = first.getType() == PortfolioPerformanceEvent$Type.REFRESH_SCENARIO_DETAILS ? first : second;
        assertSame(payload, details.getPayload());
    }

    @Test
    void destroyedSourceDisposesOnceAndTellsNoOne() {
        Source source = new Source();
        List<PerformanceEvent> events = new ArrayList<PerformanceEvent>();
        source.addListener(events::add);

        source.refresh();
        assertEquals(PortfolioPerformanceEvent$Type.REFRESH_GRAPH, events.get(0).getType());
        assertNull(events.get(0).getPayload());

        source.destroy();
        source.destroy();
        source.refresh();
        assertEquals(1, source.disposed);
        assertEquals(1, events.size());
    }
}
