package lorviDex.settings4;

import lorviDex.exception.ServiceException;

/**
 * Thrown when a settings name is taken; meta points to the conflicting folder.
 */
public final class SettingNameException extends ServiceException {
    public final SettingsMeta meta;

    public SettingNameException(String message, SettingsMeta meta) {
        super(message);
        this.meta = meta;
    }
}
