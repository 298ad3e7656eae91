package belvalio;

import java.util.HashMap;
import java.util.Map;

import mivalia.DontObfuscate;

/**
 * Settings of the blotter's mass edit: how the quantity of each edited order is set (left as it
 * is, a percent of the order's own, the template's, or a default size), what happens to an order
 * that fails validation, and whether a fill selects the order's ticket.
 */
public class BlotterSettings2 implements DontObfuscate {

	/** How a mass edit sets the quantities of the orders. */
	public enum QuantityMode {
		FIXED, PERCENT, TEMPLATE, SIZE
	}

	/** What a mass edit does with an order that fails validation: a status line, a warning, or a question. */
	public enum WarningMode {
		STATUS, WARNING, CONFIRM
	}

	private QuantityMode m_quantityMode = QuantityMode.FIXED;
	private double m_percent = 100;
	private int m_defaultSize = 100;
	private WarningMode m_warningMode = WarningMode.WARNING;
	private boolean m_selectOnFill;
	/** Whether an RFQ that goes out by hand leaves the ticket's account empty again. */
	private boolean m_clearAccountOnRfq;
	/** Whether the blotter shows its RFQ column; it is turned on once an RFQ ticket comes in. */
	private boolean m_rfqColumnShown;
	/** Whether the blotters of other users are restored with the workspace, beside the user's own. */
	private boolean m_showOtherBlotters;
	/** The colours the blotter and its question lists are painted in. */
	private veldaren.wintab.WintabColorSchemaStyle m_colorStyle = veldaren.wintab.WintabColorSchemaStyle.DEFAULT;

	/** The orders as they stood before the edit, by order key; the edit compares against them. */
	private final transient Map<Object, Object> m_baseOrders = new HashMap<Object, Object>();

	public QuantityMode getQuantityMode() { return m_quantityMode; }
	public void setQuantityMode(QuantityMode mode) { m_quantityMode = mode; }

	/** The quantities are left as they are. */
	public boolean isFixedQuantity() { return m_quantityMode == QuantityMode.FIXED; }
	public boolean isPercentMode() { return m_quantityMode == QuantityMode.PERCENT; }
	public boolean isTemplateMode() { return m_quantityMode == QuantityMode.TEMPLATE; }
	public boolean isSizeMode() { return m_quantityMode == QuantityMode.SIZE; }

	/** The percent of its quantity that each order gets in PERCENT mode. */
	public double percent() { return m_percent; }
	public void setPercent(double percent) { m_percent = percent; }

	/** The size each order gets in SIZE mode, at most what remains of it. */
	public int defaultSize() { return m_defaultSize; }
	public void setDefaultSize(int size) { m_defaultSize = size; }

	public WarningMode warningMode() { return m_warningMode; }
	public void setWarningMode(WarningMode mode) { m_warningMode = mode; }

	public boolean isSelectOnFill() { return m_selectOnFill; }
	public void setSelectOnFill(boolean select) { m_selectOnFill = select; }

	public boolean isClearAccountOnRfq() { return m_clearAccountOnRfq; }
	public void setClearAccountOnRfq(boolean clear) { m_clearAccountOnRfq = clear; }

	public boolean isRfqColumnShown() { return m_rfqColumnShown; }
	public void setRfqColumnShown(boolean shown) { m_rfqColumnShown = shown; }

	public boolean showOtherBlotters() { return m_showOtherBlotters; }
	public void setShowOtherBlotters(boolean show) { m_showOtherBlotters = show; }

	public veldaren.wintab.WintabColorSchemaStyle getColorStyle() { return m_colorStyle; }
	public void setColorStyle(veldaren.wintab.WintabColorSchemaStyle style) { m_colorStyle = style; }

	public Map<Object, Object> baseOrders() { return m_baseOrders; }
}
