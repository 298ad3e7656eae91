package feature.bot.statemachine.commands.datamodels;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;

import jfix.Execution;
import jfix.SessionFixMessage;

import talrenex.ExecReportElement;
import talrenex.Executions;

/** The bot's list of executions: the newest first, at most ten, under the time column's name. */
class ExecTableModelTest
{
	private static ExecReportElement fill(Executions executions, int n, String time) {
		String soh = "\u0001";
		return executions.onExecution(new Execution(new SessionFixMessage("35=8" + soh + "17=E" + n + soh + "37=" + n + soh
				+ "1=DU100001" + soh + "55=ACME" + soh + "54=1" + soh + "32=10" + soh + "31=10.5" + soh
				+ "60=" + time + soh + "52=" + time + soh).getFields()));
	}

	@Test
	void theNewestTenExecutionsAreListed() {
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		try {
			Executions executions = new Executions();
			List<ExecReportElement> reports = new ArrayList<ExecReportElement>();
			for (int i = 10; i < 22; i++) {
				reports.add(fill(executions, i, "20260105-10:00:" + i));
			}
			ExecTableModel model = new ExecTableModel(reports);

			assertEquals(10, model.getRowCount());
			assertEquals(10, model.getVisibleCount());
			assertEquals("E21", model.getValueAt(0, 0).getOrder().getExecId());
			assertEquals("E12", model.getValueAt(9, 0).getOrder().getExecId());
		} finally {
			app.shutdown();
		}
	}
}
