package lorviDex.exception;

/**
 * An exception thrown when a mixer does not support a feature
 */
public final class MixerException extends ServiceException {

  public MixerException(String message) {
    super(message);
  }

  /**
   * Builds for example "Bus 5 not available due to mixer configuration. Only 4 available".
   */
  public MixerException(String name, int requested, int available) {
    super(
        name
            + ' '
            + requested
            + " not available due to mixer configuration. Only "
            + available
            + " available");
  }

}
