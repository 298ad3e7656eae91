package optionmodel;

import jccp.MarketDataType;

import jclient.ComboEntry;

/**
 * Listens to the legs of one combo entry for its pricer: a leg's quote change, or a calculation
 * of a leg's option model that the target reads, reaches the entry's price cache.
 */
class ModelHolder implements PriceListener {
  final OptionPricer2 owner;
  final ComboEntry entry;
  final MarketDataRegistry cache;
  final ModelUser target;

  ModelHolder(OptionPricer2 owner, ComboEntry entry, MarketDataRegistry cache) {
    this.owner = owner;
    this.entry = entry;
    this.cache = cache;
    this.target = new ModelUser() {
      @Override
      public boolean usesDataType(MarketDataType type) {
        return ModelHolder.this.cache.supportsType(type);
      }

      @Override
      public void accept(CalcVisitor visitor) {
        ModelHolder.this.cache.onUpdate(visitor);
      }
    };
  }

  @Override
  public void recordChanged() {
    cache.recordChanged();
  }
}
