package feature.company.fundamentals.logic;

/**
 * Told of each change in the fundamentals logic: data that arrived, a permission that changed, a
 * selection the user made.
 */
public interface LogicEventListener {

    void onUpdate(LogicEvent event);
}
