/*
 * Points each quote-matrix content selected in a window by QuoteMatrixContentFilter at a layout
 * described by an XML node that lists column ids. A layout with the node's name is reused when it
 * holds every listed column. Otherwise a new QuoteMatrixLayout is built from those columns and
 * added to the shared layout list. Any failure for a content puts it on the fallback name.
 */
package feature.tabs;

import java.util.List;
import java.util.function.Consumer;

import jcolumn.ArLayout;
import jcolumn.Column;
import jcolumn.Layout;

import belvalio.WindowConfiguration;

import jtable.layout.IColumnType;

import mivalia.parser.XmlElement;

import trader.qx.QuoteMatrixContent;
import trader.qx.QuoteMatrixLayout;

class CustomLayoutApplier implements Consumer<WindowConfiguration> {
	final String layoutName;
	final XmlElement layoutNode;
	final String fallbackName;
	
	CustomLayoutApplier(String layoutName, XmlElement layoutNode, String fallbackName) {
		this.layoutName = layoutName;
		this.layoutNode = layoutNode;
		this.fallbackName = fallbackName;
	}

	@Override
	public void accept(WindowConfiguration window) {
		List<QuoteMatrixContent> contents = window.findContents(QuoteMatrixContent.class, new QuoteMatrixContentFilter(this));
		for (QuoteMatrixContent qc : contents) {
			try {
				String name = layoutNode.getAttribute("name");
				List<XmlElement> list = layoutNode.findChildren("Column");
				int[] ids = new int[list.size()];
				int tmp = 0;
				for (XmlElement member : list) {
					// Ids come from each Column child's colId in document order, so colId 3 then 7
					// gives [3, 7]; a non-numeric id throws and sends this content to the fallback
					// name.
					ids[tmp++] = Integer.parseInt(member.getAttribute("colId"));
				}
				ArLayout layouts = TabSupport.config().getLayouts();
				Layout layout = layouts.findByName(name);
				// an existing layout is reused only if it already contains every requested column
				boolean needsReplacement = false;
				if (layout != null) {
					for (int id : ids) {
						if (!layout.hasColumn(id)) {
							needsReplacement = true;
							break;
						}
					}
				}
				if (needsReplacement || layout == null) {
					if (layout != null) {
						// The same-named layout lacking a column stays registered, so the
						// replacement needs a distinct generated name.
						name = new LayoutNameGenerator(this, name, 20, layouts).generate();
					}
					QuoteMatrixLayout qml = new QuoteMatrixLayout(name);
					qml.init(TabSupport.config());
					int vpos = 0;
					for (int id : ids) {
						Column col = qml.columnSource().allColumns().findColumn(id);
						if (col != null) {
							// vpos advances only for columns found, so ids [3, 9, 7] with 9
							// unknown place 3 at 0 and 7 at 1 with no gap.
							qml.addColumn(col, IColumnType.TICKER_COLUMNS, true, vpos++);
						} else {
							TabSupport.logger().error("Ptabs: Failed to enale column " + id + " for layout " + name);
						}
					}
					qml.refresh();
					layouts.add(qml);
				}
				qc.setLayoutName(name);
			} catch (Exception e) {
				TabSupport.logger().error("Ptabs: Failed to create custom layout " + layoutNode + " for watchlist: " + e.getMessage());
				qc.setLayoutName(fallbackName);
			}
		}
	}
}
