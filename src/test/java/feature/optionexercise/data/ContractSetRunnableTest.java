package feature.optionexercise.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import feature.optionexercise.OptionExerciseContent;
import feature.optionexercise.OptionExerciseModel.ExerciseTab;

import jclient.Instrument2;

import jfix.SecurityType;

class ContractSetRunnableTest {

	@Test
	void aContractSetReachesTheManagerAndThePageUnlessTheSessionLoads() throws Exception {
		ExerciseTab tab = new ExerciseTab();
		List<Object> events = new CopyOnWriteArrayList<Object>();
		tab.addListener(event -> events.add(((OptionExerciseEvent) event).getType()));
		OptionExerciseManager manager = new OptionExerciseManager(new OptionExerciseContent(), tab);
		ExerciseSession session = manager.startSession();
		Instrument2 call = new Instrument2(501, "IBM", SecurityType.OPT, "SMART", "USD", "20261218", 150, "C", 100, null);

		ExerciseSession.getLoadingFlag(session).set(true);
		session.setContracts(Arrays.asList(call));
		SwingUtilities.invokeAndWait(() -> { });
		assertTrue(events.isEmpty(), "a loading session takes no contract set");

		ExerciseSession.getLoadingFlag(session).set(false);
		session.setContracts(Arrays.asList(call));
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(Arrays.asList(OptionExerciseEvent.Type.CONTRACT_SET), events);
		assertEquals(Arrays.asList(call), manager.getContracts());
	}
}
