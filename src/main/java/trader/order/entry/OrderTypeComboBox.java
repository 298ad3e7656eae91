/*
 * Combo box whose model wraps raw SecurityType entries in ContractType objects and drops the
 * restricted type when the client disallows it. A feature flag gates selection of the restricted
 * entry. The selected type is read back through the wrapper's category.
 */
package trader.order.entry;

import java.util.Arrays;

import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;

import jclient.ClientApp;

import jfix.SecurityType;

import veldaren.SelectorComboBox;

/**
 * Combo box that lists security types.
 */
public class OrderTypeComboBox extends SelectorComboBox
{
    public SecurityType getSelectedOrderType()
    {
        // Anything that is not a ContractType, including no selection, yields NONE.
        SecurityType orderType = SecurityType.NONE;        
        Object item = getSelectedItem();
        if (item instanceof ContractType)
        {            
            orderType = ((ContractType) item).getCategory();
        }
        return orderType;
    }
    
    @Override
    public FeatureKey getSelectorFor(Object element)
    {
        FeatureKey selector = null;
        
        SecurityType type = getTypeOf(element); 
        // Only the restricted type is gated. Every other element gets no selector and so stays
        // selectable.
        if (type == SecurityType.RESTRICTED)
        {
            selector = FeatureFlags.RESTRICTED_SECURITY_TYPE;
        }
        return selector;
    }
    
    @Override
    public boolean isSelectable(Object element)
    {
        FeatureKey selector = getSelectorFor(element);
        boolean selectable = true;
        if (selector != null)
        {
            selectable = ClientApp.getInstance().getFeatureManager().isActive(selector);
        }
        return selectable;
    }          
    
    private SecurityType getTypeOf(Object element)    
    {
        SecurityType type = SecurityType.NONE;
        if (element instanceof ContractType)
        {
            type = ((ContractType) element).getCategory(); 
        }
        return type;
    }
    
    @Override
    public void setModelItems(Object[] items)
    {
       // Kept entries are packed at the front, and the array is trimmed to their count.
       Object[] newModelItems = new Object[items.length];
       int count = 0;
       for (int i = 0; i < items.length; ++i)
       {
           // restricted types stay out of the model unless the client allows them
           if (items[i] == SecurityType.RESTRICTED && !ClientApp.getInstance().isRestrictedTypeAllowed()) 
           {
               continue;
           }
           // Raw SecurityType values are wrapped so that getTypeOf and getSelectedOrderType can
           // read their category, and other objects pass through unchanged. For example, with
           // three items and one restricted entry dropped, count ends at 2 and a two-element array
           // is passed on.
           newModelItems[count++] = items[i] instanceof SecurityType ? new ContractType((SecurityType)items[i]) : items[i];
       }
       super.setModelItems(Arrays.copyOf(newModelItems, count));
    }
}
