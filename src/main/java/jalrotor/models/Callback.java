package jalrotor.models;

/**
 * Is handed the result of an account or model request when it arrives.
 */
public interface Callback<T> extends jutils.async.Callback<T>
{
}
