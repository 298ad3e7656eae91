/*
 * Lays out one filter as a single row of a GridBag-based filter panel: an optional title, an
 * optional detail label, the filter's input component, optional decoration views, a header label
 * and a clear or delete toolbar button. The three-argument constructor derives the title and
 * detail label from the filter's display name and field type, registers the component with the
 * panel, places everything at the panel's current row and then advances the panel. Every component
 * placed through addToPanel is remembered so removeComponents can take the row out again.
 * applyPermission forwards permission changes to the decoration views created during layout.
 */
package scanner.filter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;

import jtoolbar.ToolbarButton;

import veldaren.ComboInput;
import veldaren.InfoLabel;

import jutils.Log;

import scanner.filter.ui.DecoratedTitle;
import scanner.filter.ui.DecorationPanel;
import scanner.filter.ui.FilterTitles;
import scanner.filter.ui.FullRowComponent;
import scanner.filter.ui.TextFilterComponent;
import scanner.permission.PermissionChange;
import scanner.permission.PermissionSet;

import trader.common.IconCatalog;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;

public class FilterRow {

	private final FilterPanel layoutPanel;
	private final AbstractFilter filter;

	protected FilterPanel getLayoutPanel() {
		return layoutPanel;
	}

	protected AbstractFilter getFilter() {
		return filter;
	}

	/**
	 * Every component this row placed on the layout panel; removeComponents walks this list, so
	 * anything added to the panel without addToPanel stays behind on removal.
	 */
	private final List<Component> addedComponents = new ArrayList<>();
	/**
	 * Set by createHeader; stays null when the filter has no title, and then addToolbar places
	 * nothing in column 7.
	 */
	private Component headerComponent;

	/**
	 * Used for every constraint in the row; swapped for FilterPanel.ROW_INSETS when the panel
	 * reports it needs field spacing.
	 */
	private Insets insets = ComponentFactory.DEFAULT_INSETS;
	/**
	 * Kept only so applyPermission can reach it; null unless the filter's permission features ask
	 * for decoration.
	 */
	private DecoratedTitle filterEditor;
	/**
	 * Same purpose as filterEditor: created only on the decorated layout paths, otherwise null.
	 */
	private DecorationPanel decorationView;

	/**
	 * Display-name endings cut off the title and shown as a lowercase detail label instead, e.g.
	 * "Price Above" becomes title "Price" plus a label with TagType.ABOVE text in lowercase.
	 */
	private static final String aboveSuffix = " Above";
	private static final String belowSuffix = " Below";

	/**
	 * Builds only the header; places nothing and does not advance the panel row, so the caller
	 * lays out the row with addToPanel and addToolbar.
	 */
	protected FilterRow(FilterPanel layoutPanel, AbstractFilter filter) {
		this.layoutPanel = layoutPanel;
		this.filter = filter;

		createHeader(filter);
	}

