package feature.rss.details;

import java.awt.Component;

import javax.swing.JLabel;

import jclient.Instrument2;

import jtable.basic.BranchFlags;
import jtable.basic.IColumn;

import trader.common.tag.TagType;

/**
 * The columns of the list that a contract is chosen from, when a news link names several.
 */
final class ContractListSelectionPanel
{
    private ContractListSelectionPanel()
    {
    }

    /**
     * A narrow leading column that only keeps the symbols off the table's edge.
     */
    static class DummyColumn implements IColumn<Instrument2, Object, Object, Object>
    {
        private final String header;

        /**
         * @param header the header text; null for none
         */
        DummyColumn(String header)
        {
            this.header = header == null ? "" : header;
        }

        @Override
        public String getHeaderText()
        {
            return header;
        }

        @Override
        public int getWidth()
        {
            return 10;
        }

        @Override
        public void prepareRenderer(BranchFlags<Instrument2> table, Instrument2 row, Component c,
                                    boolean isSelected, boolean hasFocus)
        {
            if (c instanceof JLabel)
            {
                ((JLabel) c).setText("");
            }
        }
    }

    /**
     * The contract's symbol with what tells it apart from the others of that symbol: its
     * description.
     */
    static class SymbolColumn implements IColumn<Instrument2, Object, Object, Object>
    {
        private final String header;

        /**
         * @param header the header text; null for the symbol tag's
         */
        SymbolColumn(String header)
        {
            this.header = header == null ? TagType.SYMBOL.getText() : header;
        }

        @Override
        public String getHeaderText()
        {
            return header;
        }

        @Override
        public int getWidth()
        {
            return 200;
        }

        @Override
        public void prepareRenderer(BranchFlags<Instrument2> table, Instrument2 row, Component c,
                                    boolean isSelected, boolean hasFocus)
        {
            if (c instanceof JLabel)
            {
                ((JLabel) c).setText(row == null ? "" : row.getDescription());
            }
        }
    }
}
