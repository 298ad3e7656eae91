package scanner.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import jclient.ClientApp;

import jcolumn.Column;

import jutils.Log;

import scanner.Columns;
import scanner.sidecar.vehicle.ScannerSortList;
import scanner.sidecar.vehicle.SidecarScannerTemplate;
import scanner.sidecar.vehicle.SortType;

import trader.common.tag.TagType;

/**
 * Provide a context menu selection applying a column sort to a sidecar table.
 *
 */
public class SidecarSortMenu
	extends JMenu
{
	/**
	 * Items are added in this order: ascending, descending, both.
	 */
	private final SortMenuItem ascendingItem = new SortMenuItem(this, SortType.ASC);
	private final SortMenuItem descendingItem = new SortMenuItem(this, SortType.DESC);
	private final SortMenuItem bothItem = new SortMenuItem(this, SortType.BOTH);
	private SidecarScannerTemplate template;
	private ScannerSortList sortList;
	private Column column;
	private MosaicScannerPage page;

	public SidecarSortMenu()
	{
		super(TagType.SORT.getText());
		add(ascendingItem);
		add(descendingItem);
		add(bothItem);
	}

	/**
	 * update - The visibility of each menu item is controlled by the settings associated
	 * 		with the supplied table column.
	 *
	 * @param page The page owning the table.
	 * @param table The table from which a cell was selected.
	 * @param selected The column assigned to the selected cell.
	 */
	public void update (
			final MosaicScannerPage page,
			final SidecarScannerTable table,
			final Column selected)
	{
		// Hidden when any input is missing or grouping is off; the previous template, column and
		// page are then kept.
		if ((page == null) ||
			(table == null) ||
			(selected == null) ||
			(!SidecarScannerManager.isEnabled()) ||
			(page.getSidecarContent() == null)) {
			setVisible(false);
			return;
		}

		// Establish a baseline for the current configuration/layout
		int columnId = selected.getId();
		this.page = page;
		template = page.getSidecarContent().toTemplate();
		column = selected;
		sortList = ClientApp.getInstance()
							.getGuardFlags()
								.getScanStore()
									.getSortsForLayoutColumn(template, selected);
		// Sorts across all columns of the template, used to hide a direction that is already the
		// only active sort.
		ScannerSortList columnsSorts = template.getAllSorts();
		// only shown when the column offers a sort
		setVisible(!sortList.isEmpty());
		// provide column context
		setText(new StringBuilder(TagType.SORT_BY.getText())
						.append(" ")
						.append(column.getDisplayName())
						.toString());
		if (isVisible()) {
			boolean hasAsc = sortList.containsType(SortType.ASC);
			boolean hasDesc = sortList.containsType(SortType.DESC); 
			boolean button3Visible = (hasAsc && hasDesc);
			// is the current column configured for a particular sort direction?
			ascendingItem.setVisible(hasAsc &&
						(((columnsSorts.size() == 1) &&
						(!columnsSorts.hasOrderForType(columnId, SortType.ASC))) ||
						(columnsSorts.size() != 1)));
			descendingItem.setVisible(hasDesc &&
						(((columnsSorts.size() == 1) &&
						(!columnsSorts.hasOrderForType(columnId, SortType.DESC))) ||
						(columnsSorts.size() != 1)));
			// Both is offered only when the column supports both directions.
			bothItem.setVisible(button3Visible);
		} else {
			// no sort triggered by this column, disable sorts that don't apply
			ascendingItem.setVisible(false);
			descendingItem.setVisible(false);
			bothItem.setVisible(false);
		}
		// The menu is hidden when no item would be visible.
		if ((!ascendingItem.isVisible()) &&
			(!descendingItem.isVisible()) &&
			(!bothItem.isVisible())) {
			setVisible(false);
		}
	}

	/**
	 * sortBy - replaces the column's sorts with the one for the given type,
	 * 		or with all of the column's sorts for {@link SortType#BOTH},
	 * 		and applies the template to the page.
	 *
	 * @param type The sort direction to apply.
	 */
	private void sortBy (final SortType type)
	{
		// A template that is not sortable ignores the request.
		if (!template.isSortable()) {
			return;
		}
		// Works on a copy with every sort cleared, so only the selected column ends up sorted.
		Columns columns = template.getColumns().copy();
		columns.clearSorts();
		ScannerSortList list = new ScannerSortList();
		if (SortType.BOTH.equals(type)) {
			list.addAll(sortList);
		} else {
			// Only ASC or DESC reach here, through items shown only when the column offers that
			// type.
			list.add(sortList.findByType(type));
		}
		columns.getColumn(column.getId()).setSorts(list);
		template.setColumns(columns);

		// more than one sort: flip the template's ordering flag
		if (list.size() > 1) {
			template.setSortReversed(!template.isSortReversed());
		}
		applyTemplateTo(page, template);
	}

	private static SidecarScannerManager getGuardFlags()
	{
		return ClientApp.getInstance().getGuardFlags();
	}

	/**
	 * Saves the template.  When it has changes, the resolved template is
	 * saved instead and a new content built from it is set on the page's
	 * sidecar view.
	 *
	 * @param template
	 */
	private static void applyTemplateTo(
			final MosaicScannerPage page,
			final SidecarScannerTemplate template)
	{
		// Logs and returns when the page is not in a sidecar wintab, before anything is saved.
		if (!(page.getWintab() instanceof SidecarScannerWintab)) {
			Log.error("error");
			return;
		}
		SidecarScannerTemplate lastTemplate = template;
		if (!lastTemplate.hasChanges()) {
            ClientApp.getInstance()
            			.getGuardFlags()
            				.getTemplateStore()
            					.save(template,  page);
            return;
		} else {
			lastTemplate = getGuardFlags().getTemplateStore().resolve(template);
		}
		getGuardFlags().getTemplateStore().save(lastTemplate, page);
		getGuardFlags().applyTemplate(page.getPage(), page.getSidecarView(), lastTemplate);
		page.getSidecarView().setContent(getGuardFlags().createContent(lastTemplate));
	}

	private class SortMenuItem
		extends JMenuItem
	{
		public SortMenuItem (final JMenu menu,
							 final SortType type)
		{
			super(type.getLabel());
			// Each item sorts with its own fixed type; menu is always the owning SidecarSortMenu.
			addActionListener(

					new ActionListener () 
					{
						@Override
						public void actionPerformed (
								final ActionEvent event) 
						{
							((SidecarSortMenu)menu).sortBy(type);
						}
					}
				);
		}
	}
}