	public FilterRow(FilterPanel layoutPanel, AbstractFilter af, Component comp) {
		this.layoutPanel = layoutPanel;
		this.filter = af;

		createHeader(af);

		String filterName = Log.clean(af.getDisplayName(true));

		// fieldLabel is the combo field's label, or Log.NO_TEXT when the field is not a combo
		// field.
		ComboField cf = getComboField(af);
		String fieldLabel = cf == null ? Log.NO_TEXT : this.getComboField(af)
				.getLabel();
		
		boolean hasBooleanFilter = isSeparatorFilter(af);
		
		JLabel detailLabel = null;
		
		boolean needsFieldSpacing;
				
		if (null != comp) {

			// The Above/Below/Only handling runs only when there is a component to label.
			if (filterName.endsWith( aboveSuffix)) {
				
				// The name is cut at the first occurrence of the suffix, which endsWith guarantees
				// exists.
				filterName = filterName.substring(0, filterName.indexOf( aboveSuffix));
				detailLabel = new JLabel(TagType.ABOVE.text().toLowerCase());
				
			} else if (filterName.endsWith(belowSuffix)) {
				
				filterName = filterName.substring(0, filterName.indexOf(belowSuffix));
				detailLabel = new JLabel(TagType.BELOW.text().toLowerCase());
				
			} else {
				
				// The TagType.ONLY word is added unless the combo field has hyphens or offers a
				// value coded "Only", or the field is a pattern list, a separator or an enabled
				// boolean; in compact mode it is appended to the title, otherwise it becomes the
				// detail label.
				boolean hasHyphens = false;
				
				cf = getComboField(af);
				
				if (cf != null){
					if ( cf.hasHyphens() ) {
						hasHyphens = true;
					} else {
						ComboValues values = cf.getValues();
						if ( values != null ) {
							for ( int index = 0; index < values.size(); index++ ) {
								if ( "Only".equals(values.get(index).getCode()) ) {
									hasHyphens = true;
									break;
								}
							}
						}
					}
				} else if ( null != this.getPatternListField(af) ){
					hasHyphens = true;
				} else if ( hasBooleanFilter){
					hasHyphens = true;
				}
				
				if ( isEnabledFlagSet() ) {
					hasHyphens = true;
				}
							
				if ( !hasHyphens ) {
					if (layoutPanel.isCompact()){  
						filterName += " " + TagType.ONLY.text();
					} else {
						detailLabel = new JLabel(TagType.ONLY.text());
					}
				}
			}
		}
		
		cf = getComboField(af);
		// Each branch registers the component with the panel; a combo box is also registered under
		// the filter key with its combo field.
		if ( null == comp){
			
			this.layoutPanel.registerComponent(comp);
			needsFieldSpacing = layoutPanel.needsFieldSpacing();			
			
		} else if ( null == cf ){
			
			this.layoutPanel.registerComponent(comp);
			needsFieldSpacing = layoutPanel.needsFieldSpacing();
		
		} else {
			
			boolean isComboField = comp instanceof FilterComboBox;
			
			if (isComboField){
				this.layoutPanel.registerComboBox(af.getKey(), cf, (FilterComboBox) comp);
			} 
				
			this.layoutPanel.registerComponent(comp);
			needsFieldSpacing = layoutPanel.needsFieldSpacing();
		}
			
		if ( needsFieldSpacing ){
			
			insets = FilterPanel.ROW_INSETS;
		}
		
		// Next free GridBag column in this row; each title or detail label placed moves it one to
		// the right.
		int col = 0;
		
		boolean addedDetailLabel = false;
		
		// Text filters get a north-east aligned title, and addedDetailLabel widens their input by
		// two more columns below.
		boolean isTextFilter = comp instanceof TextFilterComponent;
		
		if (isTextFilter) {
			
			addedDetailLabel = true;
			JLabel filterNameLabel = new JLabel(filterName);
			filterNameLabel.setToolTipText(Log.clean(af.getDisplayName(false)));
			
			addToPanel(filterNameLabel, new GridBagConstraints(col++, layoutPanel.getCurrentRow(),
					1, 1, 0.1, 0.0, GridBagConstraints.NORTHEAST,
					GridBagConstraints.NONE, insets, 0, 0));
			
		} else if ( hasBooleanFilter ) {
			
			// separator rows get no title column
			
		} else if (comp instanceof FullRowComponent){

			// Full-row components get no title but still consume column 0; the component is later
			// placed at col - 1 so it starts there.
			col++;

		} else if (isEnabledFlagSet()){
		
			// For an enabled boolean field the title and the component are wrapped in one panel
			// that replaces comp, so the title travels with the input instead of getting its own
			// column.
			JPanel filterComponentPanel = ComponentFactory.createPanel(0);
			
			filterComponentPanel.setBackground(layoutPanel.getBackground());
			
			JLabel tempTag = new JLabel(filterName);			
			filterComponentPanel.add(tempTag);
			filterComponentPanel.add(comp);
			
			comp = filterComponentPanel;

			col++;

		} else {

			PermissionSet p = af.getPermissions();
			
			JComponent label;
			
			// Decoration permissions swap the plain title for a DecoratedTitle kept in
			// filterEditor; otherwise a JLabel is used, paired with an info label for the combo
			// field's label when that label is not empty.
			if (p.getFeatures().decoration() || p.getFeatures().dynamicDecoration(null)) {
				
				filterEditor = new DecoratedTitle(filterName, af.getDisplayName(false), af.getPermissions());
				
				label = filterEditor;
				
			} else {
				label = new JLabel(filterName);
				
				label.setToolTipText(af.getDisplayName(false));
				
				if (!Log.isEmpty(fieldLabel)) {

					JPanel temp = ComponentFactory.createPanel(0);

					temp.setOpaque(false);

					temp.add(label);
					temp.add(InfoLabel.create(fieldLabel));
					label = temp;

				}
			}

			addToPanel(label, new GridBagConstraints(col++, layoutPanel.getCurrentRow(), 1,
					1, 0.1, 0.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, insets, 0, 0));

		}

		// With a null component no input, toolbar or row advance happens; only the title branch
		// above may have placed something.
		if ( null != comp ){
			
			if (detailLabel != null) {
	
				addToPanel(detailLabel, new GridBagConstraints(col++, layoutPanel
						.getCurrentRow(), 1, 1, 0.1, 0.0, GridBagConstraints.WEST,
						GridBagConstraints.NONE, insets, 0, 0));
			}
	
			// Input width in columns, e.g. no detail label on a plain row gives 2 + 2 = 4, a text
			// filter without detail label gives 6, a row with a detail label gives 2, and a
			// separator spans 10.
			int colSpan = 2;
	
			if (hasBooleanFilter)  {
	
				colSpan = 10;			
				
			} else {
				
				if (detailLabel == null) {
					colSpan += 2;
				}
				
				if (addedDetailLabel ) {
					colSpan += 2;
				}
			}
			
			//main fields
			if ( comp instanceof FullRowComponent){
	
				// Starts one column left of col to reclaim the title column reserved above, and
				// spans one extra column to make up for it.
				addToPanel(comp, new GridBagConstraints(col - 1, layoutPanel.getCurrentRow(), colSpan + 1, 1, 1.0, 0.0,
						GridBagConstraints.EAST, GridBagConstraints.NONE,
						insets, 0, 0));
	
			} else {
				PermissionSet p = af.getPermissions();

				boolean editor = p.getFeatures().decoration()
						|| p.getFeatures().dynamicDecoration(null);

				// True only for an enabled boolean field that is also extended or decorated;
				// getBooleanField is therefore non-null inside this branch.
				boolean scheduledToUpdate = isEnabledFlagSet()
						&& (isExtendedFlagSet() || editor);
				
				if (scheduledToUpdate) {
				
					// Moves past the input span, e.g. col 1 after the wrapped title with colSpan 4
					// gives column 6 for the editor.
					col = col + colSpan + 1;
					
					JComponent scheduledEditor;
					
					if (editor) {
						
						decorationView = new DecorationPanel(getBooleanField().getLabel(), p);
	
						scheduledEditor = decorationView;
	
					} else {
	
						InfoLabel temp = InfoLabel.create(getBooleanField().getLabel());
	
						scheduledEditor = temp;
					}
					
					// The wrapped title-and-input panel always starts at column 0 across five
					// columns, whatever col is.
					int firstComponentColSpan = 5;
					addToPanel(comp,
							new GridBagConstraints(0, layoutPanel.getCurrentRow(), firstComponentColSpan, 1, 1.0,
									0.0, GridBagConstraints.EAST,
									GridBagConstraints.NONE, insets, 0, 0));
	
					addToPanel(scheduledEditor,
							new GridBagConstraints(col, layoutPanel.getCurrentRow(), 1, 1, 1.0,
									0.0, GridBagConstraints.WEST,
									GridBagConstraints.NONE, insets, 0, 0));
				} else {
	
					// A combo input wider than 200 pixels is clamped to 200 so long entries cannot
					// widen the column; its preferred height is kept.
					boolean combo = comp instanceof ComboInput;
	
					if (combo) {
	
						int prefSize = comp.getPreferredSize().width;
	
						if (prefSize > 200){
							comp.setPreferredSize(new Dimension(200, comp
									.getPreferredSize().height ));
						}
					}
					
					addToPanel(comp, new GridBagConstraints(col, layoutPanel.getCurrentRow(),
							colSpan, 1, 1.0, 0.0, GridBagConstraints.WEST,
							GridBagConstraints.HORIZONTAL, insets, 0, 0));
	
					// Decoration view goes in fixed column 6; separator rows get none.
					if (editor && !hasBooleanFilter) {
		
						decorationView = new DecorationPanel(null, p);
		
						addToPanel(decorationView, new GridBagConstraints(6, layoutPanel
								.getCurrentRow(), 1, 1, 0.1, 0.0, GridBagConstraints.WEST,
								GridBagConstraints.NONE, insets, 0, 0));
					}
				}
			}
			
			// The toolbar uses columns 7 and 8 of the current row, so it has to run before
			// nextRow.
			addToolbar();
			
			layoutPanel.nextRow();
		}
	}

