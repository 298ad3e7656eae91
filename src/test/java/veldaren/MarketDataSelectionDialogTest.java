package veldaren;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.StandInSupport;
import jclient.record.AccessLevelCallback;
import jclient.record.IAccessLevelListener;
import jclient.record.Record;
import jclient.record.RecordGroup;
import jclient.record.RecordHandler;
import jclient.record.RecordListener;
import jclient.record.SnapshotDataPermissions;

import jfix.SecurityType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MarketDataSelectionDialogTest {

	@BeforeAll
	static void app() {
		ClientApp.create();
	}

	static class Levels implements RecordListener<Record>, AccessLevelCallback<Record> {
		final List<IAccessLevelListener.Action> heard = new ArrayList<>();

		@Override
		public void onAccessLevelChanged(Record record, IAccessLevelListener.Action action) {
			heard.add(action);
		}
	}

	static class Choice implements RecordHandler {
		Set<String> proceeded;

		@Override
		public void proceed(Set<String> symbols) {
			proceeded = symbols;
		}

		@Override
		public void useDelayed(Set<RecordGroup> groups, Set<String> symbols, Set<String> missing) {
		}
	}

	private static JRadioButton find(Container root, String command) {
		return StandInSupport.find(root, JRadioButton.class, b -> command.equals(b.getActionCommand()));
	}

	@Test
	void proceedingWithoutASubscriptionLeavesTheInstrumentsWithoutData() throws Exception {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "NYSE", "USD");
		Levels levels = new Levels();
		ibm.getRecord().addListener(levels, 0);
		Choice choice = new Choice();
		MarketDataSelectionDialog[] dialog = new MarketDataSelectionDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			dialog[0] = new MarketDataSelectionDialog(choice);
			dialog[0].showRecords(Collections.singletonList(new RecordGroup(ibm, Collections.singleton("NYSE"))),
					Collections.<RecordGroup>emptyList());
			find(dialog[0].getContentPane(), "ProceedAdding").setSelected(true);
			MarketDataSelectionDialog.invokeOkPressed(dialog[0]);
		});

		assertEquals(Collections.singleton("NYSE"), choice.proceeded);
		assertEquals(SnapshotDataPermissions.NOT_PERMITTED, ClientApp.getInstance().getPermissionStore().get(ibm));
		assertEquals(Collections.singletonList(IAccessLevelListener.Action.NO_DATA), levels.heard);
		assertFalse(dialog[0].isShowing());
	}
}
