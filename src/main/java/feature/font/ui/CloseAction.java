package feature.font.ui;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

/** Closes the font size popup. */
class CloseAction extends TraderAction {
  final FontSizeAdjustmentPopup owner;

  CloseAction(FontSizeAdjustmentPopup popup, String text) {
    super(text);
    this.owner = popup;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    FontSizeAdjustmentPopup.getOwnerButton(owner).hidePopup();
  }
}
