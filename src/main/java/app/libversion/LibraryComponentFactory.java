/*
 * Builds injection components that add a LibraryVersion to the set bound to LibraryVersion, either
 * from fixed strings or from a version computed when the factory runs. The Context-based variant
 * declares Context as required, so the container resolves it before resolveVersion calls the
 * extractor.
 */
package app.libversion;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public class LibraryComponentFactory {
  public static Component<?> create(String libraryName, String version) {
    return Component.intoSet(LibraryVersion.of(libraryName, version), LibraryVersion.class);
  }

  public static Component<?> createFromContext(String libraryName,
      VersionExtractor<Context> versionExtractor) {
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(container -> {
          return resolveVersion(libraryName, versionExtractor, container);
        })
        .build();
  }

  private static LibraryVersion resolveVersion(String libraryName,
      VersionExtractor versionExtractor, ComponentContainer container) {
    Context context = container.get(Context.class);
    // A null result from the extractor makes LibraryVersion.of throw NullPointerException.
    return LibraryVersion.of(libraryName, versionExtractor.extract(context));
  }

  public interface VersionExtractor<T> {
    String extract(T context);
  }
}
