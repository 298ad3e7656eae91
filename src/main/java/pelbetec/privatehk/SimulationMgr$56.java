/*
 * Hotkey action that sets an option exercise instruction on the selected option-exercise row and
 * transmits that row's instruction order. The parameter is an index into
 * OptionExerciseInstruction.values(). An index out of range prints each allowed instruction with
 * its index, and a missing or wrong row prints a selection prompt.
 */
package pelbetec.privatehk;

import feature.details.common.AttributeFactory;
import feature.optionexercise.instruction.ExerciseInstructionOrder;
import feature.optionexercise.instruction.OptionExerciseInstruction;

import feature.optionexercise.data.OptionExerciseDataRow;

import norrivio.Attribute;
import norrivio.attribs.exercise.OptionExerciseInstructionHolder;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jutils.Log;

class SimulationMgr$56 extends PrivateHotkeyAction {
	final SimulationMgr mgr;
	SimulationMgr$56(SimulationMgr mgr, String t) {
		super(t);
		this.mgr  = mgr;
	}

	@Override
	public void execute(ClientApp ca, Component comp) {
		String instructionID = parameter();
		Position[] pos = client().getTabManager().positionModel().selectedPositions();
		if (pos.length != 0) {
			Instrument2 instr = pos[0].instrument();
			if (!Instrument2.isInvalid(instr) && pos[0] instanceof OptionExerciseDataRow) {
				// An empty parameter maps to Integer.MAX_VALUE, which is never below the enum
				// length, so it always leads to the list; e.g. with four constants, "2" picks
				// values()[2], while "" or "4" prints "0: ..." to "3: ...".
				final int instrID = Log.isEmpty(instructionID) ? Integer.MAX_VALUE : Log.toInt(instructionID);
				if (instrID < OptionExerciseInstruction.values().length) {
					OptionExerciseInstruction inst = OptionExerciseInstruction.values()[instrID];
					ExerciseInstructionOrder order = ((OptionExerciseDataRow) pos[0]).instructionOrder();
					// The existing instruction attribute is removed before the new holder is put
					// under the same id.
					order.attributes().remove(OptionExerciseInstructionHolder.ATTRIBUTE_ID);
					OptionExerciseInstructionHolder us = (OptionExerciseInstructionHolder) AttributeFactory.create(OptionExerciseInstructionHolder.ATTRIBUTE_ID);
					us.setInstruction(inst);
					order.attributes().put((Attribute) us);
					order.setDirty(false);
					order.transmit();
					return;
				}
				console().print("Allowed instructions:");
				OptionExerciseInstruction[] instructions = OptionExerciseInstruction.values();
				int product = instructions.length;
				for (int i = 0; i < product; i++) {
					OptionExerciseInstruction oei1 = instructions[i];
					console().print(i + ": " + oei1);
				}
				return;
			}
		}
		console().print("Select valid row in option exercise table");
	}
}
