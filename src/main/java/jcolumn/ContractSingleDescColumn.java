package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.table.TableCellRenderer;

import jclient.ContractFieldTag;
import jclient.Position;

import jcolumn.style.StyleDecoratedRenderer;
import jcolumn.style.StyledText;

import jfix.Security;

import jtable.basic.BranchFlags;

import trader.common.tag.TagDescription;

/**
 * The contract of the row described in a single cell, from the fields of its security, drawn as
 * styled text.
 */
public class ContractSingleDescColumn extends TickerColumn {

    private static final StyleDecoratedRenderer RENDERER = new StyleDecoratedRenderer();

    private TagDescription toolTipTag;

    /** Which contract fields make up the description. */
    protected TextContext descriptor = DefaultContractFieldProvider.DEFAULT;

    /** A column as the settings reader makes it, before it reads the column's fields. */
    private ContractSingleDescColumn() {
        this(0, 0);
    }

    public ContractSingleDescColumn(int id, int fieldCode) {
        super(id, fieldCode, ColumnDefaults.DEFAULT);
        setHeaderText(ji18n.Language.get("Contract"));
    }

    /** The fields that describe the security in this column: the security's own, in order. */
    public List<ContractFieldTag> descriptionFields(Security security, Layout layout, Position position) {
        return DefaultContractFieldProvider.DEFAULT.getFields(security);
    }

    /**
     * The styled parts of the row's contract description, or null for rows without one. With
     * plainText set the parts are joined into one string.
     */
    protected Object buildDescription(Position position, TextContext fields, boolean plainText) {
        if (position == null || fields == null || !isDataRow(position)) {
            return null;
        }
        StyledText[] parts = StyleDecoratedRenderer.getContractDesc(position.getContract());
        return plainText ? StyledText.plainText(parts) : parts;
    }

    /** The styled parts of the row's contract description. */
    @Override
    public Object getValue(Position position) {
        if (position instanceof portfolio.asset.CashAssetRow) {
            // a portfolio's cash row: its currency
            return new StyledText[] {new StyledText(((portfolio.asset.CashAssetRow) position).getCurrency(), null)};
        }
        if (!isDataRow(position)) {
            return null;
        }
        return StyleDecoratedRenderer.getContractDesc(position.getContract());
    }

    @Override
    public Object getDisplayValue(Position position) {
        Object value = getValue(position);
        return value == null ? null : StyledText.plainText((StyledText[]) value);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    public RightIconBaseRenderer getRenderer() {
        return RENDERER;
    }

    @Override
    public TableCellRenderer getCellRenderer(BranchFlags flags) {
        return getRenderer();
    }

    /** The tag whose text leads the cell's tooltip. */
    @Override
    public void setToolTipTag(TagDescription tag) {
        this.toolTipTag = tag;
    }

    @Override
    public String getToolTip(BranchFlags flags, Object row, MouseEvent event) {
        if (!(row instanceof Position) || !isDataRow((Position) row)) {
            return null;
        }
        String description = StyledText.plainText((StyledText[]) getValue((Position) row));
        return toolTipTag == null ? description : toolTipTag.getText() + ": " + description;
    }

    /** Prepares the rendered component for the row. */
    protected void configureRenderer(Component component, boolean selected, Position position, Object value) {
        decorate(component);
    }

    @Override
    public void renderCell(BranchFlags flags, Object row, Component component, boolean selected, boolean focused) {
        super.renderCell(flags, row, component, selected, focused);
        if (row instanceof Position) {
            configureRenderer(component, selected, (Position) row, getValue((Position) row));
        }
    }
}
