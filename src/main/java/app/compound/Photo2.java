/*
 * Holds one photo record with a type name, numeric id and optional name, with equality, hashing
 * and a cached string form built from those three fields. No constructor sets them, so code in the
 * same package assigns the package-private fields directly. FIELDS also lists a thumbnails object,
 * but the model stores none.
 */
package app.compound;

import java.util.Collections;
import com.apollographql.apollo.api.ResponseField;

public class Photo2 {
    /**
     * Declares four response fields, with __typename and id required; thumbnails is declared but
     * has no backing field.
     */
    static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, false, Collections.emptyList()), ResponseField.forString("name", "name", null, true, Collections.emptyList()), ResponseField.forObject("thumbnails", "thumbnails", null, true, Collections.emptyList())};
    private transient volatile boolean hashCodeComputed;
    private transient volatile int hashCodeCache;
    int id;
    String typename;
    private transient volatile String toStringCache;
    String name;

    public int getId() {
        return this.id;
    }

    // Thumbnails are not mapped into this model; always null.
    public GetListingsQuery.PhotoThumbnails getThumbnails() {
        return null;
    }


    @Override
    public boolean equals(Object o2) {
        if (o2 == this) {
            return true;
        }
        if (o2 instanceof Photo2) {
            Photo2 photo = (Photo2) o2;
            // Thumbnails play no part in equality, consistent with them never being stored.
            if (!this.typename.equals(photo.typename) || this.id != photo.id || (this.name == null ? photo.name != null : !this.name.equals(photo.name))) {
                return false;
            }
            return true;
        }
        return false;
    }


    @Override
    public int hashCode() {
        if (!this.hashCodeComputed) {
            // Folds typename, id and name as the other models do, with 0 XOR-ed in for the
            // always-absent thumbnails. Example: id 7 and name null give ((((t ^ 1000003) *
            // 1000003) ^ 7) * 1000003 ^ 0) * 1000003 ^ 0.
            this.hashCodeCache = ((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id) * 1000003) ^ (this.name == null ? 0 : this.name.hashCode())) * 1000003) ^ 0;
            this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
    }


    @Override
    public String toString() {
        if (this.toStringCache == null) {
            this.toStringCache = "Photo{__typename=" + this.typename + ", id=" + this.id + ", name=" + this.name + ", thumbnails=" + null + "}";
        }
        return this.toStringCache;
    }
}
