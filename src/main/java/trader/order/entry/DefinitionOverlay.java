package trader.order.entry;

import java.awt.Component;
import java.util.List;

import javax.swing.SwingUtilities;

import feature.orderentry.DefinitionItem;
import feature.orderentry.EntryField;

import jclient.selectmenu.MenuSelectionListener;

import jfix.SimpleGroupList;

import veldaren.overlay.ContentFilter;
import veldaren.overlay.ListOverlay;
import veldaren.overlay.OverlayPositioner;

import elrelin.BatchDefinition;

/**
 * Shows the definitions that match what is typed in an entry field in a list overlay under the
 * field, or under one of its two group menus, and keeps the definition that the user picks. The
 * group menus narrow the definitions that are listed.
 */
public class DefinitionOverlay
{
	private final EntryField field;
	private final OverlayPositioner positioner;
	private final OverlayPositioner firstPositioner;
	private final OverlayPositioner secondPositioner;
	private final ContentFilter filter;
	private final OverlaySelectionHandler handler;
	private ListOverlay overlay;
	private BatchDefinition definition;
	private SimpleGroupList firstGroup;
	private SimpleGroupList secondGroup;

	/**
	 * @param field the entry field that the overlay is anchored to
	 * @param positioner places the overlay under the field
	 * @param firstPositioner places the overlay under the first group menu
	 * @param secondPositioner places the overlay under the second group menu
	 */
	public DefinitionOverlay(EntryField field, OverlayPositioner positioner, OverlayPositioner firstPositioner,
			OverlayPositioner secondPositioner)
	{
		this.field = field;
		this.positioner = positioner;
		this.firstPositioner = firstPositioner;
		this.secondPositioner = secondPositioner;
		this.filter = component -> component == field;
		this.handler = new OverlaySelectionHandler(this);
	}

	static Component getAnchorComponent(DefinitionOverlay action)
	{
		return action.field;
	}

	static ListOverlay getOverlay(DefinitionOverlay action)
	{
		return action.overlay;
	}

	static void setOverlay(DefinitionOverlay action, ListOverlay overlay)
	{
		action.overlay = overlay;
	}

	static boolean isActive(DefinitionOverlay action)
	{
		return action.overlay != null;
	}

	static OverlayPositioner getPositioner(DefinitionOverlay action)
	{
		return action.positioner;
	}

	static OverlayPositioner getFirstPositioner(DefinitionOverlay action)
	{
		return action.firstPositioner;
	}

	static OverlayPositioner getSecondPositioner(DefinitionOverlay action)
	{
		return action.secondPositioner;
	}

	static ContentFilter getFilter(DefinitionOverlay action)
	{
		return action.filter;
	}

	static OverlaySelectionHandler getHandler(DefinitionOverlay action)
	{
		return action.handler;
	}

	static void setDefinition(DefinitionOverlay action, BatchDefinition definition)
	{
		action.definition = definition;
	}

	/** The definition that the user picked last, or null. */
	public BatchDefinition getDefinition()
	{
		return definition;
	}

	public SimpleGroupList getFirstGroup()
	{
		return firstGroup;
	}

	public void setFirstGroup(SimpleGroupList group)
	{
		firstGroup = group;
	}

	public SimpleGroupList getSecondGroup()
	{
		return secondGroup;
	}

	public void setSecondGroup(SimpleGroupList group)
	{
		secondGroup = group;
	}

	/** The listener for the first group menu. */
	public MenuSelectionListener createFirstGroupListener()
	{
		return new FirstSelectionMenuHandler(this);
	}

	/** The listener for the second group menu. */
	public MenuSelectionListener createSecondGroupListener()
	{
		return new SecondSelectionMenuHandler(this);
	}

	/** Shows the definitions under the entry field, once it is on screen. */
	public void showItems(List<DefinitionItem> items)
	{
		SwingUtilities.invokeLater(new OverlayShowWithItemsTask(this, items));
	}

	/** Shows the definitions under the first group menu. */
	public void showFirstItems(DefinitionItem[] items)
	{
		SwingUtilities.invokeLater(new OverlayShowFirstTask(this, items));
	}

	/** Shows the definitions under the second group menu. */
	public void showSecondItems(DefinitionItem[] items)
	{
		SwingUtilities.invokeLater(new OverlayShowSecondTask(this, items));
	}
}
