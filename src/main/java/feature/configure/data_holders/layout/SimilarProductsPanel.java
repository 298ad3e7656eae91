/*
 * Edits an ApplicableDescription, which holds a list of similar-product scan ids and a list of
 * scan type codes. The applicable list on the left shows both lists. Add and remove buttons sit in
 * the middle, and on the right are the similar scans and a text-filtered list of scan types. Add
 * copies the selection from whichever source list last had focus into the description, and Remove
 * deletes the applicable selection; both rebuild the applicable model. The fill and index methods
 * read similarScans and scanParameters, which must be assigned before they are called.
 */
package feature.configure.data_holders.layout;

import feature.configure.plugins.custom.panel.ApplicableDescription;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ClientApp;

import veldaren.plaf.BorderType;

import jutils.Log;

import scanner.ScanParameterResponse;
import scanner.ScanType;
import scanner.ScannerListItem;
import scanner.similarproducts.SimilarProductsListener;
import scanner.similarproducts.SimilarProductsManager;
import scanner.similarproducts.SimilarProductsScan;
import scanner.similarproducts.SimilarProductsScanList;
import scanner.similarproducts.SimilarProductsScanListener;

import trader.common.IconCatalog;
import trader.common.qfilter.FilterField;
import trader.common.tag.TagType;

public class SimilarProductsPanel extends JPanel {
    private final JList scanTypeList;
    SimilarProductsScanList similarScans;
    private final JList similarScanList;
    private final DefaultListModel similarScanModel;
    private final DefaultListModel scanTypeModel;
    private final DefaultListModel applicableModel;
    ScanParameterResponse scanParameters;
    private JScrollPane similarScroll;
    private JScrollPane scanTypeScroll;
    private final FilterField filterField;
    final JList applicableList;
    private JScrollPane applicableScroll;
    /**
     * Records which source list last had focus; onAdd takes its values from that list.
     */
    private ListFocusTracker focusHandler = new ListFocusTracker(null);
    /**
     * Both lookup maps are filled by indexSimilarScans and exposed to helper classes through the
     * package-private getters.
     */
    private final Map<Integer, SimilarProductsScan> similarScansById = new HashMap<>();
    private final Map<String,ScanType> scanTypesByKey = new HashMap<>();
    private ApplicableDescription description;
    private final JButton addButton = new AddButton( this, TagType.ADD, IconCatalog.ADD_ICON ).createButton();
    private final JButton removeButton = new RemoveButton( this, TagType.REMOVE, IconCatalog.REMOVE_ICON ).createButton();
    private final MouseListener mouseHandler = new ListMouseHandler(this);
    final SimilarProductsScanListener scanListener = new ScanChangeListener(this);
    private final SimilarProductsListener listListener = new ListChangeListener( this );

    public ApplicableDescription getDescription() {
        return description;
    }

    SimilarProductsManager getScanList() {
        return ClientApp.getInstance().getScanners().getSimilarProducts();
    }

    private ClientApp getClient(){ return ClientApp.getInstance(); }

    public void setDescription( ApplicableDescription description ){
        this.description = description;
        fillApplicableModel();
    }

    public SimilarProductsPanel(){
        // One renderer instance is shared by both source lists.
        final SourceScanRenderer cellRenderer = new SourceScanRenderer( null );

        similarScanList = new JList( similarScanModel = new DefaultListModel<>() );
        similarScanList.addFocusListener( focusHandler );
        similarScanList.addMouseListener( mouseHandler );
        similarScanList.setCellRenderer( cellRenderer );

        scanTypeList = new JList( scanTypeModel = new DefaultListModel<>() );
        scanTypeList.addFocusListener( focusHandler );
        scanTypeList.addMouseListener( mouseHandler );
        scanTypeList.setCellRenderer( cellRenderer );

        // The applicable list has no focus listener, so it can never become the source for Add.
        applicableList = new JList( applicableModel = new DefaultListModel<>() );
        applicableList.setCellRenderer( new ScanListCellRenderer( this ) );
        applicableList.addMouseListener( mouseHandler );

        this.filterField = new FilterField();
        filterField.addChangeListener( new ScanTypeFilterListener( this ) );
        filterField.addApplyListener( new FilterApplyListener( this ) );

        layoutComponents();

        // The manager keeps this listener from construction on; nothing here removes it.
        getScanList().addListener( listListener );
    }


