package lorviDex.loaders;

import lorviDex.l.Box;

/**
 * Type base tying a parameter box type to the value type T it holds.
 */
public abstract class ParamsBase<T, P extends Box<T>> {
}
