/*
 * Converts a boxed Float, Boolean or Integer to an int.
 */
package lorviDex.message3;

import lorviDex.exception.ServiceException;

public final class ValueConverter {
    public static int toInt(Object data) throws ServiceException {
        int value;
        if (data instanceof Float) {
            // Truncates toward zero, so 2.7f gives 2 and -2.7f gives -2.
            value = (int)(float) data;
        }
        else if (data instanceof Boolean) {
            value = ((boolean) data ? 1 : 0);
        }
        else if (data instanceof Integer) {
            value = (int) data;
        }
        else {
            // Any other non-null type is rejected with its string form in the message.
            throw new ServiceException("Unknown data type: " + data.toString());
        }

        return value;
    }
}
