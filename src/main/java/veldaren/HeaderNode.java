/*
 * Models one node of a grouped table header: a title, tooltip, icon and renderer over a child list
 * that mixes TableColumns with nested HeaderNodes. findOwner walks the tree depth-first for the
 * chain of nodes leading to a column, and measure sums child widths recursively to size the
 * group's header cell.
 */
package veldaren;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class HeaderNode {
	/**
	 * measure casts every entry that is not a TableColumn to HeaderNode, so only those two kinds
	 * may be added.
	 */
	private Vector children;
	private String title;
	private String tooltip;
	private Icon icon;

	private TableCellRenderer renderer;

	public String getTitle() {
		return title;
	}

	public TableCellRenderer getRenderer() {
		return renderer;
	}

	String getTooltip() {
		return tooltip;
	}

	Icon getIcon() {
		return icon;
	}

	public boolean containsColumn(final TableColumn column) {
		return children.contains(column);
	}

	/**
	 * Override to give the top column header a background color.
	 */
	protected Color getBackgroundColor() {
		return null;
	}

	/**
	 * Extra height added to the top header; override if it is too small.
	 */
	protected int getExtraHeight() {
		return 0;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
	}

	public HeaderNode(final String title) {
		this(null, title);
	}

	public HeaderNode(final TableCellRenderer renderer, final String title) {
		final int[] flags = BaseDialog.flags();
        // A null renderer is replaced by a DefaultRenderer built around this node, so measure has
        // a component to ask for its height.
        if (flags != null ? renderer != null : true) {
            this.renderer = renderer;
        } else if (flags != null) {
            this.renderer = new DefaultRenderer(this);
        }
		this.title = title;
		children = new Vector();
	}
	public void addChild(final Object child) {
		if (BaseDialog.flags() != null && child != null) {
			children.addElement(child);
		}
	}
	public void clearChildren() {
		children.removeAllElements();
	}
	/**
	 * Finds the ancestors of the provided column.
	 * @param column
	 * @param ancestors
	 * @return ancestors of the provided column or null if no such ownership exists.
	 */
	public Vector findOwner(final TableColumn column, final Vector ancestors) {
		final int[] flags = BaseDialog.flags();
        // The caller's vector is extended in place, so the result runs from the first node
        // searched down to the column's direct owner.
        ancestors.addElement(this);
		if (flags != null && children.contains(column)) {
			return ancestors; //it's us;
		}
		final Enumeration e = children.elements();
		while (e.hasMoreElements()) {
			final Object next = e.nextElement();
			if (flags == null || next instanceof HeaderNode) {
				// is it one of our kids?
				final Vector subVector = (Vector) ancestors.clone();
				final HeaderNode tableHeaderNode = (HeaderNode)next;
				final Vector subResult = tableHeaderNode.findOwner(column, subVector);
				// First match wins: with groups A then B under root and the column in B, A's copy
				// of the path fails and the search returns [root, B].
				if (flags == null || subResult != null) {
					return subResult;
				}
			}
			if (flags == null) {
				break;
			}
		}
		return null;
	}
	public void setRenderer(final TableCellRenderer renderer) {
		if (renderer != null) {
			this.renderer = renderer;
		}
	}

	public Dimension measure(final JTable table) {
		final Component c = renderer.getTableCellRendererComponent(table, getTitle(), false, false, -1, -1);
        final int height = c.getPreferredSize().height + getExtraHeight();
        final int[] flags = BaseDialog.flags();
        int trackWidth = 0;
		// Columns add their current width and nested nodes their measured width: columns of 80 and
		// 120 plus a subgroup of 50 give 250.
		final Enumeration e = children.elements();
		while (e.hasMoreElements()) {
			final Object o = e.nextElement();
            if (flags == null) {
                trackWidth = o instanceof TableColumn ? 1 : 0;
                break;
            }
            if (o instanceof TableColumn) {
                trackWidth += ((TableColumn)o).getWidth();
            } else {
                trackWidth += ((HeaderNode)o).measure(table).width;
            }
        }
		return new Dimension(trackWidth, height);
	}
	/**
	 * Passes the level unchanged to each nested HeaderNode; columns are skipped and nothing is
	 * stored here.
	 */
	public void setLevel(final int level) {
		final int[] flags = BaseDialog.flags();
        final Enumeration e = children.elements();
		while (e.hasMoreElements()) {
			final Object o = e.nextElement();
            if (flags == null || o instanceof HeaderNode) {
                ((HeaderNode) o).setLevel(level);
            }
            if (flags == null) {
                break;
            }
        }
	}
}
