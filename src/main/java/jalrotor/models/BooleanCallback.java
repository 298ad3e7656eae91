package jalrotor.models;

/**
 * Is handed whether a model request, such as the creation of a model, succeeded.
 */
public interface BooleanCallback extends Callback<Boolean>
{
}
