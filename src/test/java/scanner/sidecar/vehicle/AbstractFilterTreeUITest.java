package scanner.sidecar.vehicle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import org.junit.jupiter.api.Test;

import feature.pb.ui.sidecar.VehicleModel;
import feature.pb.ui.sidecar.VehicleSelectorSidecar;

import scanner.filter.DoubleField;
import scanner.filter.FilterList;
import scanner.filter.RangeFilter;
import scanner.sidecar.vehicle.fields.selector.SelectorField;

class AbstractFilterTreeUITest
{
	@Test
	void applyingPutsThePickedItemIntoThePanelsFilterAndClosesTheSidecar() throws Exception
	{
		SidecarPanel panel = new SidecarPanel(() -> { });
		FilterList filters = new FilterList();
		filters.add(new RangeFilter("Price", "PRICE", new DoubleField("priceAbove", ""), new DoubleField("priceBelow", "")));
		panel.setFilters(filters);

		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Prices");
		root.add(new DefaultMutableTreeNode("5"));
		AbstractFilterTreeUI ui = new AbstractFilterTreeUI("Price", new DefaultTreeModel(root), panel, "priceAbove");
		VehicleSelectorSidecar sidecar = new VehicleSelectorSidecar(null, new SelectorField(),
				new VehicleModel("price", "Price", Collections.emptyList()), null);
		ui.setSidecar(sidecar);

		SwingUtilities.invokeAndWait(() -> {
			((JToggleButton) ui.getComponent(0)).setSelected(true);
			JTree tree = (JTree) ((JScrollPane) ui.getComponent(1)).getViewport().getView();
			tree.setSelectionRow(1);
		});
		assertTrue(ui.isSelectionActive());

		ui.applyAndClose();
		SwingUtilities.invokeAndWait(() -> { });

		assertTrue(sidecar.isClosed());
		TreeNode shown = ((TreeNode) SidecarPanel.getFieldTree(panel).getModel().getRoot()).getChildAt(0);
		assertEquals(1, shown.getChildCount());
		assertTrue(shown.getChildAt(0).toString().endsWith(" 5"), shown.getChildAt(0).toString());
	}
}
