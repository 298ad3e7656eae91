package mivalia;

/**
 * An object that, once read from settings, stands for another: typically a shared constant of the
 * same code. Util.unwrap hands on the result of readResolve() instead of the object read.
 */
public interface IReadResolvable {

	Object readResolve();
}
