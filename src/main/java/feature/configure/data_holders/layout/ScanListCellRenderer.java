/*
 * Picks the text for each cell of a SimilarProductsPanel list: group rows go to a
 * GroupCellRenderer, and any other value becomes a label looked up in the panel's maps before the
 * base label renderer draws it.
 */
package feature.configure.data_holders.layout;

import feature.configure.plugins.custom.panel.ApplicableDescriptionItemGroup;

import java.awt.Component;

import javax.swing.JList;

import veldaren.plaf.LabelListCellRenderer;

import scanner.ScanType;
import scanner.similarproducts.SimilarProductsScan;

@SuppressWarnings("serial")
class ScanListCellRenderer extends LabelListCellRenderer
{
	private final GroupCellRenderer groupRenderer;
	final SimilarProductsPanel panel;

	ScanListCellRenderer(SimilarProductsPanel panel)
	{
		this.panel = panel;
		groupRenderer = new GroupCellRenderer(panel);
	}
	
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		String label;
		// Group rows return the group renderer's component directly and never reach the label path
		// below.
		if (value instanceof ApplicableDescriptionItemGroup)
			return groupRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
		else if (panel.getScanTypesMap().keySet().contains(value))
			label = panel.getScanTypesMap().get(value).toString();
		else if (panel.getSimilarScansMap().keySet().contains(value))
			label = panel.getSimilarScansMap().get(value).getDisplayName();
		else
			label = value.toString();
		return super.getListCellRendererComponent(list, label, index, isSelected, cellHasFocus);
	}
}
