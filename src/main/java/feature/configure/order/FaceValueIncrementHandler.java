package feature.configure.order;

/** The face value increment of a forex preset: its size increment. */
class FaceValueIncrementHandler extends IncrementHandler {

  FaceValueIncrementHandler(OrderDefaultsPanel2 owner) {
    super(owner);
  }
}
