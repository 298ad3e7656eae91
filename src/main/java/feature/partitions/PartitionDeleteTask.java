package feature.partitions;

import java.util.concurrent.Executor;

/**
 * Deletes the partition of a request's account or model and tells the listener how it went.
 */
public class PartitionDeleteTask implements Runnable {
	/** Told once the partition was deleted, or why it was not. */
	public interface Listener {
		void onDeleted(PartitionRequest request);

		void onFailed(PartitionRequest request, String reason);
	}

	private final PartitionRequest m_request;
	private final InvestmentModelAction m_action;
	private final Listener m_listener;

	public PartitionDeleteTask(PartitionRequest request, InvestmentModelAction action, Listener listener) {
		m_request = request;
		m_action = action;
		m_listener = listener;
	}

	/** Runs the task on the executor, or at once on this thread when none is given. */
	public void execute(Executor executor) {
		if (executor == null) {
			run();
		} else {
			executor.execute(this);
		}
	}

	@Override
	public void run() {
		if (m_action != InvestmentModelAction.DELETE) {
			m_listener.onFailed(m_request, "unsupported action " + m_action);
			return;
		}
		if (PartitionManager.getInstance().delete(m_request.getAccountSpec())) {
			m_listener.onDeleted(m_request);
		} else {
			m_listener.onFailed(m_request, "no partition for " + m_request);
		}
	}
}
