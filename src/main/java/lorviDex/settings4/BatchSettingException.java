/*
 * Collects the settings that failed during a batch load, each paired with its cause, so that one
 * exception reports all of them.
 */
package lorviDex.settings4;

import lorviDex.exception.ServiceException;
import java.util.ArrayList;
import java.util.List;

public final class BatchSettingException extends ServiceException {
    public final List<Failure> failures;

    public BatchSettingException() {
        this.failures = new ArrayList<>();
    }

    @Override
    public final String getMessage() {
        // Returns the first failure's cause message, or an empty string when the list is empty.
        for(Failure failure : failures) {
            return failure.cause.getMessage();
        }

        return "";
    }


    public static final class Failure {
        public final SettingEntry setting;
        public final Throwable cause;

        public Failure(SettingEntry setting, Throwable cause) {
            this.setting = setting;
            this.cause = cause;
        }
    }
}
