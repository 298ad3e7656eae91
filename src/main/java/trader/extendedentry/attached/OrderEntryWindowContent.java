package trader.extendedentry.attached;

import veldaren.sidecar.SidecarContentPanel;

/**
 * The content of the attached orders sidecar, under the window's title: it paints the black that
 * the white-on-black components of {@link ComponentFactory} stand on, in either theme.
 */
class OrderEntryWindowContent extends SidecarContentPanel {
   final OrderEntryWindow owner;

   OrderEntryWindowContent(OrderEntryWindow owner, String title) {
      super(title);
      this.owner = owner;
      setOpaque(true);
      setBackground(ComponentFactory.BACKGROUND_COLOR);
   }
}
