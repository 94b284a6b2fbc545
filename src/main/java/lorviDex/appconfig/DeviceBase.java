/*
 * Adds nothing to GlobalSettings; it only gives the inherited settings a final type in this
 * package.
 */
package lorviDex.appconfig;

public final class DeviceBase extends lorviDex.global.GlobalSettings {
}
