package feature.models.checkbalance;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jalrotor.models.Callback;

/**
 * The state of the models' balance check, told to its listeners at each change.
 */
public class CheckBalanceModel {
	private final List<Callback<BalanceCheckState>> m_listeners = new CopyOnWriteArrayList<Callback<BalanceCheckState>>();
	private volatile BalanceCheckState m_state = BalanceCheckState.IDLE;

	public BalanceCheckState getState() {
		return m_state;
	}

	public void setState(BalanceCheckState state) {
		m_state = state;
		for (Callback<BalanceCheckState> listener : m_listeners) {
			listener.execute(state);
		}
	}

	public void addListener(Callback<BalanceCheckState> listener) {
		m_listeners.add(listener);
	}

	public void removeListener(Callback<BalanceCheckState> listener) {
		m_listeners.remove(listener);
	}
}
