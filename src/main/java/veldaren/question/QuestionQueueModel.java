package veldaren.question;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import jutils.pattern.ListenerSet;

/**
 * The questions waiting in a question window, in the order they came, and the one selected. Its
 * listeners hear of each question added, removed or selected.
 */
public class QuestionQueueModel implements ListModel<Question> {

	private final List<Question> questions = new ArrayList<Question>();
	private final ListenerSet<ListDataListener> listeners = new ListenerSet<ListDataListener>();
	private Question selected;

	public ListenerSet<ListDataListener> getListeners() {
		return listeners;
	}

	public void add(Question question) {
		questions.add(question);
		int index = questions.size() - 1;
		fire(new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, index, index));
	}

	public void remove(Question question) {
		int index = questions.indexOf(question);
		if (index < 0) {
			return;
		}
		questions.remove(index);
		if (selected == question) {
			selected = null;
		}
		fire(new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, index, index));
	}

	/** Selects a question of the queue; any other leaves the selection as it is. */
	public void select(Question question) {
		int index = questions.indexOf(question);
		if (index < 0) {
			return;
		}
		selected = question;
		fire(new ListDataEvent(this, ListDataEvent.CONTENTS_CHANGED, index, index));
	}

	public Question getSelected() {
		return selected;
	}

	private void fire(ListDataEvent event) {
		for (ListDataListener listener : listeners.items()) {
			switch (event.getType()) {
				case ListDataEvent.INTERVAL_ADDED:
					listener.intervalAdded(event);
					break;
				case ListDataEvent.INTERVAL_REMOVED:
					listener.intervalRemoved(event);
					break;
				default:
					listener.contentsChanged(event);
					break;
			}
		}
	}

	@Override
	public int getSize() {
		return questions.size();
	}

	@Override
	public Question getElementAt(int index) {
		return questions.get(index);
	}

	@Override
	public void addListDataListener(ListDataListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListDataListener(ListDataListener listener) {
		listeners.remove(listener);
	}
}
