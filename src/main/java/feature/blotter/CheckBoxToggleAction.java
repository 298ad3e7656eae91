/*
 * Turns the blotter content's highlighting on when the event comes from a selected check box and
 * off in every other case.
 */
package feature.blotter;

import java.awt.event.ActionEvent;

import javax.swing.JCheckBox;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

class CheckBoxToggleAction extends TraderAction
{
  final BlotterToolbar panel;

  final BlotterHost model;

  CheckBoxToggleAction(BlotterToolbar blotterToolbar,
    TagDescription desc,
    BlotterHost blotter)
  {
    super(desc);
    panel = blotterToolbar;
    model = blotter;
  }

  @Override
  public void performAction(ActionEvent event)
  {
    Object source = event.getSource();

    // A source that is not a JCheckBox, or an unchecked one, sets highlighting to false.
    model.getContent().setHighlighted(
    source instanceof JCheckBox && ((JCheckBox) source).isSelected());
  }

}
