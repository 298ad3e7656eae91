package veldaren.table.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import org.junit.jupiter.api.Test;

import jtable.basic.TableColumns;

import veldaren.tree.RowTreeNode;

class ExpandableTreeModelTest {

    private final RowTreeNode root = new RowTreeNode("root");
    private final RowTreeNode a = new RowTreeNode("A");
    private final RowTreeNode a1 = new RowTreeNode("A1");
    private final RowTreeNode b = new RowTreeNode("B");
    private final ExpandableTreeModel model = new ExpandableTreeModel(new TableColumns());

    ExpandableTreeModelTest() {
        root.addChild(a);
        root.addChild(b);
        a.addChild(a1);
        a1.addChild(new RowTreeNode("A1a"));
        model.setRoot(root);
    }

    private List<Object> rows() {
        final List<Object> rows = new ArrayList<Object>();
        for (int i = 0; i < model.getRowCount(); i++) {
            rows.add(model.getRows().get(i));
        }
        return rows;
    }

    @Test
    void collapsingANodeWithACollapsedChildKeepsTheRowsAfterIt() {
        model.collapseNode(a1);
        model.collapseNode(a);
        assertEquals(List.of(a, b), rows());
    }

    @Test
    void theTableKeepsTheSelectedRowAfterACollapseAbove() {
        final JTable table = new JTable(model);
        table.setRowSelectionInterval(3, 3);
        model.collapseNode(a);
        assertEquals(List.of(a, b), rows());
        assertEquals(1, table.getSelectedRow());
    }

    @Test
    void aModeChosenBeforeTheRootShowsTheRootsChildrenOnly() {
        final ExpandableTreeModel flat = new ExpandableTreeModel(new TableColumns());
        flat.setExpandable(false);
        flat.setRoot(root);
        assertEquals(2, flat.getRowCount());
        assertEquals(b, flat.getRows().get(1));
    }

    @Test
    void theTableKeepsTheSelectedRowAfterAnExpandAbove() {
        model.setExpandable(false);
        final JTable table = new JTable(model);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setRowSelectionInterval(1, 1);
        model.expandNode(a);
        assertEquals(List.of(a, a1, b), rows());
        assertEquals(2, table.getSelectedRow());
    }
}
