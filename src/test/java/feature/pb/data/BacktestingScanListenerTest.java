package feature.pb.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import scanner.ConfigItem;
import scanner.InstrumentList;
import scanner.LocationTree;
import scanner.ScanManager;
import scanner.ScanParameterResponse;
import scanner.ScanParametersContext;
import scanner.ScanType;
import scanner.ScanTypeList;
import scanner.filter.FilterList;
import scanner.sidecar.BacktestingListener;

class BacktestingScanListenerTest
{
    @Test
    void backtestingParametersMakeTheFilterRegistryAvailableUntilReset()
    {
        PortfolioBuilderApp app = PortfolioBuilderApp.getInstance();
        AtomicInteger told = new AtomicInteger();
        BacktestingListener counter = told::incrementAndGet;
        app.addListener(counter);
        try {
            ScanManager manager = new ScanManager();
            BacktestingScanListener listener = new BacktestingScanListener(app);
            manager.put("backtesting", listener);

            ScanTypeList types = new ScanTypeList();
            types.add(new ScanType("BT", "Backtest"));
            ScanParameterResponse response = new ScanParameterResponse(new InstrumentList(),
                    new LocationTree((String) null), types, new FilterList(), new ConfigItem("BacktestingTool"), null);
            manager.setScanParameters(ScanParametersContext.Default, response);
            assertTrue(app.getFilterRegistry().isUnavailable());
            assertEquals(0, told.get());

            manager.setScanParameters(ScanParametersContext.BacktestingTool, response);
            assertSame(response, app.getFilterRegistry().getResponse());
            assertTrue(PortfolioBuilderApp.isReady());
            assertEquals(1, told.get());

            listener.onScanParameterResponseReset();
            assertTrue(app.getFilterRegistry().isUnavailable());
            assertEquals(2, told.get());
        } finally {
            app.removeListener(counter);
        }
    }
}
