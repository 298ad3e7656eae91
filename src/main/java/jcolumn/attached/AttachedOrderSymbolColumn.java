/*
 * The symbol column for attached orders in the order ticket; it is required, editable and shows a
 * choice arrow. Cells are painted as styled text through one renderer that all instances share.
 * The quote combo editor is not built here; AttachedOrderSymbolInit builds it later through
 * Log.runLater and the static setters at the end. Nearly every method branches on whether
 * AttachedOrderSideColumn.getFlags() is null. With null flags, only invalid orders count. Recently
 * picked quotes live in one static list that both applyValue and QuoteSelectionListener keep at no
 * more than MAX_RECENT entries.
 */
package jcolumn.attached;

import trader.permticket.flowline.IFlowLineOrderColumn;
import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;
import jclient.order.OrderCriterion;

import jcolumn.ColumnDefaults;
import jcolumn.InstrumentFormatter;
import jcolumn.Layout;
import jcolumn.OrderColumn;
import jcolumn.style.StyleDecoratedRenderer;
import jcolumn.style.StyleElement;

import jfix.FixSymbolCheck;

import ji18n.Language;

import jtable.basic.BranchFlags;

import veldaren.ItemComboBox;

import jutils.Log;
import jutils.ProgressIndicator;

import optionmodel.order.ContractChoice;

import trader.common.ColumnHeaders;
import trader.common.data.InstrumentListener;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.configuration.data.QuoteElement;
import trader.extendedentry.attached.AttachedEntryBranch;
import trader.extendedentry.attached.NewsSection;
import trader.extendedentry.attached.OrderContext;
import trader.permticket.flowline.FlowLineColumn;

import twslaunch.jutils.CollectionHelper;

public class AttachedOrderSymbolColumn extends OrderColumn implements FlowLineColumn
{
	/**
	 * Passed to the shared renderer before every paint, so it applies to all instances.
	 */
	private static final int MAX_WIDTH = 1000;
	/**
	 * Shared by every instance, so paintCell resets its width and foreground before each use.
	 */
	private static final StyleDecoratedRenderer renderer = new StyleDecoratedRenderer();
	/** Recently chosen quotes, offered in the symbol combo */
	private static final List<QuoteElement> recentQuotes = new ArrayList<QuoteElement>();
	/**
	 * QuoteSelectionListener caps the same list with a literal 10, so the two limits must change
	 * together.
	 */
	private static final int MAX_RECENT = 10;

	/**
	 * Stays null until AttachedOrderSymbolInit runs, but populateQuoteItems dereferences it
	 * without a check.
	 */
	private transient ItemComboBox<QuoteElement> quoteBox;
	/**
	 * Handed to lookupSymbol, so the results of a typed-symbol lookup come back through
	 * QuoteSelectionListener.
	 */
	private transient InstrumentListener quoteListener;

	public @Override
	boolean isRequired()
	{
		return true;
	}

	public @Override
	String getHeader()
	{
		return ColumnHeaders.SYMBOL.text();
	}

	public @Override
	TableCellRenderer getCellRenderer(final BranchFlags flags)
	{
		return renderer;
	}

	public @Override
	TagDescription getTag()
	{
		return TagType.SYMBOL;
	}

	public @Override
	IFlowLineOrderColumn.FlowLineDecoration getFlowLineDecoration()
	{
		return IFlowLineOrderColumn.FlowLineDecoration.CHOICE_ARROW;
	}

	public AttachedOrderSymbolColumn()
	{
		super(3912, ColumnDefaults.DEFAULT);
		setDefaultWidth(36);
	}

	public @Override
	void configure(final ClientApp a, final Layout l, final int colId)
	{
		// The id is fixed at 3912 here, matching the constructor, whatever colId is passed in.
		super.configure(a, l, 3912);
		setTagName(TagType.SYMBOL.getName());
		setTooltip(Language.get("Column_Tip_Symbol_Only"));
		setEditable(true);
		// The editor and quote box are built afterwards, on the deferred init task.
		Log.runLater(new AttachedOrderSymbolInit(this));
	}

	public @Override
	boolean isApplicable(final Position p)
	{
		final String[] flags = AttachedOrderSideColumn.getFlags();
		final OpenOrder order = getOrder(p);
		final boolean invalid = OpenOrder.isInvalid(order);
		// With no flags, only invalid orders get this column.
		if (flags == null)
		{
			return invalid;
		}
		if (invalid)
		{
			return false;
		}
		// A valid order qualifies if either inclusion criterion holds or the exclusion criterion
		// does not hold. For example, an order that meets neither inclusion criterion and is not
		// excluded still qualifies.
		return OrderCriterion.INCLUDED.comply(order) || OrderCriterion.ALSO_INCLUDED.comply(order)
				|| !OrderCriterion.EXCLUDED.comply(order);
	}

	public @Override
	boolean isEditable(final BranchFlags sub, final Object id)
	{
		final OpenOrder order = getOrder((Position) id);
		final String[] flags = AttachedOrderSideColumn.getFlags();
		final boolean invalid = OpenOrder.isInvalid(order);
		if (flags == null)
		{
			return invalid;
		}
		// Short-circuiting means isReadOnly is called only on orders that passed the isInvalid
		// check.
		return !invalid && !order.isReadOnly();
	}

	protected @Override
	void paintCell(final Component c, final boolean isSel, final Position pos, final Object o)
	{
		Object obj = o;
		AttachedOrderSymbolColumn.renderer.columnWidth(AttachedOrderSymbolColumn.MAX_WIDTH);
		AttachedOrderSymbolColumn.renderer.setForeground(Color.WHITE);
		// The cell value must be a StyleElement array, or this cast throws. The text converted
		// from it replaces the value given to the superclass painter.
		obj = AttachedOrderSymbolColumn.renderer.getStringValue(getColumnStyle(), (StyleElement[]) obj, 0);
		super.paintCell(c, isSel, pos, obj);
	}