    private void layoutComponents(){
        setLayout( new GridBagLayout() );
        similarScroll = new JScrollPane( similarScanList );
        similarScroll.setBorder( TagType.SIMILAR_PRODUCTS.createTitledBorder( BorderType.DEFAULT ) );

        final JPanel searchPanel = new JPanel();
        searchPanel.setLayout( new BoxLayout( searchPanel, BoxLayout.PAGE_AXIS ) );
        searchPanel.add( filterField );
        searchPanel.add( Box.createVerticalStrut( 10 ) );

        scanTypeScroll = new JScrollPane( scanTypeList );

        final JPanel scanTypePanel = new JPanel( new BorderLayout() );

        scanTypePanel.add(searchPanel, BorderLayout.NORTH );
        scanTypePanel.add(scanTypeScroll, BorderLayout.CENTER );
        scanTypePanel.setBorder( TagType.SCAN_TYPES.createTitledBorder( BorderType.DEFAULT ) );

        applicableScroll = new JScrollPane( applicableList );
        applicableScroll.setBorder( TagType.APPLICABLE.createTitledBorder( BorderType.DEFAULT ) );

        final JPanel buttonPanel = new JPanel( new GridLayout( 0, 1, 5, 5 ) );

        buttonPanel.add( addButton );
        buttonPanel.add( removeButton );

        // Column 0 holds the applicable list spanning both rows, column 1 holds the buttons, and
        // column 2 holds similar scans above scan types. Only the button panel gets no extra
        // space.
        final Insets insets = new Insets( 5, 5, 5, 5 );
        add( similarScroll, new GridBagConstraints( 2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0 ) );
        add( scanTypePanel, new GridBagConstraints( 2, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0 ));
        add( buttonPanel, new GridBagConstraints( 1, 0, 1, 2, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, insets, 0, 0 ) );
        add( applicableScroll, new GridBagConstraints( 0, 0, 1, 2, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0 ) );
    }

    void fillSimilarModel(){
        similarScanModel.removeAllElements();
        for( SimilarProductsScan scan : similarScans ){
            similarScanModel.addElement( scan );
        }
    }

    void fillScanTypeModel(){
        // The filter is lower-cased and matched as a substring of the lower-cased toString, so an
        // empty filter shows every ScanType. For example, "gap" matches "Top Gap Up".
        String search = filterField == null ? "" : Log.nullToEmpty( filterField.getFilterText() ).toLowerCase();
        scanTypeModel.removeAllElements();
        // Only ScanType items are listed; other scan parameter items are skipped.
        for( ScannerListItem obj : scanParameters.getItems() ) {
            boolean display = obj instanceof ScanType && ((ScanType)obj).toString().toLowerCase().contains( search );
            if( display )
                scanTypeModel.addElement( obj );
        }
    }

    /**
     * The id map is rebuilt from scratch. Scan parameter items that are not ScanType are skipped.
     * For a repeated code, the last item wins.
     */
    void indexSimilarScans(){
        // Only the id map is cleared. The code map is updated in place, so a code that no longer
        // appears keeps its earlier entry.
        similarScansById.clear();
        for( SimilarProductsScan scan : similarScans ){
            similarScansById.put( scan.getId(), scan );
        }
        for( ScannerListItem item : scanParameters.getItems() ){
            if( item instanceof ScanType )
                scanTypesByKey.put( ((ScanType)item).getCode(), (ScanType)item );
        }
    }

    private void fillApplicableModel(){
        applicableModel.removeAllElements();
        // Each section starts with the list object itself, followed by its members, giving an
        // order such as [ids, 7, 9, codes, "A", "B"]. A null description fails here.
        applicableModel.addElement( description.getSimilarScanIds() );
        addAll( applicableModel, description.getSimilarScanIds() );
        applicableModel.addElement( description.getScanTypeCodes() );
        addAll( applicableModel, description.getScanTypeCodes() );
    }

    private void addAll( DefaultListModel model, List list ){
        for( Object obj : list ){
            model.addElement( obj );
        }
    }

    void onAdd(){
        // With no focused list nothing is copied, but the applicable model is still rebuilt.
        JList list = focusHandler.getFocusedList();
        if( list != null ) {
            Object[] values = list.getSelectedValues();
            for (Object obj : values) {
                // The casts depend on which list is the source; excluded scan types and excluded
                // scans are skipped, and addUnique keeps each code or id at most once.
                if (list == scanTypeList && !ScannerRegistry.getInstance().isExcludedScanType((ScanType) obj)) {
                    final String code = ((ScanType) obj).getCode();
                    description.getScanTypeCodes().addUnique(code);
                    // Continue stops a scan-type value from also being tested by the similar-scan
                    // branch.
                    continue;
                }
                if (list == similarScanList && !ScannerRegistry.getInstance().isExcludedSimilarScan((SimilarProductsScan) obj)) {
                    description.getSimilarScanIds().addUnique(((SimilarProductsScan) obj).getId());
                }
            }
        }
        fillApplicableModel();
        // The source lists are repainted so their renderers redraw against the changed
        // description.
        similarScanList.repaint();
        scanTypeList.repaint();
    }

    void onRemove(){
        Object[] values = applicableList.getSelectedValues();
        for( Object obj : values ){
            // Removal tries the codes first and falls back to the ids only when the value is not a
            // code. For example, the code "A" leaves the codes list, while id 7 is not found there
            // and is removed from the ids.
            if( !description.getScanTypeCodes().remove(obj) ){
                description.getSimilarScanIds().remove(obj);
            }
        }
        fillApplicableModel();
        similarScanList.repaint();
        scanTypeList.repaint();
    }

    Map<String, ScanType> getScanTypesMap() {
        return scanTypesByKey;
    }

    Map<Integer, SimilarProductsScan> getSimilarScansMap() {
        return similarScansById;
    }
}
