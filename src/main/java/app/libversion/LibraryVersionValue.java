/*
 * Immutable LibraryVersion that rejects a null name or version when constructed and compares by
 * both fields.
 */
package app.libversion;

final class LibraryVersionValue extends LibraryVersion {
  private final String libraryName;
  private final String version;

  /**
   * The name is checked first, so if both are null the message is "Null libraryName".
   */
  LibraryVersionValue(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Override public String getLibraryName() {
    return libraryName;
  }

  @Override public String getVersion() {
    return version;
  }

  @Override public boolean equals(Object o) {
    if (o == this) return true;
    // Any LibraryVersion is accepted and compared through its getters, so equal strings mean equal
    // values across implementations.
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      return this.libraryName.equals(that.getLibraryName())
          && this.version.equals(that.getVersion());
    }
    return false;
  }

  /**
   * Starting from 1, each step multiplies by 1000003 with int wraparound and then XORs in one
   * field's hash, so name and version affect the result differently.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= libraryName.hashCode();
    h *= 1000003;
    h ^= version.hashCode();
    return h;
  }

  @Override public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }
}
