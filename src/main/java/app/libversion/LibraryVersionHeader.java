/*
 * Builds a user-agent string of "name/version" tokens. The LibraryVersion set contributed to the
 * container is joined once at construction, and entries from the LibraryRegistry singleton are
 * appended on each getUserAgent call. getComponents declares a set dependency, so every
 * contributed LibraryVersion reaches createComponent.
 */
package app.libversion;

import java.util.Iterator;
import java.util.Set;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryVersionHeader implements UserAgentProvider {
  private final String header;
  private final LibraryRegistry registry;

  LibraryVersionHeader(Set<LibraryVersion> libraries, LibraryRegistry registry) {
    header = joinLibraries(libraries);
    this.registry = registry;
  }

  public static Component<UserAgentProvider> getComponents() {
    return Component.builder(UserAgentProvider.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(LibraryVersionHeader::createComponent)
        .build();
  }

  private static UserAgentProvider createComponent(ComponentContainer container) {
    return new LibraryVersionHeader(container.setOf(LibraryVersion.class), LibraryRegistry.getInstance());
  }

  /**
   * Tokens are separated by single spaces with none trailing, so {a/1, b/2} gives "a/1 b/2" and an
   * empty set gives "". Token order follows the set's iterator.
   */
  private static String joinLibraries(Set<LibraryVersion> libraries) {
    StringBuilder sb = new StringBuilder();
    for (Iterator<LibraryVersion> iterator = libraries.iterator();
      iterator.hasNext();) {
      LibraryVersion library = iterator.next();
      sb.append(library.getLibraryName()).append('/').append(library.getVersion());
      if (iterator.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }

  /**
   * With no registry entries the cached header is returned as is. Otherwise one space and the
   * registry tokens follow, so "a/1" plus {c/3} gives "a/1 c/3".
   */
  @Override public String getUserAgent() {
    if (registry.getLibraries().isEmpty()) {
      return header;
    }
    return header + " " + joinLibraries(registry.getLibraries());
  }
}
