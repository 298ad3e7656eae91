package feature.bot.statemachine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;

class BotManagerTest {
    private ClientApp app;

    @BeforeEach
    void start() {
        app = ClientApp.create();
    }

    @AfterEach
    void stop() {
        app.shutdown();
    }

    private static JSONObject firstTile(JSONObject update) {
        return update.getJSONArray("tiles").getJSONObject(0).getJSONArray("tile").getJSONObject(0);
    }

    @Test
    void startShowsTheWelcomeTileAndItsButtonAnswersIt() throws Exception {
        BlockingQueue<JSONObject> updates = new LinkedBlockingQueue<>();
        BotManager manager = new BotManager();
        manager.start(updates::add, false);
        assertTrue(manager.isRunning());

        JSONObject welcome = firstTile(updates.poll(10, TimeUnit.SECONDS));
        JSONArray actions = welcome.getJSONArray("actions");
        assertEquals(PredefinedInputs.WELCOME.getText(), actions.getString(0));

        // The demo button resets the session: the welcome is shown again, as a new item.
        manager.handleUserInput(welcome.getString("id"), PredefinedInputs.DEMO_ONE.getText(), "");
        JSONObject again = firstTile(updates.poll(10, TimeUnit.SECONDS));
        assertNotEquals(welcome.getString("id"), again.getString("id"));
        manager.destroy();
    }

    @Test
    void feedbackOnAnUnknownItemShowsAMessage() throws Exception {
        BlockingQueue<JSONObject> updates = new LinkedBlockingQueue<>();
        BotManager manager = new BotManager();
        manager.start(updates::add, false);
        updates.poll(10, TimeUnit.SECONDS);

        manager.submitFeedback("no such id", true, "good");
        assertEquals("No content found to process feedback", firstTile(updates.poll(10, TimeUnit.SECONDS)).getString("message"));
        manager.destroy();
    }
}
