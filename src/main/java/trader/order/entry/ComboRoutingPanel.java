/*
 * A combo-order entry section that shows a non-guaranteed routing checkbox, an optional
 * routing-parameter panel and a routing list. The constructor lays these out, binds the checkbox
 * to the host's shared routing toggle and attaches the host's listener to it. refresh reloads the
 * controls from the open order, may switch the toggle on, and queues further loading on the Swing
 * event thread. save writes the list, the NonGuaranteed flag and the parameters back to the order,
 * and validateEntry checks the list and the parameters.
 */
package trader.order.entry;

import norrivio.BooleanAttribute;
import norrivio.attribs.NonGuaranteed;
import norrivio.components.AttributeCheckBox;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jalrorio.RoutingList;

import feature.selector.FeatureFlags;
import jibtypes.OrderType;

import ji18n.Language;

import veldaren.ToggleState;

import trader.common.ComponentFactory;
import trader.common.TraderException;
import trader.common.composite.ComponentElement;
import trader.common.tag.TagType;

public class ComboRoutingPanel extends OrderEntryBase {
   
   private static final int DEFAULT_HEIGHT = 38;

   public static final String ROUTING_KEY = "Combo_Routing_Settings";
   public static final ComponentElement panelElement = new ComponentElement(ROUTING_KEY, Language.get("Combo_Routing_Settings"), Language.get("Combo_Routing_Settings"));
   
   private static final BooleanAttribute routingAttribute  = new BooleanAttribute(-1, null, FeatureFlags.COMBO_ROUTING, -1, TagType.ROUTING_LABEL.getText(), TagType.ROUTING_TOOLTIP) {
   };

   private final AttributeCheckBox routingCheckBox = new AttributeCheckBox(NonGuaranteed.ATTRIBUTE, TagType.NON_GUARANTEED);

   private final RoutingParamPanel paramPanel = new RoutingParamPanel(this);

   private final RoutingList routingList = new RoutingList();

   private final OrderPanelHost parent;
   
   /**
    * Taken from the host in the constructor and shared with it; refresh and updateRouting read and
    * change it, so they rely on construction having finished.
    */
   private ToggleState routingToggle;
   
   ComboRoutingPanel(OrderPanelHost parent) {
      super(parent, panelElement);
      this.parent = parent;

      JPanel routingPanel = ComponentFactory.createPanel(1);

      routingPanel.add(ComponentFactory.createRow(0,new JComponent[]{routingCheckBox}));
      // Without routing-parameter permission the parameter panel is left out of the layout, but
      // refresh, save and validateEntry still call it.
      if (isRoutingAvailable()) {
         routingPanel.add(Box.createVerticalStrut(6));
         routingPanel.add(paramPanel);
      }
      add(routingPanel);
      add(routingList);
      setVisible(app().getFeatureSelector().isEnabled(FeatureFlags.COMBO_ROUTING));

      // Binding the checkbox to the host's toggle keeps the two in step, so selecting the toggle
      // in updateRouting also ticks the box.
      routingToggle = parent.getRoutingToggle();
      routingToggle.bind(routingCheckBox.getCheckBox());
      routingCheckBox.getCheckBox().addActionListener(parent.getRoutingListener());
   }
   
   private static boolean isRoutingAvailable() {
      return app().getPermissions().hasRoutingParams();
   }
   
   static boolean supportsRouting(OrderType orderType) {
      return orderType == OrderType.COMBO_LIMIT || orderType == OrderType.COMBO_MARKET;
   }
   
   @Override
   public void refresh() {
      // A non-editable order is not reloaded, so the controls keep whatever they last showed.
      if (!getOpenOrder().isEditable()) return;
      
      routingCheckBox.getCheckBox().load(getOpenOrder());

      routingList.load(getOpenOrder());

      // When updateRouting has just switched the toggle on, load(10) reapplies the mode
      // asynchronously; otherwise a refresher is queued only while the panel is visible.
      boolean resetParams = updateRouting(getOpenOrder().getOrderType());
      if (resetParams) {
         load(10);
      } 
      else if (isVisible()) {
         SwingUtilities.invokeLater(new RoutingRefresher(this));
      }
      paramPanel.reload();
      paramPanel.setVisible(routingToggle.isSelected());
      // The list is refreshed only for orders with combo legs; the earlier steps run either way.
      if (!getOpenOrder().hasComboLegs()) return;
      routingList.refreshList();
   }
   
   /**
    * Returns true only when it turns the toggle on; e.g. toggle off, base type RELATIVE and an
    * instrument supporting non-guaranteed gives selected and true. Availability is set separately,
    * so the toggle can be selected yet unavailable when routing is locked.
    */
   private boolean updateRouting(OrderType orderType) {
      boolean resetParams = false;
      if (!routingToggle.isSelected() && orderType.getBaseType() == OrderType.RELATIVE) {
         if (getOpenOrder().getInstrument().supportsNonGuaranteed()) {
            routingToggle.setSelected(true);
            resetParams = true;
         }
      }
      boolean activate = NonGuaranteed.isSupported(getOpenOrder().getInstrument(), orderType);
      if (activate) {
         activate = !getOpenOrder().isRoutingLocked();
      }
      routingToggle.setAvailable(activate);
      return resetParams;
   }

   public boolean hasParamPanelSelection() {
      return paramPanel.hasSelection();
   }

   @Override
   public boolean isOptional() {
      return !app().getFeatureSelector().isMandatory(FeatureFlags.COMBO_ROUTING); 
   }

   @Override
   public void load(int mode) {
      // Nothing happens without an open order or for a non-combo instrument; otherwise the mode is
      // handled later on the event thread.
      if (getOpenOrder() == null || !getOpenOrder().getInstrument().isCombo()) return;

      SwingUtilities.invokeLater(new RoutingModeRunnable(this, mode));
   }
   
   @Override
   public void updateVisibility(boolean visible) {
      FeatureEnablerPanel.applyToFeatures(this, visible);
      // A request to hide is overridden while the combo-routing feature is enabled, and the host
      // is repacked only when the panel ends up visible.
      if (!visible) visible = app().getFeatureSelector().isEnabled(FeatureFlags.COMBO_ROUTING);
      setVisible(visible);
      if (!visible) return;
      parent.pack();
   }

   @Override
   public void save() throws TraderException, OrderEntryException {
      // The routing list is saved first; if it throws, the flag and the parameters are not
      // written.
      routingList.save();
      getOpenOrder().getAttributes().setFlag(NonGuaranteed.class, routingCheckBox.getCheckBox().isSelected());
      paramPanel.saveParams();
   }

   @Override
   public void validateEntry() throws TraderException {
      routingList.check(getEntryContext().getExchange());
      paramPanel.checkParams();
   }

}
