package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jcolumn.style.CellStyle;

class StyledTextTest {

    @Test
    void splitsTheTextIntoOnePartPerWord() {
        CellStyle[] parts = new StyledText("BUY 2  AAPL Jan20").toStyles();
        assertEquals(4, parts.length);
        assertEquals("BUY", parts[0].getText());
        assertEquals("AAPL", parts[2].getText());
    }

    @Test
    void emptyTextStillHasOnePart() {
        assertEquals(1, new StyledText("").toStyles().length);
        assertEquals(1, new StyledText(null).toStyles().length);
    }
}
