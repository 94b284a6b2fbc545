package lorviDex.loaders;

import lorviDex.l.Box;

/**
 * Adds no members; fixes the same type pairing for subclasses.
 */
public abstract class ExtendedParams<T, P extends Box<T>> extends ParamsBase<T, P> {
}
