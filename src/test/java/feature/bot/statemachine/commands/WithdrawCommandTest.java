package feature.bot.statemachine.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import feature.bot.BotConnection;
import feature.bot.BotMessageFactory;
import feature.bot.BotView;
import feature.bot.nlp.NlpInput;
import feature.bot.statemachine.BotStateMachine;
import feature.bot.statemachine.states.CommandState;
import feature.bot.ui.BotContent;
import feature.bot.ui.BotMessageContent;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;

import jfix.FixMessageBase;
import jfix.AccountMessageText;

import jutils.async.AsyncCallback;

/**
 * A withdraw command that asks for an account value waits for the account's updates and answers
 * with the value they gave.
 */
class WithdrawCommandTest {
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
    void anAccountValueIsAnsweredOnceTheAccountUpdateArrives() throws Exception {
        app.getAccountManager().select(new AccountSpec("DU1234"));
        List<String> shown = new CopyOnWriteArrayList<>();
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
                shown.add(((BotMessageContent) content).getMessage().getText());
            }
        };
        BotStateMachine machine = new BotStateMachine(noServer, window, new BotMessageFactory());
        WithdrawCommand command = new WithdrawCommand();
        command.getNlpCommand().parseParameters(new JSONObject("{\"fields\":[\"CURRENT_AVAILABLE_FUNDS\"]}"));

        machine.transitionTo(new CommandState(command));
        assertEquals(List.of("Fetching data points..."), shown);

        String s = FixMessageBase.SEPARATOR;
        app.getConfig().send(new AccountMessageText("1=DU1234" + s + "6112=AvailableFunds" + s + "6114=2500" + s + "15=USD"));
        // the value is the command's answer: it is shown once the activity completes with it
        for (long end = System.currentTimeMillis() + 5000; shown.size() < 2 && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
        }
        assertEquals(2, shown.size());
        assertTrue(shown.get(1).startsWith("Current Available Funds: 2"), shown.get(1));
        assertTrue(shown.get(1).endsWith("USD"), shown.get(1));
    }
}
