package trader.common.document;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;

import javax.swing.text.BadLocationException;

import org.junit.jupiter.api.Test;

class DocumentTest {

    private static String typed(javax.swing.text.Document doc, String... keys) throws BadLocationException {
        for (String key : keys) {
            doc.insertString(doc.getLength(), key, null);
        }
        return doc.getText(0, doc.getLength());
    }

    @Test
    void aNumberFieldTakesOnlyTheCharactersOfANumber() throws BadLocationException {
        assertEquals("-12.5", typed(new NumberDocument(true), "-", "1", "x", "2", ".", "5", ".", "-"));
        NumberDocument whole = new NumberDocument(false);
        whole.setNegativeAllowed(false);
        assertEquals("42", typed(whole, "-", "4", ".", "2"));
        assertEquals("1,234", typed(new NumericDocument(5, true, false, true), "1", ",", "234", "5"));
    }

    @Test
    void aDateIsADayOrAMonth() {
        assertTrue(DateDocument.hasDayOfMonth("20240315"));
        assertFalse(DateDocument.hasDayOfMonth("202403"));
        assertTrue(DateDocument.isValid("2024-03"));
        assertFalse(DateDocument.isValid("20241345"));
        Calendar c = Calendar.getInstance();
        c.setTime(DateDocument.parse("03/2024"));
        assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
        assertEquals(1, c.get(Calendar.DAY_OF_MONTH));
    }
}
