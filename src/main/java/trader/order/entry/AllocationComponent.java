/*
 * Wraps an AllocationPanel as an order-entry section. loadData and applyLevel pass the order to
 * the panel. validateData runs the panel's check and then rejects a profile allocation whose
 * method lists a restricted profile. saveData applies the context's allocation method to the
 * order, then stores the panel's state when the order has an allocation.
 */
package trader.order.entry;

import jclient.AllocatableOrder;

import jalrorio.AllocationMethod;
import jalrorio.ProfileAllocationMethod;

import ji18n.Language;

import feature.clearing.profiles.ProfileSpec;

import trader.common.TraderException;
import trader.common.composite.ComponentElement;
import trader.common.tag.TagType;
import trader.order.newfa.AllocationPanel;

public class AllocationComponent extends OrderEntryBase
{
    /**
     * Shared by every instance; it is set in the static block at the end of the class.
     */
    public static final ComponentElement allocationElement;
    private final AllocationPanel allocationPanel;
    
    public AllocationPanel getAllocationPanel() {
        return this.allocationPanel;
    }
    
    public AllocationComponent(final OrderPanelHost host) {
        super(host, AllocationComponent.allocationElement);
        this.allocationPanel = new AllocationPanel(new OrderTicketStateAdapter(this, host));
    }
    
    @Override
    public void loadData() {
        this.allocationPanel.load(this.getOrder());
    }
    
    @Override
    public void applyLevel(final int level) {
        this.allocationPanel.setLevel(this.getOrder(), level);
    }
    
    @Override
    public void validateData() throws TraderException {
        this.allocationPanel.check(this.getOrder(), this.getOrderContext());
        // Checked only when the panel's selected type is a profile and the context's method really
        // is a ProfileAllocationMethod.
        if (this.allocationPanel.getAllocationModel().getSelectedType().isProfile() && this.getOrderContext().getAllocation().getMethod() instanceof ProfileAllocationMethod) {
            for (final ProfileSpec spec : ((ProfileAllocationMethod)this.getOrderContext().getAllocation().getMethod()).getProfiles()) {
                // The first RESTRICTED profile throws, with the allocation's name; other profiles
                // pass.
                if (spec != ProfileSpec.RESTRICTED) {
                    continue;
                }
                throw new TraderException(TagType.PROFILE_NOT_ALLOWED.getText(), this.getOrderContext().getAllocation().getName());
            }
        }
    }
    
    @Override
    public void saveData() throws TraderException, OrderEntryException {
        AllocationMethod.apply(this.getOrderContext().getAllocation().getMethod(), this.getOrderContext(), this.getOrder());
        // The cast assumes that any order reporting an allocation after apply is an
        // AllocatableOrder.
        if (this.getOrder().hasAllocation()) {
            this.allocationPanel.store((AllocatableOrder)this.getOrder());
        }
    }
    
    static {
        allocationElement = new ComponentElement("Allocation", Language.translate("Allocation"), null);
    }
}
