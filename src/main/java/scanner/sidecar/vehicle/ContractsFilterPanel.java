/*
 * Shows the contracts filter either as a link with an optional filter icon (compact) or as a grey
 * title, and opens a picker popup listing an "any" item plus each contract stored in the filter
 * value, with its weight. Contracts the cache cannot describe are requested in one batch, and the
 * callback receives the picker model. The popup field links the two halves: showContractPicker
 * sets it, and applyFilter reads it to write the picker's selection back into the filter. When
 * only "any" remains, at weight 0 or 100, applyFilter clears the stored value.
 */
package scanner.sidecar.vehicle;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTextPane;

import feature.pb.ui.sidecar.SelectorState;
import feature.pb.ui.sidecar.SidecarHelper;
import feature.pb.ui.sidecar.VehicleModel;
import feature.pb.ui.sidecar.VehicleSelectorSidecar;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import veldaren.FocusableComponent;
import veldaren.IconAdapter;
import veldaren.html.HtmlPanes;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.AbstractField;
import scanner.filter.AbstractFilter;
import scanner.filter.ContractsFilter;
import scanner.sidecar.vehicle.fields.selector.SelectorItem;

import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.tag.TagType;

public class ContractsFilterPanel extends ControlFlags
    {
    /**
     * Key of the "any" item in the stored value; applyFilter compares against the same literal, so
     * the two must stay equal.
     */
    private static final String anyKey = "any"; 
    /**
     * Null until showContractPicker first runs; applyFilter returns early while it is null.
     */
    private VehicleSelectorSidecar popup;
    private boolean popupOpen;

    public ContractsFilter getContractsFilter() { return (ContractsFilter) super.getFilter(); }

    public ContractsFilterPanel(FilterPanelController listener)
        {
        super(listener);
        // The panel starts in compact form; setCompact rebuilds it later.
        buildView(true);
        }
    
    private void buildView(boolean compact)
        {
        // Clears the previous children so switching between compact and full layout never leaves
        // duplicate labels.
        removeAll();
        if(compact)
            {
            JTextPane label = HtmlPanes.getInstance().createLinkPane("<html><a href=\"#action\">" + getContractsFilter().getDisplayName() +"</a>", new ContractLinkListener(this));
            label.setFont(getTheme().getTextStyle().font());
            label.setOpaque(false);
            label.addMouseListener(new LinkMouseForwarder(this));
            add(label);
            String selectedKeys = getCurrentFilter().getValue(getContractsFilter().getField().getId());
            // The icon appears only when the stored value parses to at least one weighted entry; a
            // value that is present but yields no weights shows the link alone.
            if(selectedKeys != null && !SelectorState.parseWeights( Log.split(selectedKeys, "|") ).isEmpty())
                {
                JLabel labelIcon = new JLabel();
                labelIcon.setOpaque(false);
                labelIcon.putClientProperty("noDistinctFg", Boolean.TRUE);
                labelIcon.setIcon(new IconAdapter(IconCatalog.FILTER_ICON).getIcon(getTheme().getTextStyle().font()));
                add(ComponentFactory.createSpacer());
                add(labelIcon);
                }
            // The compact form ends here, without the grey title used by the full form.
            return;
            }
        JLabel titleLabel = new JLabel( getContractsFilter().getDisplayName());
        titleLabel.setForeground(Color.GRAY);
        add(titleLabel);
        }
    
    
    /** Creates item with a SelectorState of weight 0 */
    private SelectorItem createItem(String key, String description)
        {
        SelectorItem item = new SelectorItem(key, description);
        SelectorState selectorState = new SelectorState();
        selectorState.setWeight(0);
        item.setState(selectorState);
        return item;
        }
    
    void showContractPicker()
        {
        List<SelectorItem> items = new ArrayList<SelectorItem>();
        // The "any" item starts selected at weight 100, so with no stored value the picker offers
        // only that item at full weight.
        SelectorItem allItem = createItem(anyKey, TagType.ANY.getText());
        allItem.getState().setSelected(true);
        allItem.getState().setWeight(100);
        items.add(allItem);
        AbstractField field = getContractsFilter().getField();
        VehicleModel selectorModel = new VehicleModel(field.getName(), Log.toHtml( Log.wrap(field.getDescription(), "<br>", 50)), items);
        PickerListener pickerListener = new PickerListener(this);
        
        ArConidExchangePair pairs = new ArConidExchangePair();
        
        String selectedKeys = getCurrentFilter().getValue(getContractsFilter().getField().getId());
        // With no stored value the loop is skipped and no lookup is made.
        if(selectedKeys != null)
            {
            Map<String, List<Integer>> selectedWeights = SelectorState.parseWeights( Log.split(selectedKeys, "|") );
            // Removing "any" leaves only contract ids for the loop below; its first weight
            // replaces the default 100.
            List<Integer> allWeight = selectedWeights.remove(anyKey);
            if(allWeight != null && allWeight.size() > 0)
                {
                allItem.getState().setWeight(allWeight.get(0));
                }
            for(Map.Entry<String, List<Integer>> entry : selectedWeights.entrySet())
                {
                // Every key other than "any" must be an integer contract id, or parseInt throws
                // NumberFormatException.
                int conId = Integer.parseInt(entry.getKey());
                Instrument2 contract = ClientApp.getInstance().getContractCache().getContract(conId);
                // The id string serves as the label until a cached description is available.
                String description = entry.getKey();
                // unknown contracts are looked up, the others show their description
                if(Instrument2.needsLookup(contract))
                    pairs.add(ConidExchangePair.fromConid(conId));
                else
                    description = contract.getDescription();
                SelectorItem item = new SelectorItem(entry.getKey(), description);
                SelectorState selectorState = new SelectorState();
                selectorState.setSelected(true);
                // Only the first weight of each entry is used; an entry with an empty list would
                // throw here.
                selectorState.setWeight(entry.getValue().get(0));
                item.setState(selectorState);
                items.add(item);
                }
            if(!pairs.isEmpty())
                {
                // All unknown contracts go out in a single request, and the callback is given this
                // panel and the model shown in the picker.
                ClientApp.getInstance().contractRequests().request(pairs, new ContractPickerCallback( this, selectorModel));
                }
            }
        // The same dispatcher is handed to the sidecar and to its window listener.
        PickerEscapeDispatcher escapeDispatcher = new PickerEscapeDispatcher( this, null);
        popup = new ContractPickerSidecar(this, this, pickerListener, selectorModel, getHost(), escapeDispatcher);
        popup.addWindowListener( new PickerWindowListener( this, escapeDispatcher));
            
        // Focus is requested only after the popup is visible, and the method returns quietly if
        // there is no content panel or focusable component.
        popup.setVisible(true);
        PickerDialog dlg = ((PickerDialog) popup.getContentPanel());
        if(dlg == null)
            return;
        FocusableComponent fc = PickerDialog.getFocusComponent(dlg);
        if(fc == null)
            return;
        fc.requestFocus();
        }
    


    @Override
    public void applyFilter(AdvancedFilter filter)
        {
        if(popup == null)
            return;
        // The summary is shown before applySelection writes the picker model into the filter.
        FilterSummaries.showFilterSummary(popup.getOwner(), getContractsFilter(), popup.getContentPanel().getModel(), true);
        SidecarHelper.applySelection(popup.getContentPanel().getModel(), getContractsFilter(), filter, true);
       
        String selectedKeys = filter.getValue(getContractsFilter().getField().getId());
        if(selectedKeys == null)
            return;
        Map<String, List<Integer>> selectedWeights = SelectorState.parseWeights( Log.split(selectedKeys, "|") );
        // Only a value holding exactly one entry, "any", goes on to the clearing check.
        if(selectedWeights.size() !=1 || !selectedWeights.containsKey("any"))
            return;
        // if the only item is "any" with weight 0 or 100, the stored value is cleared
        List<Integer> allWeight = selectedWeights.get("any");
        // For example, "any" alone at 100 or at 0 sets the field to null, while "any" at 50 stays
        // stored; only the first weight is checked.
        if(allWeight.get(0) ==0 || allWeight.get(0) ==100)
            {
            filter.setValue(getContractsFilter().getField().getId(), null);
            }
        }

    
    @Override
    public void refreshFilter(AdvancedFilter filter) { }

    @Override
    public void setCompact(boolean compact)
        {
        buildView(compact);
        }


    @Override
    public AbstractFilter getFilter()
        {
        return getContractsFilter();
        }
    }
