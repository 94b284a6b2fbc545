package lorviDex.codec2;

import lorviDex.exception.ServiceException;

/** Thrown when data meant for the decoder was not valid.
 */
public final class DecodeException extends ServiceException { }
