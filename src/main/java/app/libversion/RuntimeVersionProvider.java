/*
 * Returns the Kotlin library's version string, or null when the Kotlin classes cannot be loaded.
 */
package app.libversion;

import androidx.annotation.Nullable;

import kotlin.KotlinVersion;

public final class RuntimeVersionProvider {
  @Nullable public static String getRuntimeVersion() {
    try {
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError exception) {
      return null;
    }
  }
}
