package jutils;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicOptionPaneUI;

import trader.common.ComponentFactory;

/**
 * Option pane UI whose message array carries a text field as its second
 * element; that field is filled with the pane's initial selection value.
 */
public class InputOptionPaneUI extends BasicOptionPaneUI {
  /**
   * Expects the pane's message to be an Object[] of at least two elements; a non-null initial
   * value also requires the second one to be a JTextField, or the cast fails.
   */
  @Override
  protected Object getMessage() {
    // Return an array containing the message and input component
    Object[] message = (Object[]) optionPane.getMessage();

    // Save the input component to install the initial selection value
    final JComponent inputComponent = ( JComponent ) message[ 1 ];
    this.inputComponent = inputComponent;

    // Install the initial selection value
    final String initialSelectionValue = ( String ) optionPane.getInitialSelectionValue();
    if ( initialSelectionValue != null ) {
      final JTextField f = ( JTextField ) inputComponent;
      f.setText( initialSelectionValue );
      // Selecting the whole value lets the first keystroke replace it.
      f.setSelectionStart( 0 );
      f.setSelectionEnd( initialSelectionValue.length() );
    }

    return message;
  }

  @Override
  public void update( Graphics g, JComponent c ) {
    ComponentFactory.prepareForUpdate( c );

    super.update( g, c );
  }
}
