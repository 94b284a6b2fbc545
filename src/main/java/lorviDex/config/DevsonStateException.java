package lorviDex.config;

/**
 * Unchecked so that the fluent add methods need no throws clause.
 */
public final class DevsonStateException extends RuntimeException {
  // Thrown when a value of another type is added to a typed array
}
