package feature.slb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.trades.DayExecReportStorage;
import jfix.OrderId;
import jfix.SecType;
import norrivio.Attributes;
import norrivio.attribs.FixSideText;
import norrivio.attribs.slb.SLBOrderTypeEnum;
import talrenex.ExecReportElement;
import talrenex.ExecReports;
import talrenex.RerateObserver;
import twslaunch.jutils.AppContext;

class SlbRerateManagerTest
{
	/** Records what each replay delivers. */
	private static class Recorder implements RerateObserver
	{
		final List<ExecReportElement> delivered = new ArrayList<ExecReportElement>();
		int replays;

		@Override
		public void beginUpdate() {
			delivered.clear();
		}

		@Override
		public void onRequest(ExecReportElement request, boolean replay) {
			delivered.add(request);
		}

		@Override
		public void endUpdate() {
			replays++;
		}
	}

	/** An execution report of the kind, carrying the SLB position id; every other field is empty. */
	private static ExecReportElement report(SLBOrderTypeEnum kind, String positionId) {
		Attributes attributes = new Attributes();
		attributes.find(FixSideText.class).setValue(positionId);
		return ExecReports.report(Map.of("getOrderKind", kind, "getAttributes", attributes, "getSecType", SecType.STOCK,
				"getExecutionKey", new OrderId("1")));
	}

	private static void flush() throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	void returnRecallIsPendingUntilATradeOfItsPositionArrives() throws Exception {
		SlbRerateManager manager = new SlbRerateManager();
		manager.initialize();
		Recorder observer = new Recorder();
		manager.addObserver(observer, false);
		DayExecReportStorage today = DayExecReportStorage.openStorage(AppContext.getTodayKey(), new Date(), true);

		// a return/recall: no reprice id and no reprice status; it is kept and replayed
		ExecReportElement request = report(SLBOrderTypeEnum.SLB_UNSOLICITED_REPRICE, "P1");
		today.add(request);
		flush();
		assertEquals(1, observer.delivered.size());
		assertSame(request, observer.delivered.get(0));

		// a trade of another position leaves it; a trade of the same position removes it
		today.add(report(SLBOrderTypeEnum.POSITION, "P2"));
		flush();
		assertEquals(1, observer.replays);
		today.add(report(SLBOrderTypeEnum.POSITION, "P1"));
		flush();
		assertEquals(2, observer.replays);
		assertEquals(0, observer.delivered.size());

		// the last observer leaving detaches from the storage and drops the pending requests
		today.add(report(SLBOrderTypeEnum.SLB_UNSOLICITED_REPRICE, ""));
		manager.removeObserver(observer);
		assertEquals(true, manager.hasNoPending());
		today.add(report(SLBOrderTypeEnum.SLB_UNSOLICITED_REPRICE, ""));
		assertEquals(true, manager.hasNoPending());
	}
}
