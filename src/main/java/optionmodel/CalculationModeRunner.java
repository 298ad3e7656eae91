package optionmodel;

/**
 * Lets every account whose current mode equals the given mode accept the visitor.
 */
class CalculationModeRunner implements Runnable {

  final CalcVisitor owner;
  /** The mode we're looking for */
  private final EquityOptionModel.CalculationMode mode;

  public CalculationModeRunner(CalcVisitor owner, EquityOptionModel.CalculationMode mode) {
    this.owner = owner;
    this.mode = mode;
  }

  @Override
  public void run() {

    int guard;

    guard = Expiry.guardFlag();

    if (guard != 0 && CalcVisitor.isStopped(this.owner))
      return;
    // Let every account currently using the given calculation mode accept
    // the visitor
    for (ModelUser account : ModeRegistry.keysOf(CalcVisitor.getModes(this.owner))) {
      if (CalcVisitor.getModes(this.owner).getMode(account) == this.mode) {
        account.accept(this.owner);
      }

      if (guard == 0) {
        break;
      }
    }

  }
}
