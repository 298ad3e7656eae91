package jcolumn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTextField;

/**
 * A search field with the history of issued queries and the task that runs a search.
 */
public class SearchBox {

    /** The text input of the box. */
    public static class Input extends JTextField {
        public Input() {
            super(20);
        }

        /** @return the typed query, trimmed */
        public String getQuery() {
            String text = getText();
            return text == null ? "" : text.trim();
        }
    }

    public final Input input = new Input();
    private final List<String> history = new ArrayList<String>();
    private Runnable searchTask = new Runnable() {
        @Override
        public void run() {
        }
    };

    /** The box's query history, oldest first; additions go to the live list. */
    static List<String> history(SearchBox box) {
        return box.history;
    }

    /** The task that runs the box's search. */
    static Runnable searchTask(SearchBox box) {
        return box.searchTask;
    }

    public void setSearchTask(Runnable task) {
        this.searchTask = task == null ? searchTask : task;
    }

    public List<String> getHistory() {
        return Collections.unmodifiableList(history);
    }
}
