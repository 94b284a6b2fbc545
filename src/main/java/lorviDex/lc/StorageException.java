/*
 * IOException subtype that FileStorage and StorageSet throw when storage is absent or cannot be
 * created.
 */
package lorviDex.lc;

import java.io.IOException;

public final class StorageException extends IOException {

  public StorageException(String msg) {
    super(msg);
  }
}
