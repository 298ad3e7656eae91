package elrelin;

import java.util.ArrayList;
import java.util.List;

import jclient.ResponseListener;

import jfix.SessionFixMessage;
import jfix.FixMessageEvent;

/**
 * The answers that a request got, in the order they came: the form of a request for quote.
 */
public class RfqResponses implements ResponseListener {

    private final List<SessionFixMessage> elements = new ArrayList<>();

    @Override
    public synchronized void onResponse(FixMessageEvent event) {
        elements.add(event.getMessage());
    }

    public synchronized List<SessionFixMessage> getElements() {
        return new ArrayList<>(elements);
    }
}
