package feature.optionexercise;

import feature.optionexercise.data.OptionExerciseEvent;
import feature.optionexercise.data.OptionExerciseManager;
import feature.optionexercise.data.SuggestionSource;

import java.util.concurrent.CopyOnWriteArrayList;

import pelbetec.selection.Context;

import trader.common.hotkey.HotkeyHandler;

import veldaren.wintab.TabListener;

/**
 * What the option exercise page works from: its saved content, the hotkeys of the window, the
 * selection they act on, and the tab whose listeners (the page's table) are told of each change.
 */
public class OptionExerciseModel {

	/** The tab of the option exercise window: its listeners are told of the page's events. */
	public static class ExerciseTab {
		private final CopyOnWriteArrayList<TabListener> listeners = new CopyOnWriteArrayList<>();

		public void addListener(TabListener listener) {
			listeners.addIfAbsent(listener);
		}

		public void removeListener(TabListener listener) {
			listeners.remove(listener);
		}

		/** Tells every listener of the change. */
		public void fire(OptionExerciseEvent event) {
			for (TabListener listener : listeners) {
				listener.onEvent(event);
			}
		}
	}

	private final OptionExerciseContent content;
	private final HotkeyHandler hotkeyHandler;
	private final Context selectionContext;
	private final ExerciseTab tab = new ExerciseTab();
	private final OptionExerciseManager manager;

	public OptionExerciseModel(OptionExerciseContent content, HotkeyHandler hotkeyHandler, Context selectionContext) {
		this.content = content;
		this.hotkeyHandler = hotkeyHandler;
		this.selectionContext = selectionContext;
		this.manager = new OptionExerciseManager(content, tab);
	}

	public OptionExerciseContent getContent() {
		return content;
	}

	public HotkeyHandler getHotkeyHandler() {
		return hotkeyHandler;
	}

	public Context getSelectionContext() {
		return selectionContext;
	}

	public ExerciseTab getTab() {
		return tab;
	}

	/** What lists the page's options: its filter and its exercise session. */
	public OptionExerciseManager getManager() {
		return manager;
	}

	/** The last exercise suggestion of the page's session. */
	public SuggestionSource getSuggestionSource() {
		return manager.getSuggestionSource();
	}

	/** Tells the page of a change of the given kind. */
	public void fire(OptionExerciseEvent.Type type) {
		tab.fire(new OptionExerciseEvent(type));
	}
}
