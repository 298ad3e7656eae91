package feature.company.fundamentals.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * The model of a card that shows a summary text: the text that arrived, and the listeners told of
 * each event (data changed, resize requested), an event of type E made from its kind T.
 */
class TextCardModel<T, E> {

    /** Told of each event of the model. */
    interface Listener<E> {
        void onEvent(E event);
    }

    private final List<Listener<E>> listeners = new CopyOnWriteArrayList<Listener<E>>();
    private final Function<T, E> events;
    private final T dataChanged;
    private String text;

    TextCardModel(Function<T, E> events, T dataChanged) {
        this.events = events;
        this.dataChanged = dataChanged;
    }

    void addListener(Listener<E> listener) {
        listeners.add(listener);
    }

    void removeListener(Listener<E> listener) {
        listeners.remove(listener);
    }

    boolean hasData() {
        return text != null;
    }

    String getText() {
        return text;
    }

    void setText(String text) {
        this.text = text;
        fireEvent(dataChanged);
    }

    void fireEvent(T type) {
        E event = events.apply(type);
        for (Listener<E> listener : listeners) {
            listener.onEvent(event);
        }
    }
}
