package jcolumn.model;

import jclient.PriceRecord;
import jclient.record.RecordListener;

/**
 * Refreshes a price editor's hot list when the quote of the edited order's instrument changes,
 * so the list fills in once bid and ask arrive.
 */
public class PriceChangeListener implements RecordListener<Object> {

    private final PriceCellEditor editor;

    public PriceChangeListener(PriceCellEditor editor) {
        this.editor = editor;
    }

    public PriceCellEditor getEditor() {
        return editor;
    }

    @Override
    public void onRecordUpdate(Object record) {
        if (record instanceof PriceRecord) {
            PriceCellEditor.refreshHotListFor(editor, (PriceRecord) record);
        }
    }
}
