package trader.exercise.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import brokerage.PriceUtils;

import portfolio.PortfolioChangeEvent.EventType;
import portfolio.PortfolioUpdateEvent;

class ExerciseModelTest {

    @Test
    void portfolioUpdatesReachTheModelAndRefreshIt() throws Exception {
        ExerciseModel model = new ExerciseModel();
        AtomicInteger refreshes = new AtomicInteger();
        model.addChangeListener(e -> refreshes.incrementAndGet());
        PortfolioResetListener listener = new PortfolioResetListener(model);

        PriceUtils first = new PriceUtils(7, 10);
        PriceUtils later = new PriceUtils(7, 4);
        listener.stateChanged(new PortfolioUpdateEvent(this, EventType.MODIFY, Arrays.asList(first, later)));
        // a whole-portfolio update is left to the reset that follows it
        listener.stateChanged(new PortfolioUpdateEvent(this, EventType.PORTFOLIO_UPDATE, Arrays.asList(new PriceUtils(8, 1))));
        SwingUtilities.invokeAndWait(() -> { });

        assertSame(later, model.getPosition(7));
        assertNull(model.getPosition(8));
        assertEquals(1, refreshes.get());

        listener.stateChanged(new PortfolioUpdateEvent(this, EventType.RESET, null));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(2, refreshes.get());
    }

    @Test
    void aRefreshAskedForDuringARefreshIsDropped() throws Exception {
        ExerciseModel model = new ExerciseModel();
        AtomicInteger refreshes = new AtomicInteger();
        RefreshTask task = new RefreshTask(model);
        model.addChangeListener(e -> {
            refreshes.incrementAndGet();
            task.run();
        });
        SwingUtilities.invokeAndWait(task);
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(1, refreshes.get());
    }
}
