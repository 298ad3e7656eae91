package trader.exercise.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jfix.FixOptionExercise;

class ExerciseInstructionTest {

    @Test
    void aLineGivesItsInstructionAndReferenceToTheRequest() {
        // instruction code, reference, account, status, contracts, confirmation
        ExerciseInstruction exercise = new ExerciseInstruction("1,REF-7,U1234,OPEN,3,YES");
        assertSame(FixOptionExercise.EXERCISE, exercise.getFix());
        assertEquals("REF-7", exercise.getInstruction());
        assertTrue(exercise.hasInstruction());
        assertEquals("U1234", exercise.getAccount());
        assertEquals(3, exercise.getContractCount());
        assertTrue(exercise.isConfirmed());
        assertEquals(ExerciseRequest.CODE_VALID_INPUT, exercise.getResultCode());

        ExerciseInstruction abandon = new ExerciseInstruction("3;REF-8;U1234;OPEN;1;no");
        assertSame(FixOptionExercise.ABANDON, abandon.getFix());
        assertFalse(abandon.isConfirmed());
    }

    @Test
    void anUnknownInstructionOrEmptyReferenceLeavesTheLineInvalid() {
        ExerciseInstruction unknown = new ExerciseInstruction("9,REF,U1234,OPEN,3,YES");
        assertNull(unknown.getFix());
        assertEquals(ExerciseRequest.CODE_INVALID_INPUT, unknown.getResultCode());

        ExerciseInstruction noReference = new ExerciseInstruction("1, ,U1234,OPEN,3,YES");
        assertEquals(ExerciseRequest.CODE_INVALID_INPUT, noReference.getResultCode());
    }
}
