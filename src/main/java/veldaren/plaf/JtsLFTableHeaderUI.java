package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Table header look that takes its font, text colour, border colour and style from client
 * properties of the header, so a window can restyle its table headers without a renderer of its
 * own.
 */
public class JtsLFTableHeaderUI extends BasicTableHeaderUI {

	/** Client property: the header font. */
	public static final String HEADER_FONT_KEY = "JtsTableHeader.font";
	/** Other names of the font property, as older windows use them. */
	public static final String FONT_PROPERTY = HEADER_FONT_KEY;
	public static final String HEADER_FONT = HEADER_FONT_KEY;
	/** Client property: the colour of the cell borders. */
	public static final String BORDER_COLOR_KEY = "JtsTableHeader.borderColor";
	/** Client property: the text colour. */
	public static final String FOREGROUND_KEY = "JtsTableHeader.foreground";
	/** Client property: the UI style key; its colours are looked up as STYLE.foreground and STYLE.background. */
	public static final String HEADER_STYLE_KEY = "JtsTableHeader.style";

	public static ComponentUI createUI(JComponent c) {
		return new JtsLFTableHeaderUI();
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		final TableCellRenderer base = header.getDefaultRenderer();
		if (!(base instanceof StyledRenderer)) {
			header.setDefaultRenderer(new StyledRenderer(base));
		}
	}

	@Override
	public void uninstallUI(JComponent c) {
		final TableCellRenderer r = header.getDefaultRenderer();
		if (r instanceof StyledRenderer) {
			header.setDefaultRenderer(((StyledRenderer) r).base);
		}
		super.uninstallUI(c);
	}

	static Font headerFont(JTableHeader header) {
		final Object f = header.getClientProperty(HEADER_FONT_KEY);
		return f instanceof Font ? (Font) f : header.getFont();
	}

	private static Color styleColor(JTableHeader header, String key, String part) {
		final Object direct = header.getClientProperty(key);
		if (direct instanceof Color) {
			return (Color) direct;
		}
		final Object style = header.getClientProperty(HEADER_STYLE_KEY);
		return style == null ? null : ThemeColors.lookup(style + "." + part, null);
	}

	/** Applies the header's client properties to the component of the wrapped renderer. */
	static class StyledRenderer implements TableCellRenderer {
		final TableCellRenderer base;

		StyledRenderer(TableCellRenderer base) {
			this.base = base;
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			final Component c = base.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			final JTableHeader header = table != null ? table.getTableHeader() : null;
			if (header == null) {
				return c;
			}
			c.setFont(headerFont(header));
			final Color fg = styleColor(header, FOREGROUND_KEY, "foreground");
			if (fg != null) {
				c.setForeground(fg);
			}
			if (header.getClientProperty(HEADER_STYLE_KEY) != null) {
				c.setBackground(styleColor(header, null, "background"));
			}
			final Object border = header.getClientProperty(BORDER_COLOR_KEY);
			if (border instanceof Color && c instanceof JComponent) {
				((JComponent) c).setBorder(BorderFactory.createCompoundBorder(
						BorderFactory.createMatteBorder(0, 0, 1, 1, (Color) border),
						BorderFactory.createEmptyBorder(0, 2, 0, 2)));
			}
			return c;
		}
	}
}
