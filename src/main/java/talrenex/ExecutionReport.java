package talrenex;

import jfix.SessionFixMessage;

/**
 * An execution report as its FIX message (35=8) carries it: the order it reports on (11) and the
 * execution's type (150).
 */
public class ExecutionReport
{
	private final SessionFixMessage message;

	public ExecutionReport(SessionFixMessage message) {
		this.message = message;
	}

	public String getOrderId() {
		return message.getField(11);
	}

	public String getExecType() {
		return message.getField(150);
	}

	@Override
	public String toString() {
		return "ExecutionReport order=" + getOrderId() + " type=" + getExecType(); // $NON-NLS-1$ // $NON-NLS-2$
	}
}
