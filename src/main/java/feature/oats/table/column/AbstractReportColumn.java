/*
 * Base for read-only columns of OatsReport rows, where a subclass supplies getText and that same
 * text is both drawn and used as the sort key by the ReportComparator bound to the column. Every
 * cell is drawn by the shared TextRenderer3D: left-aligned, black text, on the colour the report's
 * status picks.
 */
package feature.oats.table.column;

import feature.oats.data.OatsReport;

import java.awt.Color;
import java.awt.Component;
import java.util.Comparator;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jcolumn.sort.OrderCommand;
import jcolumn.sort.SortSpec;

import jtable.basic.BranchFlags;
import jtable.basic.NonEditableColumn;
import jtable.basic.TextRenderer3D;
import jtable.basic.ui3d.Renderer3D;

import trader.common.ComponentFactory;

public abstract class AbstractReportColumn extends NonEditableColumn implements OrderCommand {
    public final static Color GREEN_COLOR = Color.GREEN;
    public final static Color YELLOW_COLOR = Color.YELLOW;
    public final static Color NEUTRAL_COLOR = ComponentFactory.getDefaultColor();
    public final static Color ORANGE_COLOR = Color.ORANGE;

    private final ReportComparator m_comparator;

    public AbstractReportColumn(){
        this.m_comparator = new ReportComparator(this);
    }

    public abstract String getText(OatsReport content);

    @Override
    public Comparator getComparator(SortSpec spec){
        return this.m_comparator;
    }

    @Override
    public void configureRenderer(BranchFlags flags,
                                         Object object,
                                         Component comp,
                                         boolean selected,
                                         boolean focused){

        // The Renderer3D cast relies on getRenderer below returning TextRenderer3D.SHARED, so a
        // column handing out another renderer would fail here.
        OatsReport report = (OatsReport) object;
        Renderer3D renderer = (Renderer3D) comp;

        renderer.setText(getText(report));
        renderer.setHorizontalAlignment(SwingConstants.LEFT);
        renderer.selected(selected);
        renderer.setForeground(Color.BLACK);
        // The status is passed the report itself, so the background can depend on the report as
        // well as its status.
        renderer.setBackground(report.getStatus().getColor(report));

    }

    @Override
    public TableCellRenderer getRenderer(BranchFlags flags){
        return TextRenderer3D.SHARED;
    }
}