	/**
	 * Both flag helpers return false unless the filter is a SimpleFilter whose field is a
	 * BooleanField.
	 */
	private boolean isEnabledFlagSet() {
		return null == getBooleanField() ? false : getBooleanField().isEnabled();
	}

	private boolean isExtendedFlagSet() {
		return null == getBooleanField() ? false : getBooleanField().isExtended();
	}

	private BooleanField getBooleanField() {
		
		if ( !(filter instanceof SimpleFilter) ) return null;
		
		SimpleFilter sf = (SimpleFilter) filter;
		
		if ( !( sf.getField() instanceof BooleanField) ) return null;
		
		BooleanField simpleField = (BooleanField) sf.getField();
		
		return simpleField;
	}

	private boolean isSeparatorFilter(AbstractFilter a){
		boolean isSepField = false;
		if ( a instanceof SimpleFilter){
			SimpleFilter sf = (SimpleFilter)a;
			if ( sf.getField() instanceof SeparatorField )
				isSepField = true;
		}
		return isSepField;
	}
	
	private ComboField getComboField(AbstractFilter af) {

		if (!(af instanceof SimpleFilter))
			return null;

		SimpleFilter sf = (SimpleFilter) af;

		if (!(sf.getField() instanceof ComboField))
			return null;

		return (ComboField) sf.getField();
	}

