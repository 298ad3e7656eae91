package trader.common.document;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.junit.jupiter.api.Test;

class FilteredDocumentTest {

    private static String type(Document doc, String... inputs) throws BadLocationException {
        for (String input : inputs) {
            doc.insertString(doc.getLength(), input, null);
        }
        return doc.getText(0, doc.getLength());
    }

    @Test
    void aPriceDocumentKeepsItsDecimalsAndSign() throws BadLocationException {
        assertEquals("12.3456", type(FilteredDocument.create(4, false), "12", ".", "3456", "7", "-", "x"));
        assertEquals("-1.5", type(FilteredDocument.create(2, true), "-", "1.5", "-", "."));
    }

    @Test
    void aTextDocumentTakesOnlyItsCharactersUpToItsLength() throws BadLocationException {
        char[] special = { '&', '.' };
        Document search = new FilteredDocument(0, FilteredDocument.DEFAULT, false, true, true, special, null);
        assertEquals("AT&T 1.x", type(search, "AT&T", " 1.x", "?", "#"));
        Document symbol = new FilteredDocument(4, FilteredDocument.UPPER_CASE, false, true, false, null, null);
        assertEquals("IBM", type(symbol, "ibm", " ", "xyz"));
    }
}
