package jcolumn.exercise;

import jcolumn.composite.ControlFlags;

/**
 * Marks a cell that holds an exercise instruction entry.
 */
class InstructionEntryFlags extends ControlFlags {

    InstructionEntryFlags() {
        super("exerciseInstruction");
    }
}
