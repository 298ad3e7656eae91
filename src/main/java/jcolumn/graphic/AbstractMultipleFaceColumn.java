package jcolumn.graphic;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

import jclient.Position;

import jcolumn.CompanyTickerModel;
import jcolumn.TickerColumn;

import jtable.basic.BranchFlags;

/**
 * A column that can show its value in several faces, such as a bar or a cylinder. The chosen
 * face computes, renders and styles the cells.
 */
public abstract class AbstractMultipleFaceColumn extends TickerColumn {

    private final CellRenderStrategy[] faces;
    private CellRenderStrategy face;

    protected AbstractMultipleFaceColumn(int id, int fieldCode, CompanyTickerModel category, CellRenderStrategy... faces) {
        super(id, fieldCode, category);
        this.faces = faces;
        this.face = faces.length == 0 ? null : faces[0];
    }

    public CellRenderStrategy[] getFaces() {
        return faces.clone();
    }

    public CellRenderStrategy getFace() {
        return face;
    }

    /** Shows the column in the face from now on. */
    public void setFace(CellRenderStrategy face) {
        this.face = face;
        setHeaderText(face.getTitle());
        setTooltip(face.getTooltip());
        if (getLayout() != null) {
            getLayout().setModified(true);
        }
    }

    @Override
    public Object getValue(Position position) {
        return face == null ? null : face.getValue(position);
    }

    @Override
    public double positionSortValue(Position position, boolean ascending) {
        return face == null ? 0d : face.getNumericValue(position);
    }

    @Override
    public TableCellRenderer getRenderer(BranchFlags flags) {
        return face == null ? null : face.createRenderer(flags);
    }

    @Override
    public void renderCell(BranchFlags flags, Object row, Component component, boolean selected, boolean focused) {
        if (face != null && row instanceof Position) {
            face.renderCell(flags, (Position) row, component, selected, focused);
            if (getLayout() != null) {
                face.applyStyle(getLayout(), (Position) row, selected, component);
            }
        }
    }
}
