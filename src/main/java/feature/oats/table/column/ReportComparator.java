/*
 * Orders OatsReport rows by the text their column shows, so the sort order matches what the cells
 * display; SearchTextComparator does the text comparison.
 */
package feature.oats.table.column;

import feature.oats.data.OatsReport;

import java.util.Comparator;

import jcolumn.sort.SearchTextComparator;

public class ReportComparator implements Comparator {

    final AbstractReportColumn column;

    /**
     * Protected, so only this package or subclasses create one; AbstractReportColumn makes one for
     * each column.
     */
    protected ReportComparator(AbstractReportColumn column){
        this.column = column;
    }

    @Override
    public final int compare(final Object obj1, final Object obj2){
        // Objects that are not OatsReports are passed as null. SearchTextComparator.compare decides where
        // nulls sort.
        String s1 = null, s2 = null;

        if(obj1 instanceof OatsReport) {
            OatsReport r1 = (OatsReport)obj1;
            s1 = this.column.getText(r1);
        }
        if(obj2 instanceof OatsReport) {
            OatsReport r2 = (OatsReport)obj2;
            s2 = this.column.getText(r2);
        }

        return SearchTextComparator.compare(s1, s2);
    }
}
