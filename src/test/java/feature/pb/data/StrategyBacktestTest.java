package feature.pb.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import feature.pb.ui.StrategyRuleContent;

import jalrotor.def.AccountSpec;

import veldaren.wintab.WintabListener;

class StrategyBacktestTest {

    @Test
    void changesWaitForActivationAndThenResetTheTile() {
        BacktestingToolTemplate template = new BacktestingToolTemplate();
        StrategyBacktest backtest = new StrategyBacktest(BacktestingModelType.PBI, new StrategyRuleContent(template));
        List<BacktestingModelEvent$Type> events = new ArrayList<BacktestingModelEvent$Type>();
        backtest.addListener((WintabListener) event -> events.add(((ModelEvent) event).getType()));

        BacktestingToolTemplate other = new BacktestingToolTemplate();
        backtest.applyTemplate(other);
        backtest.setAccountSpec(new AccountSpec("U1"));
        // queued until the tile is active
        assertSame(template, backtest.getModel().getTemplate());
        assertNull(backtest.getModel().getAccountSpec());
        assertEquals(0, events.size());

        backtest.setActive(true);
        assertSame(other, backtest.getModel().getTemplate());
        assertEquals("U1", backtest.getModel().getAccountSpec().getAccount());
        assertEquals(List.of(BacktestingModelEvent$Type.RESET, BacktestingModelEvent$Type.RESET,
                BacktestingModelEvent$Type.INITIALIZE_WITH_CONTENT), events);

        // the same spec again changes nothing
        backtest.setAccountSpec(new AccountSpec("U1"));
        assertEquals(3, events.size());
    }
}
