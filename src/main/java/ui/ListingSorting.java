/*
 * Holds a sort field and a direction for the userListings query and writes them out as GraphQL
 * input fields. Values are set on a Builder, which hands them to the package-private constructor
 * in build. Later, marshaller writes both under the keys "sort" and "direction".
 */
package ui;

import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import java.io.IOException;

/**
 * The GraphQL input ListingSorting of userListings: the field to sort by and its direction.
 */
public final class ListingSorting {
    private final String sort;
    private final String direction;

    /**
     * Package-private, so code outside this package gets instances only through builder().
     */
    ListingSorting(String sort, String direction) {
        this.sort = sort;
        this.direction = direction;
    }

    public String sort() {
        return sort;
    }

    public String direction() {
        return direction;
    }

    public static Builder builder() {
        return new Builder();
    }

    public InputFieldMarshaller marshaller() {
        // The marshaller reads this instance's final fields, so it writes the values fixed when
        // build ran.
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                writer.writeString("sort", sort);
                writer.writeString("direction", direction);
            }
        };
    }

    public static final class Builder {
        private String sort;
        private String direction;

        Builder() {
        }

        public Builder sort(String sort) {
            this.sort = sort;
            return this;
        }

        public Builder direction(String direction) {
            this.direction = direction;
            return this;
        }

        public ListingSorting build() {
            return new ListingSorting(sort, direction);
        }
    }
}
