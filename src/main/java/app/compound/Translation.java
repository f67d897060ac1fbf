/*
 * Holds a translated name and its locale taken from a GraphQL response object, with value
 * equality, a lazily cached hash and a cached toString. FIELDS describes the three response fields
 * in the order __typename, name, locale, with only __typename non-optional.
 */
package app.compound;

import com.apollographql.apollo.api.ResponseField;
import java.util.Collections;

public class Translation {

    String typename;/*__typename*/

    String name;

    String locale;

    /**
     *
     * @return The translation locale
     */
    public String getLocale() {
        return locale;
    }

    /**
     *
     * @return Translation name
     */
    public String getName() {
        return name;
    }



    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Translation) {
            Translation that = (Translation) o;
            // typename is compared directly, so it has to be set before equals is called; name and
            // locale compare null-safely.
            return this.typename.equals(that.typename)
                    && (this.name == null ? that.name == null : this.name.equals(that.name))
                    && (this.locale == null ? that.locale == null : this.locale.equals(that.locale));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computed once and kept by the flag; because the fields are not final, a change made
        // after the first call is not reflected in the cached hash or the cached string.
        if (!hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= (name == null) ? 0 : name.hashCode();
            h *= 1000003;
            h ^= (locale == null) ? 0 : locale.hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    @Override
    public String toString() {
        if (cachedString == null) {
            cachedString = "Translation{"
                    + "__typename=" + typename + ", "
                    + "name=" + name + ", "
                    + "locale=" + locale
                    + "}";
        }
        return cachedString;
    }

    private transient volatile boolean hashCodeComputed;

    private transient volatile int cachedHashCode;

    private transient volatile String cachedString;

    /**
     * Same descriptor layout as the other response types: __typename required, name and locale
     * optional.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("locale", "locale", null, true, Collections.<ResponseField.Condition>emptyList())
    };
}
