package feature.blotter.entry;

import java.util.function.Consumer;

/**
 * What runs once an order was loaded (or could not be): act hears which.
 */
public abstract class DateAction implements Consumer<Boolean> {

  public abstract void act(boolean loaded);

  @Override
  public void accept(Boolean loaded) {
    act(loaded.booleanValue());
  }
}
