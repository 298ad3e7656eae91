package jutils.pattern.functor;

/** Maps a value to another (the Functor of lookups and filters). */
public interface Mapper<I, O> extends Functor<I, O> {
}
