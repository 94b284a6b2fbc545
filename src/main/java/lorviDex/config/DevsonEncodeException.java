/*
 * Checked exception with no message or state, for encoding failures.
 */
package lorviDex.config;

public final class DevsonEncodeException extends Exception {}
