package belvalio;

import mivalia.DontObfuscate;

/**
 * Settings of the trade log: those of its executions report.
 */
public class TradeLogSettings implements DontObfuscate {
	private ExecutionSettings m_executionSettings = new ExecutionSettings();

	public ExecutionSettings getExecutionSettings() { return m_executionSettings; }

	/** The executions report: the day it shows. */
	public static class ExecutionSettings implements DontObfuscate {
		private int m_reportDay;

		public int getReportDay() { return m_reportDay; }
		public void setReportDay(int reportDay) { m_reportDay = reportDay; }
	}
}
