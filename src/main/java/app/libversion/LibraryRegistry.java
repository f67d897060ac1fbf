/*
 * Keeps one process-wide set of LibraryVersion entries behind a lazily created singleton and lets
 * only this package read it.
 */
package app.libversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryRegistry {
  private final Set<LibraryVersion> libraries = new HashSet<>();

  private volatile static LibraryRegistry instance;

  LibraryRegistry() {}

  /**
   * Double-checked locking: the volatile field and the second null check inside the lock let only
   * one instance be created across threads.
   */
  public static LibraryRegistry getInstance() {
    LibraryRegistry result = instance;
    if (result == null) {
      synchronized (LibraryRegistry.class) {
        result = instance;
        if (result == null) {
          instance = result = new LibraryRegistry();
        }
      }
    }
    return result;
  }

  /**
   * Returns a read-only view of the live set, so later changes to it show through.
   */
  Set<LibraryVersion> getLibraries() {
    synchronized (libraries) {
      return Collections.unmodifiableSet(libraries);
    }
  }
}
