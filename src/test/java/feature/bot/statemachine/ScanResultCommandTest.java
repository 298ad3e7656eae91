package feature.bot.statemachine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import feature.bot.BotConnection;
import feature.bot.BotMessageFactory;
import feature.bot.BotView;
import feature.bot.nlp.NlpInput;
import jutils.async.AsyncCallback;
import feature.bot.statemachine.commands.ScanResultCommand;
import feature.bot.ui.BotContent;
import feature.bot.ui.content.ResultContent;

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
 * The bot's scan command answers with one result table per scan that ran, the rows in rank order.
 */
class ScanResultCommandTest {
    private ClientApp app;

    @BeforeEach
    void start() {
        app = ClientApp.create();
    }

    @AfterEach
    void stop() {
        app.shutdown();
    }

    @Test
    void theScanIsAnsweredWithItsResultTable() throws Exception {
        ScanResultCommand command = new ScanResultCommand();
        command.getNlpCommand().parseJson(new JSONObject("{\"scanType\":[\"TOP_PERC_GAIN\"],\"instrument\":[\"STK\"],\"locations\":[\"STK.US\"]}"));
        BotConnection noServer = new BotConnection() {
            @Override
            public void requestNlp(NlpInput input, AsyncCallback<JSONObject> callback) {
                callback.onError(new IllegalStateException("no language server in this test"));
            }

            @Override
            public void sendReply(String reply) {
            }
        };
        BotView window = new BotView(null) {
            @Override
            public void publish(BotContent content) {
            }
        };
        Activity activity = new Activity(new BotStateMachine(noServer, window, new BotMessageFactory()));
        BlockingQueue<ActivityResult> results = new LinkedBlockingQueue<>();
        activity.onComplete(results::add);

        ScanTypeList scanTypes = new ScanTypeList();
        scanTypes.add(new ScanType("TOP_PERC_GAIN", "Top % Gainers"));
        InstrumentList instruments = new InstrumentList();
        instruments.add(new Instrument("STK", "US Stocks"));
        ScanManager manager = app.getScannerModule().getScanManager();
        manager.setScanParameters(ScanParametersContext.IBot, new ScanParameterResponse(instruments,
                new LocationTree((String) null), scanTypes, new FilterList(), new ConfigItem("ScanParameterResponse"), null));
        command.handleDefault(activity);
        ScanResponse response = new ScanResponse();
        Contracts contracts = new Contracts();
        Contract ibm = new Contract();
        ibm.setConid(8314);
        ibm.setSymbol("IBM");
        ibm.setSecType("STK");
        contracts.add(ibm);
        response.setContracts(contracts);
        assertTrue(manager.isSubscribed("SCAN:2"));
        manager.onScanData("SCAN:2", response);

        ActivityResult result = results.poll(10, TimeUnit.SECONDS);
        assertNotNull(result);
        BotContent item = result.getItems().get(0);
        assertTrue(item instanceof ResultContent);
        JSONArray tables = item.getResponse().getJSONArray("tables");
        assertEquals(1, tables.length());
        assertEquals("IBM", tables.getJSONObject(0).getJSONArray("rows").getString(0));
    }
}
