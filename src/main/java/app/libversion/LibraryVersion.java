/*
 * Names a library and its version; of() returns a LibraryVersionValue, which rejects nulls.
 */
package app.libversion;

abstract class LibraryVersion {
  static LibraryVersion of(String libraryName, String version) {
    return new LibraryVersionValue(libraryName, version);
  }

  public abstract String getLibraryName();

  public abstract String getVersion();
}
