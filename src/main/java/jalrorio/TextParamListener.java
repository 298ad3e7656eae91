package jalrorio;

import javax.swing.JTextField;

import veldaren.SimpleDocumentListener;

/**
 * An edit of a text editor sets its parameter to the text.
 */
class TextParamListener extends SimpleDocumentListener {

  final StrategyParamsPanel owner;
  final String name;
  final JTextField editor;

  TextParamListener(StrategyParamsPanel owner, String name, JTextField editor) {
    this.owner = owner;
    this.name = name;
    this.editor = editor;
  }

  @Override
  public void changed() {
    StrategyParamsPanel.getParamMap(owner).put(name, editor.getText());
  }
}
