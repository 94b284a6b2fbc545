/*
 * Version made of integer parts held in the given array, compared part by part with trailing zeros
 * ignored.
 */
package lorviDex.version;

public final class NumericVersion implements Version {
	public final int[] parts;
	
	public static Version of(int... parts) {
		return new NumericVersion(parts);
	}
	
	private NumericVersion(int... parts) {
		this.parts = parts;
	}
	
	@Override
	public final int[] getParts() {
		return parts;
	}
	
	/**
	 * Returns -1 when this version is higher and 1 when lower: 2.1 against 1.9 gives -1, 1.0
	 * against 1.0.0 gives 0, 1.0 against 1.0.1 gives 1.
	 */
	@Override
	public final int compareTo(Version otherVersion) {
		int[] otherParts = otherVersion.getParts();
		
		int commonLen = Math.min(parts.length, otherParts.length);
		for (int i = 0; i < commonLen; i++) {
			if (parts[i] > otherParts[i]) return -1;
			if (parts[i] < otherParts[i]) return 1;
		}
		
		if (otherParts.length > parts.length) {
			return allZeroFrom(otherParts, commonLen) ? 0 : 1;
		}
		
		if (otherParts.length < parts.length) {
			return allZeroFrom(parts, commonLen) ? 0 : -1;
		}
		
		return 0; // Equal versions
	}
	
	private static boolean allZeroFrom(int[] parts, int start) {
		for (int i = start; i < parts.length; i++) {
			if (parts[i] != 0) return false;
		}
		
		return true;
	}
	
	@Override
	public final int[] differenceFrom(Version otherVersion) {
		int[] otherParts = otherVersion.getParts();
		
		// Only the shared parts are compared: 1.4 against 1.2.3 gives [0, 2].
		int len = Math.min(parts.length, otherParts.length);
		int[] diffs = new int[len];
		
		for (int i = 0; i < len; i++) {
			diffs[i] = Math.abs(otherParts[i] - parts[i]);
		}
		
		return diffs;
	}
	
	/**
	 * Spaces are removed and at most max parts kept; any kept part that is not an integer, an
	 * empty string included, yields 1.0: "2.5.x" with max 2 gives 2.5, with max 3 gives 1.0.
	 */
	public static NumericVersion parse(String str, int max) {
		String ver = str.replaceAll(" ", "");
		String[] parts = ver.split("\\.");
		int len = Math.min(parts.length, max);
		
		int[] numbers = new int[len];
		
		try {
			for (int i = 0; i < len; i++) {
				int number = Integer.parseInt(parts[i]);
				
				numbers[i] = number;
			}
		} catch (NumberFormatException nfe) {
			return new NumericVersion(1, 0); // default to 1.0
		}
		
		return new NumericVersion(numbers);
	}
}
