/*
 * Grants a match when the password setting encodes a bit for a preset slot in the scope. The first
 * six characters, after each underscore becomes a slash, are Base64-decoded into four bytes that
 * form a little-endian bit mask. Any characters after those six must equal the scene name for
 * matchesName to succeed.
 */
package lorviDex.password3;

import java.util.Base64;
import lorviDex.filter2.Matcher2;
import lorviDex.property.Property;
import lorviDex.scope.ScopeSelection;

public final class PasswordChecker extends Matcher2 {
    private final Property<String> passwordSetting;

    public PasswordChecker(Property<String> value) {
      this.passwordSetting = value;
    }

    public final boolean matches(ScopeSelection path) {
      String password = this.passwordSetting.getValue();
      // At least seven characters are needed here, while matchesName accepts six or fewer.
      if (password.length() < 7) {
        return false;
      }
      password = password.replace('_', '/');
      for (Integer presetSlot : path.scope) {
        if (checkPresetBit(password, presetSlot)) {
          return true;
        }
      } 
      return false;
    }

    private static boolean checkPresetBit(String password, int presetSlot) {
      // Slot numbers are shifted by one, so slot 0 tests mask bit 1 (value 2). Java uses only the
      // low five bits of a shift distance, so slot 31 tests bit 0.
      presetSlot++;
      String prefix = password.substring(0, 6);
      byte[] bytes;
      try {
        bytes = Base64.getDecoder().decode(prefix);
      } catch (IllegalArgumentException e) {
        return false;
      } 
      // Six Base64 characters decode to four bytes; any other result counts as no match.
      if (bytes.length != 4) {
        return false;
      }
      int flags = (bytes[0] & 0xFF) | (bytes[1] & 0xFF) << 8 | (bytes[2] & 0xFF) << 16 | (bytes[3] & 0xFF) << 24;
      return (flags & 1 << presetSlot) != 0;
    }

    public final boolean matchesName(String scene) {
      String password = this.passwordSetting.getValue();
      // For example, a ten-character password compares its last four characters with the scene.
      return (password.length() <= 6 || password.substring(6).equals(scene));
    }

    public final String getName() {
      return "Password is stored in routing preset slot 100";
    }

    public final int getPriority() {
      return 10;
    }
  }