	public @Override
	void populateQuoteItems(final BranchFlags sub, final Object id, final Component table, final boolean isSel)
	{
		final String[] flags = AttachedOrderSideColumn.getFlags();
		final OpenOrder order = getOrder((Position) id);
		final boolean invalid = OpenOrder.isInvalid(order);
		if (flags == null)
		{
			// without flags only the first item is read and nothing is added
			final List<?> items = invalid ? ((AttachedEntryBranch) sub).getGroup().getEntries(OrderContext.ATTACHED)
					: AttachedOrderSymbolColumn.recentQuotes;
			final Iterator<?> it = items.iterator();
			if (it.hasNext())
			{
				final Object first = it.next();
			}
			// Clearing the selection opens the editor with nothing chosen, even though items were
			// read above.
			quoteBox.setSelectedItem(null);
			return;
		}
		// an attached order without its own instrument is offered the parent's one
		if (!invalid && Instrument2.isEmpty(order.getInstrument()) && sub instanceof AttachedEntryBranch)
		{
			final AttachedEntryBranch suba = (AttachedEntryBranch) sub;
			final List<NewsSection> news = suba.getGroup().getEntries(OrderContext.ATTACHED);
			// This requires the attached group to have entries and the parent order to have an
			// instrument.
			if (!CollectionHelper.isEmpty(news) && !Instrument2.isEmpty(suba.getGroup().getParentOrder().getInstrument()))
			{
				for (final NewsSection newsSection : news)
				{
					OpenOrder o = newsSection.getOrder();
					// Entries are matched by identity, so only the entry holding this exact order
					// object counts.
					if (o != order)
					{
						continue;
					}
					o = suba.getGroup().getParentOrder();
					final QuoteElement quote = QuoteElement.of(o.getInstrument());
					if (!quoteBox.containsItem(quote))
					{
						quoteBox.addItem(quote);
					}
					// Stops at the first match, so at most one parent quote is added per call.
					break;
				}
			}
		}
		// Recent quotes go after any parent quote and skip ones already present. Nothing here
		// removes items from the box.
		for (final QuoteElement quote : AttachedOrderSymbolColumn.recentQuotes)
		{
			if (!quoteBox.containsItem(quote))
			{
				quoteBox.addItem(quote);
			}
		}
		quoteBox.setSelectedItem(null);
	}

	public @Override
	void applyValue(final BranchFlags sub, final Object pos, final Object value)
	{
		final String[] flags = AttachedOrderSideColumn.getFlags();
		if (flags == null)
		{
			// With no flags, only a ContractChoice is applied; a String or a QuoteElement is
			// ignored.
			if (value instanceof ContractChoice)
			{
				final ContractChoice y = (ContractChoice) value;
				((AttachedEntryBranch) sub).setContract(y.getContract());
			}
			return;
		}
		if (value instanceof String)
		{
			final String s = Log.toText(value).trim();
			// Typed text is trimmed and used only if it has text and is under 32 characters. A
			// 40-character entry, for example, does nothing.
			if (Log.hasText(s) && s.length() < 32)
			{
				// Symbols that pass FixSymbolCheck only raise a notice with the symbol. Other text
				// starts a lookup whose result arrives through quoteListener.
				if (FixSymbolCheck.test(s))
				{
					ProgressIndicator.show(getContext().getWindow(), TagType.SYMBOL_NOTICE.format(new String[]
					{ s }));
				}
				else
				{
					((AttachedEntryBranch) sub).lookupSymbol(s, quoteListener);
				}
			}
			return;
		}
		else if (value instanceof QuoteElement)
		{
			final QuoteElement quote = (QuoteElement) value;
			// A quote already in the list keeps its position. Otherwise, at 10 entries the oldest
			// one at index 0 is dropped first, so the size stays at 10.
			if (!AttachedOrderSymbolColumn.recentQuotes.contains(quote))
			{
				if (AttachedOrderSymbolColumn.recentQuotes.size() == AttachedOrderSymbolColumn.MAX_RECENT)
				{
					AttachedOrderSymbolColumn.recentQuotes.remove(0);
				}
				AttachedOrderSymbolColumn.recentQuotes.add(quote);
			}
			((AttachedEntryBranch) sub).setContract(quote.getContract());
			return;
		}
		else if (!(value instanceof ContractChoice))
		{
			return;
		}
		final ContractChoice y = (ContractChoice) value;
		((AttachedEntryBranch) sub).setContract(y.getContract());
	}

	public @Override
	Object getDisplayValue(final Position pos)
	{
		final OpenOrder order = getOrder(pos);
		// The order's instrument is formatted with no other inputs.
		return new InstrumentFormatter(null, order.getInstrument(), null).format();
	}

	static InstrumentListener setQuoteListener(final AttachedOrderSymbolColumn column, final InstrumentListener listener)
	{
		column.quoteListener = listener;
		return listener;
	}

	static ItemComboBox<QuoteElement> getQuoteBox(final AttachedOrderSymbolColumn column)
	{
		return column.quoteBox;
	}

	/**
	 * This returns the live static list, so changes made by callers such as QuoteSelectionListener
	 * alter the column's recent quotes.
	 */
	static List<QuoteElement> getRecentQuotes()
	{
		return recentQuotes;
	}

	static ItemComboBox<QuoteElement> setQuoteBox(final AttachedOrderSymbolColumn column, final ItemComboBox<QuoteElement> box)
	{
		column.quoteBox = box;
		return box;
	}

	static void setCellEditor(final AttachedOrderSymbolColumn column, final TableCellEditor editor)
	{
		column.setEditor(editor);
	}
}
