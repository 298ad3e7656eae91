package jclient;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Timer;

import twslaunch.veldaren.DialogSettings;
import twslaunch.veldaren.WindowId;

/**
 * The context that the order ticket windows share: its trigger manager fires the triggerables
 * (such as blinking buttons) on the event thread.
 */
public class ClientContext
{
	/** How often running triggerables fire, in milliseconds. */
	private static final int TRIGGER_PERIOD_MS = 500;

	private static final ClientContext s_instance = new ClientContext();

	private final TriggerManager triggerManager = new TriggerManager(TRIGGER_PERIOD_MS);
	private final Toolkit toolkit = new Toolkit();
	/** The saved settings (such as the bounds) of each window, kept while the program runs. */
	private final Map<WindowId, DialogSettings> windowSettings = new ConcurrentHashMap<WindowId, DialogSettings>();

	public static ClientContext getInstance() {
		return s_instance;
	}

	/**
	 * The settings of the window with the id: the same ones each time it opens, new ones the
	 * first time.
	 */
	public DialogSettings getWindowSettings(WindowId id) {
		return windowSettings.computeIfAbsent(id, key -> new DialogSettings());
	}

	public TriggerManager getTriggerManager() {
		return triggerManager;
	}

	public Toolkit toolkit() {
		return toolkit;
	}

	/**
	 * The helpers that the tables of all windows share.
	 */
	public static class Toolkit
	{
		private final ColumnAutoResizeRegistry columnAutoResizeRegistry = new ColumnAutoResizeRegistry();

		public ColumnAutoResizeRegistry columnAutoResizeRegistry() {
			return columnAutoResizeRegistry;
		}
	}

	/**
	 * Fires each triggerable that was added, once a period, while it runs: a stopped one is
	 * dropped, a one-shot one is stopped and dropped after it fired. The timer runs only while
	 * there is something to fire.
	 */
	public static class TriggerManager
	{
		private final List<Triggerable> triggerables = new CopyOnWriteArrayList<Triggerable>();
		private final Timer timer;

		TriggerManager(int periodMs) {
			timer = new Timer(periodMs, e -> tick());
		}

		public void add(Triggerable triggerable) {
			if (!triggerables.contains(triggerable)) {
				triggerables.add(triggerable);
			}
			if (!timer.isRunning()) {
				timer.start();
			}
		}

		void tick() {
			for (Triggerable triggerable : triggerables) {
				if (!triggerable.isRunning()) {
					triggerables.remove(triggerable);
					continue;
				}
				triggerable.onTrigger();
				if (triggerable.isOneShot()) {
					triggerable.stop();
					triggerables.remove(triggerable);
				}
			}
			if (triggerables.isEmpty()) {
				timer.stop();
			}
		}
	}
}
