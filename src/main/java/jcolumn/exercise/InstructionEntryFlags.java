package jcolumn.exercise;

import jcolumn.composite.ControlKey;

/**
 * Marks a cell that holds an exercise instruction entry.
 */
class InstructionEntryFlags extends ControlKey {

    InstructionEntryFlags() {
        super("exerciseInstruction");
    }
}
