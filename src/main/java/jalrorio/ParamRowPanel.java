package jalrorio;

import javax.swing.JPanel;

/**
 * One row of a strategy's parameter panel: the parameter's name and its editor.
 */
class ParamRowPanel extends JPanel {

  final StrategyParamsPanel owner;

  ParamRowPanel(StrategyParamsPanel owner) {
    this.owner = owner;
  }
}
