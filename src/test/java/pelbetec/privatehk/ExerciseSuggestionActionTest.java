package pelbetec.privatehk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import feature.optionexercise.instruction.OptionExerciseInstruction;
import feature.optionexercise.suggestion.ExerciseSuggestions;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.Instrument2;
import jclient.Position;
import jclient.PositionModel;

import jfix.SecurityType;

import trader.exercise.OptionExerciseManager;
import trader.tab.TabManager;

/**
 * The exercise suggestion simulation: the instruction typed in reaches the listeners of the
 * current account's suggestions for the selected option position, as a server's suggestion would.
 */
class ExerciseSuggestionActionTest
{
	@AfterEach
	void tearDown()
	{
		PrivateHotkeyAction.setOutput(null);
		ClientApp.getInstance().shutdown();
	}

	@Test
	void theTypedInstructionIsSuggestedForTheSelectedOption() throws Exception
	{
		ClientApp app = ClientApp.create();
		app.getAccountManager().select(new AccountSpec("DU100001"));
		Instrument2 call = new Instrument2(2001, "ACME", SecurityType.OPT, "SMART", "USD");
		call.setAttribute(Instrument2.Attribute.HAS_POSITION, true);
		PositionModel page = new PositionModel();
		page.addRow(new Position(call, null));
		SwingUtilities.invokeAndWait(() -> new CustomTable(page).setRowSelectionInterval(0, 0));
		app.register(TabManager.class, new TabManager() {
			@Override
			public PositionModel positionModel() {
				return page;
			}
		});
		OptionExerciseManager exercises = (OptionExerciseManager) app.getServices().getService("OptionExerciseMgr");
		List<ExerciseSuggestions> heard = new CopyOnWriteArrayList<ExerciseSuggestions>();
		exercises.subscribe(new AccountSpec("DU100001"), heard::add);
		SimulationMgr mgr = new SimulationMgr();
		mgr.initialize();
		PrivateHotkeyAction action = mgr.getAction("Simulation 57");
		assertTrue(action instanceof SimulationMgr$57);
		OptionExerciseInstruction instruction = OptionExerciseInstruction.values()[1];
		action.setArgument(instruction.ordinal() + ";Y");

		action.takeAction(app, null);

		assertEquals(1, heard.size());
		assertEquals(instruction, heard.get(0).getInstruction(2001));
		assertEquals(List.of(2001), List.copyOf(heard.get(0).getConids()));
		assertFalse(heard.get(0).isExercisable(2001), "a dividend restricts early exercise");
		assertEquals(heard.get(0), exercises.suggestion("DU100001").getSuggestions());
	}
}
