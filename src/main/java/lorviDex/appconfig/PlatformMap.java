package lorviDex.appconfig;

import lorviDex.platform.PlatformInfo;

/**
 * Indexed by the platform kind's ordinal. A slot with no entry stays 0, which matches no case.
 */
final class PlatformMap {
	// Maps platform constants to the case numbers of the platform switch.
	static final int[] platformOrdinals = new int[PlatformInfo.Kind.values().length];

	static {
		// Each entry is set separately so that a constant missing at runtime leaves only its own
		// slot at 0.
		try { platformOrdinals[PlatformInfo.Kind.ANDROID.ordinal()] = 1; } catch (java.lang.NoSuchFieldError e) {}
		try { platformOrdinals[PlatformInfo.Kind.PC.ordinal()] = 2; } catch (java.lang.NoSuchFieldError e) {}
		try { platformOrdinals[PlatformInfo.Kind.IOS.ordinal()] = 3; } catch (java.lang.NoSuchFieldError e) {}
	}
}