	private PatternListField getPatternListField(AbstractFilter af) {

		if (!(af instanceof SimpleFilter))
			return null;

		SimpleFilter sf = (SimpleFilter) af;

		if (!(sf.getField() instanceof PatternListField) )
			return null;
			
		return (PatternListField) sf.getField();
	}
	
	/**
	 * Placement must go through here for removeComponents to find the component later.
	 */
	protected final void addToPanel(Component component,
			GridBagConstraints constraints) {

		addedComponents.add(component);

		layoutPanel.add(component, constraints);
	}

	protected void onBuild() {
		// empty by default; subclasses may override
	}

	protected final void addToolbar(){

		if (null != headerComponent) {

			addToPanel(headerComponent,	new GridBagConstraints(7, layoutPanel
					.getCurrentRow(), 1, 1, 0.1, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, insets, 0, 0));
		}

		// Panel options decide whether any button is shown; PRICE, VOLUME and industryLike filters
		// get a delete button, every other filter a clear button.
		if (!getLayoutPanel().getOptions().addDeleteOrClear())
			return;

		ToolbarButton component;

		boolean addDelete = getFilter().isOfType("PRICE");

		addDelete = addDelete ? addDelete : getFilter().isOfType("VOLUME");
		addDelete = addDelete ? addDelete : getFilter().isOfType(
				"industryLike");

		if (addDelete){
			component = createDeleteButton();
		}else{
			component = createClearButton();
		}

		addToPanel(component, new GridBagConstraints(8,
				layoutPanel.getCurrentRow(), 1, 1, 0.1, 0.0, GridBagConstraints.NORTH,
				GridBagConstraints.NONE, insets, 0, 0));
	}

