package feature.bot.statemachine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import feature.bot.statemachine.commands.ScanCommand;

import jclient.ClientApp;

import scanner.ConfigItem;
import scanner.Contract;
import scanner.Contracts;
import scanner.Instrument;
import scanner.InstrumentList;
import scanner.LocationTree;
import scanner.ScanManager;
import scanner.ScanParameterResponse;
import scanner.ScanParametersContext;
import scanner.ScanResponse;
import scanner.ScanType;
import scanner.ScanTypeList;
import scanner.filter.FilterList;

/**
 * The bot's scan waits for the scanner parameters, maps its scan type and instrument onto them,
 * runs the scan and reports the scan's result once, or an error for what the parameters lack.
 */
class BotScanDataFetcherTest {
    private ClientApp app;

    @BeforeEach
    void start() {
        app = ClientApp.create();
    }

    @AfterEach
    void stop() {
        app.shutdown();
    }

    private static ScanCommand command(String scanType) throws Exception {
        ScanCommand command = new ScanCommand();
        command.parseJson(new JSONObject("{\"scanType\":[\"" + scanType + "\"],\"instrument\":[\"STK\"],\"locations\":[\"STK.US\"]}"));
        return command;
    }

    private static ScanParameterResponse parameters() {
        ScanTypeList scanTypes = new ScanTypeList();
        scanTypes.add(new ScanType("TOP_PERC_GAIN", "Top % Gainers"));
        InstrumentList instruments = new InstrumentList();
        instruments.add(new Instrument("STK", "US Stocks"));
        return new ScanParameterResponse(instruments, new LocationTree((String) null), scanTypes, new FilterList(),
                new ConfigItem("ScanParameterResponse"), null);
    }

    @Test
    void theScanResultIsReportedOnceTheParametersAndResultsArrive() throws Exception {
        BlockingQueue<ScanOutcome> outcomes = new LinkedBlockingQueue<>();
        BotScanDataFetcher fetcher = new BotScanDataFetcher(command("TOP_PERC_GAIN"));
        fetcher.start(outcomes::add, 30000);
        ScanManager manager = app.getScannerModule().getScanManager();
        manager.setScanParameters(ScanParametersContext.IBot, parameters());

        ScanResponse response = new ScanResponse();
        Contracts contracts = new Contracts();
        Contract ibm = new Contract();
        ibm.setConid(8314);
        ibm.setSymbol("IBM");
        ibm.setSecType("STK");
        contracts.add(ibm);
        response.setContracts(contracts);
        // the fetcher's name took the first id, its one scan the second
        assertTrue(manager.isSubscribed("SCAN:2"));
        manager.onScanData("SCAN:2", response);

        ScanOutcome outcome = outcomes.poll(5, TimeUnit.SECONDS);
        assertNull(outcome.getErrorMessage());
        List<ScanCriteria> active = outcome.getActiveItems();
        assertEquals(1, active.size());
        assertEquals("TOP_PERC_GAIN", active.get(0).getContent().getScanType().getCode());
        assertEquals(8314, active.get(0).getSource().getItems().get(0).getInstrument().getConid());
        assertEquals(10, active.get(0).getContent().getNumberOfRows());
        assertTrue(!manager.isSubscribed("SCAN:2"));
        assertNull(outcomes.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    void aScanTypeTheParametersDoNotOfferIsAnError() throws Exception {
        BlockingQueue<ScanOutcome> outcomes = new LinkedBlockingQueue<>();
        app.getScannerModule().getScanManager().setScanParameters(ScanParametersContext.IBot, parameters());
        new BotScanDataFetcher(command("HOT_BY_VOLUME")).start(outcomes::add, 30000);

        ScanOutcome outcome = outcomes.poll(5, TimeUnit.SECONDS);
        assertEquals("unable to find scan type by HOT_BY_VOLUME", outcome.getErrorMessage());
    }
}
