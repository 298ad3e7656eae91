package optionmodel;

/**
 * The state of a model's calculator inputs as its parameter subscriber sees them: pending until
 * the subscriber has delivered them. One holder is shared by the model and its subscriber, so its
 * state is read and changed under its own lock.
 */
public class ColorDot {
   private final AbstractOptionModel model;
   private boolean pending;

   public ColorDot(AbstractOptionModel model, boolean pending) {
      this.model = model;
      this.pending = pending;
   }

   public AbstractOptionModel getModel() {
      return model;
   }

   public synchronized boolean isPending() {
      return pending;
   }

   public synchronized void setPending(boolean pending) {
      this.pending = pending;
   }

   @Override
   public String toString() {
      return "ColorDot[pending=" + isPending() + "]";
   }
}