	/**
	 * Nothing is built when the title is empty; when getUnitSuffix returns text, that text comes
	 * first, then a spacer, then the title label, all in one panel with the layout panel's
	 * background.
	 */
	protected void createHeader(AbstractFilter filter) {

		String header = getTitle(filter);
		
		String subHeader = getUnitSuffix(filter);
		
		Component comp = null;

		if (!Log.isNotEmpty(header)) {

			return;
		}

		comp = InfoLabel.create(header);
		  
		if (!Log.isNotEmpty(subHeader)) {

			headerComponent = comp;

			return;
		}

		JPanel extended = ComponentFactory.createPanel(2);

		extended.add(new JLabel(subHeader));
		extended.add(ComponentFactory.createSpacer()); 
		extended.add(comp); 

		extended.setBackground(layoutPanel.getBackground());

		headerComponent = extended;
	}

	protected String getTitle(AbstractFilter filter) {

		String title = FilterTitles.resolve(filter.getTitleKey());
		String fieldLabel = getFieldText(filter);

		// When the application hides field text the resolved title is returned unchanged;
		// otherwise a non-empty hint is joined onto a non-empty title.
		boolean glo = ClientApp.instance().isFieldTextShown();

		if (!glo)
			return title;

		if (Log.isNotEmpty(title)){
			
			if (Log.isNotEmpty(fieldLabel)){

				title = Log.join(new String[]{title,fieldLabel});
			}
		}
		return title;
	}

	/**
	 * Returns "M" only when field text is shown, the title is non-empty and the hint matches
	 * "*1,000,000" per Log.equalsText; otherwise null, so createHeader uses the plain label.
	 */
	protected String getUnitSuffix(AbstractFilter filter) {

		final String title = FilterTitles.resolve(filter.getTitleKey());
		final String fieldLabel = getFieldText(filter);
		
		if (!ClientApp.instance().isFieldTextShown())
			return null;
		
		if (!Log.isNotEmpty(title))
			return null;

		if (!Log.equalsText(fieldLabel, "*1,000,000"))
			return null;

		return "M";
	}

	private ToolbarButton createClearButton() {

		ClearFilterAction listener = new ClearFilterAction(this, TagType.CLEAR);

		ToolbarButton b = new ToolbarButton(listener, IconCatalog.CLEAR, TagType.CLEAR.text());

		return b;
	}

	private ToolbarButton createDeleteButton() {

		final FilterRow row = this;

		DeleteRowAction ml = new DeleteRowAction(row, TagType.DELETE);

		ToolbarButton btn = new ToolbarButton(ml, IconCatalog.DELETE, TagType.DELETE_TEXT.text());

		return btn;
	}

	/**
	 * Each recorded component is removed, then the panel is laid out once.
	 */
	public void removeComponents() {
		for (Component component : addedComponents) {

			layoutPanel.remove(component);
		}

		layoutPanel.relayout();
	}

	/**
	 * Cleaned hint of the filter's field for simple and range filters; empty string for any other
	 * filter type.
	 */
	private static String getFieldText(AbstractFilter af) {

		String fieldLabel = "";
		if (af instanceof SimpleFilter) {

			fieldLabel = Log.clean(((SimpleFilter) af).getField()
					.getHint());
		} else if (af instanceof RangeFilter) {

			fieldLabel = Log
					.clean(((RangeFilter) af).getField()
							.getHint());
		}
		return fieldLabel;
	}

	/**
	 * Each target is skipped when this row did not create it.
	 */
	public void applyPermission(PermissionChange pc) {
		if (filterEditor != null)
			filterEditor.applyPermission(pc);

		if (headerComponent instanceof DecorationPanel)
			((DecorationPanel) headerComponent).applyPermission(pc);

		if (decorationView != null)
			decorationView.applyPermission(pc);

	}
}
