package trader.common.document;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A document that takes edits only while its flag is set.
 */
public class FlaggedDocument extends PlainDocument {

    private boolean flag = true;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    @Override
    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
        if (flag) {
            super.insertString(offset, text, attributes);
        }
    }

    @Override
    public void remove(int offset, int length) throws BadLocationException {
        if (flag) {
            super.remove(offset, length);
        }
    }
}
