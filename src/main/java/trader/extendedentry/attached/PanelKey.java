package trader.extendedentry.attached;

import feature.font.FontType;

import java.util.function.BiFunction;

import javax.swing.JComponent;

import jibtypes.OrderType;

/**
 * A mode of the attached orders panel: its name, the order type of its orders, how it shows them
 * and the extra content it builds, if any. Keys are compared by identity.
 */
public class PanelKey
{
   private final String name;
   private final OrderType orderType;
   private final boolean animatesExpansion;
   private final boolean supportsRestrictionLinks;
   private final BiFunction<OrderContext, ResizablePanel, ModeContent> contentFactory;

   public PanelKey(String name, OrderType orderType, boolean animatesExpansion, boolean supportsRestrictionLinks) {
      this(name, orderType, animatesExpansion, supportsRestrictionLinks, null);
   }

   public PanelKey(String name, OrderType orderType, boolean animatesExpansion, boolean supportsRestrictionLinks,
         BiFunction<OrderContext, ResizablePanel, ModeContent> contentFactory) {
      this.name = name;
      this.orderType = orderType;
      this.animatesExpansion = animatesExpansion;
      this.supportsRestrictionLinks = supportsRestrictionLinks;
      this.contentFactory = contentFactory;
   }

   public String name() {
      return name;
   }

   public OrderType orderType() {
      return orderType;
   }

   /** Whether the panel collapses and expands again when its sections are replaced. */
   public boolean animatesExpansion() {
      return animatesExpansion;
   }

   /** Whether the panel shows the restriction links instead of an expand button. */
   public boolean supportsRestrictionLinks() {
      return supportsRestrictionLinks;
   }

   /** The extra content of the mode for the panel, or null when the mode has none. */
   public ModeContent createContent(OrderContext model, ResizablePanel panel) {
      return contentFactory == null ? null : contentFactory.apply(model, panel);
   }

   public static JComponent createActionComponent(ModeContent content, FontType fontType) {
      return content == null ? null : content.createActionComponent(fontType);
   }

   /**
    * The title shown while the panel is collapsed: the mode's name and how many of its sections
    * are selected, or null when none is.
    */
   public String title(OrderContext model) {
      int selected = 0;
      for (NewsSection section : model.entries(this)) {
         if (section.isSelected()) {
            selected++;
         }
      }
      return selected == 0 ? null : name + " (" + selected + ")";
   }

   @Override
   public String toString() {
      return name;
   }
}
