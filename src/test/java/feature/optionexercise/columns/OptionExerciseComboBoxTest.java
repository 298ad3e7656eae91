package feature.optionexercise.columns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import belvalio.Settings;

import feature.optionexercise.data.OptionExerciseMode;
import feature.optionexercise.instruction.InstructionOrderTracker;
import feature.optionexercise.instruction.OptionExerciseInstruction;
import feature.optionexercise.instruction.OptionExerciseOrder;

import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.OrderFormatter;
import jfix.SecurityType;

import norrivio.attribs.exercise.OptionExerciseInstructionHolder;

import org.junit.jupiter.api.Test;

class OptionExerciseComboBoxTest {

	private static List<OptionExerciseInstruction> items(OptionExerciseComboBox combo) {
		List<OptionExerciseInstruction> items = new ArrayList<>();
		for (int i = 0; i < combo.getItemCount(); i++) {
			items.add(combo.getItemAt(i));
		}
		return items;
	}

	@Test
	void theChosenInstructionIsWrittenOntoTheOrderAndRemoveTakesItOff() throws Exception {
		ClientApp.create().register(Settings.class, new Settings());
		Instrument2 option = new Instrument2(7401, "XYZ", SecurityType.OPTION, "SMART", "USD", "20270115", 100, "C", 100, null);
		OptionExerciseOrder order = new OptionExerciseOrder(OptionExerciseMode.NONE, AccountSpec.EMPTY, option,
				OrderFormatter.LONG, new InstructionOrderTracker());
		SwingUtilities.invokeAndWait(() -> {
			OptionExerciseComboBox combo = new OptionExerciseComboBox(new OptionExerciseInstructionHolder());

			// a single option cannot be split, and there is no instruction yet to remove
			combo.populateChoices(order, 1);
			assertFalse(items(combo).contains(OptionExerciseInstruction.EXERCISE_PARTIAL));
			assertFalse(items(combo).contains(OptionExerciseInstruction.REMOVE));
			combo.setSelectedItem(OptionExerciseInstruction.EXERCISE);
			combo.applyToOrder(order);
			assertEquals(OptionExerciseInstruction.EXERCISE,
					order.attributes().get(OptionExerciseInstructionHolder.INSTANCE, OptionExerciseInstruction.NONE));
			assertTrue(order.isModified());

			combo.populateChoices(order, 5);
			assertTrue(items(combo).contains(OptionExerciseInstruction.LAPSE_PARTIAL));
			combo.setSelectedItem(OptionExerciseInstruction.REMOVE);
			combo.applyToOrder(order);
			assertFalse(order.attributes().contains(OptionExerciseInstructionHolder.class));
			assertFalse(order.isModified());
		});
	}
}
