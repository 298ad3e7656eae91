/*
 * Base for read-only table columns that show one identifier of an OatsRecord as text, taking the
 * value from getIdValue and the header label from getHeaderTag. Each column builds one
 * IdComparator bound to itself and uses it for every sort.
 */
package feature.oats.table.column;

import feature.oats.data.OatsRecord;

import java.awt.Component;
import java.util.Comparator;

import jcolumn.sort.OrderCommand;
import jcolumn.sort.SortSpec;

import jtable.basic.BranchFlags;
import jtable.basic.NonEditableColumn;
import jtable.basic.TextRenderer;

import jutils.Log;

import trader.common.tag.TagDescription;

public abstract class AbstractIDColumn extends NonEditableColumn implements OrderCommand {
    private final Comparator COMPARATOR = new IdComparator(this);

    protected abstract Comparable getIdValue(OatsRecord record);

    @Override
    public Comparator getComparator(SortSpec spec){
        return COMPARATOR;
    }

    protected abstract TagDescription getHeaderTag();

    @Override
    public String getHeaderText() {
        return getHeaderTag().getLabel();
    }

    @Override
    public void configureRenderer(BranchFlags flags, Object object,
                            Component comp, boolean selected,
                            boolean focused) {

        // Both casts throw ClassCastException unless the row is an OatsRecord and the component is
        // a TextRenderer.
        OatsRecord record = (OatsRecord) object;
        TextRenderer renderer = (TextRenderer) comp;
        renderer.setText(Log.toText(getIdValue(record)));
    }

    private static String[] sharedStrings = null;

    public static void setSharedStrings(String[] strs) {
        sharedStrings = strs;
    }

    public static String[] getSharedStrings() {
        return sharedStrings;
    }

    static {
        // Runs once at class load, so the shared array holds five empty slots until
        // setSharedStrings replaces it.
        if(AbstractIDColumn.getSharedStrings() == null) {
            AbstractIDColumn.setSharedStrings(new String[5]);
        }
    }
}
