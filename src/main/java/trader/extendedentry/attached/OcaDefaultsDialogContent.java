package trader.extendedentry.attached;

import veldaren.sidecar.SidecarContentPanel;

/**
 * The content of the OCA defaults sidecar, under the dialog's title, on the black of the
 * white-on-black components of {@link ComponentFactory}.
 */
class OcaDefaultsDialogContent extends SidecarContentPanel {
   final OcaDefaultsDialog owner;

   OcaDefaultsDialogContent(OcaDefaultsDialog owner, String title) {
      super(title);
      this.owner = owner;
      setOpaque(true);
      setBackground(ComponentFactory.BACKGROUND_COLOR);
   }
}
