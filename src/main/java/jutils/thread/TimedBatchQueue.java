package jutils.thread;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;

import jutils.async.NamedTimer;

/**
 * Queues items from any thread and hands them to process() on a timer thread, every period ms
 * while items come in, in chunks of at most the batch size (see QueueDrainTask). When batching,
 * the items of the last drain are kept for getLastBatch.
 */
public abstract class TimedBatchQueue {

	private final String name;
	private final long period;
	private final int batchSize;
	private final boolean batching;
	private final Queue pending = new LinkedList();
	private final List batch = new ArrayList();
	private final Timer timer;
	private QueueDrainTask task;

	protected TimedBatchQueue(String name, long period, int batchSize, boolean batching) {
		this.name = name;
		this.period = period;
		this.batchSize = batchSize;
		this.batching = batching;
		timer = new NamedTimer(name, true);
	}

	/** Handles one chunk of queued items, on the timer thread. */
	protected abstract void process(List items);

	/** Queues item; starts draining if no drain is running. */
	public void add(Object item) {
		synchronized (pending) {
			pending.add(item);
			if (task == null || task.isStopped()) {
				task = new QueueDrainTask(this, null);
				timer.schedule(task, period, period);
			}
		}
	}

	/** Drains what is queued once, after delay ms, beside the periodic drain. */
	public void flush(int delay) {
		timer.schedule(new QueueDrainTask(this, null), delay);
	}

	/** The items of the last drain, when batching. */
	public List getLastBatch() {
		synchronized (pending) {
			return new ArrayList(batch);
		}
	}

	static Queue getPending(TimedBatchQueue owner) {
		return owner.pending;
	}

	static boolean isBatching(TimedBatchQueue owner) {
		return owner.batching;
	}

	static List getBatch(TimedBatchQueue owner) {
		return owner.batch;
	}

	static int getBatchSize(TimedBatchQueue owner) {
		return owner.batchSize;
	}

	static TimedBatchQueue getProcessor(TimedBatchQueue owner) {
		return owner;
	}

	static TimedBatchQueue getFlusher(TimedBatchQueue owner) {
		return owner;
	}

	static String getName(TimedBatchQueue owner) {
		return owner.name;
	}
}
