/*
 * Integer entry field on a FormattedDocument that parses and formats through that document's
 * NumberFormat; getInt and setValue use Integer.MAX_VALUE to stand for an empty value.
 */
package jutils;

import java.text.NumberFormat;
import java.text.ParseException;

public class SizeField extends WatermarkTextField {
    private boolean m_negative;

    public NumberFormat format() { return getFormattedDocument().getFormat(); }

    public boolean negative() { return m_negative; }
    public SizeField(int width) { this( width, false); }
    public SizeField(int width, boolean negative) {
        super("", width);
        init( negative);
    }

    public SizeField() { this( false); }
    public SizeField(boolean negative) {
        init( negative);
    }

    /**
     * Installs a new document with the default decimal pattern, allows negative input only when
     * requested, and links the document to this field's caret.
     */
    private void init(boolean negative) {
        m_negative = negative;
        FormattedDocument doc = new FormattedDocument( DecimalPattern.defaultPattern());
        doc.setNegativeAllowed(m_negative);
        doc.setCaret( getCaret() );
        setDocument(doc);
    }

    /**
     * Swaps in a document built by the caller; its negative setting stays as the caller made it,
     * and m_negative does not change.
     */
    public void reInit( FormattedDocument doc) {
        doc.setCaret( getCaret() );
        setDocument(doc);
    }

    public FormattedDocument getFormattedDocument() {
        return (FormattedDocument) super.getDocument();
    }

    /**
     * Returns Integer.MAX_VALUE when the text does not parse, the same value that setValue turns
     * into empty text.
     */
    public int getInt() {
    	try {
            return getNumberValue().intValue();
    	}
        catch (ParseException e) {
            return Integer.MAX_VALUE;
    	}
    }

    /**
     * Fractions are truncated, so a parsed 12.7 gives 12.
     */
    public int getValue() throws ParseException {
        return getNumberValue().intValue();
    }

    public Number getNumberValue() throws ParseException {
        return getFormattedDocument().getFormat().parse( super.getText() );
    }

    /**
     * Returns the text reformatted from its int value, so any fraction is dropped; text that does
     * not parse is returned unchanged.
     */
    @Override
    public String getText() {
        try {
            return format( getValue());
        } catch (ParseException e) {
            return super.getText();
        }
    }

    public String getNativeText() {
        return super.getText();
    }

    protected String format(int num) {
        return getFormattedDocument().getFormat().format(num);
    }

    public void setValue(int num) {
        String[] launchArgs = StandardDialog.getLaunchArgs();
        if (launchArgs != null) {
            if (num == Integer.MAX_VALUE) {
                setText( "");
                return;
            }
            setText( format(num));
            return;
        }
        setText( num == Integer.MAX_VALUE ? "" : format(num));
    }

    public void watermark(int num) { watermark( format( num) ); }
}
