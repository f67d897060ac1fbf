/*
 * Defines the GraphQL query for the listings summary and maps its JSON response into nested
 * immutable objects and back. ListingsResponse supplies the query text, the operation name and
 * empty variables. Summary.Mapper reads the two top-level objects by handing each nested object to
 * its own Mapper: ListingsStatusValue leads to its list of Entry, and UserInsights leads to
 * Values. Each class's marshaller walks the same fields in the same order to write the object back
 * out. Each class's static FIELDS array is indexed by both its Mapper and its marshaller, so
 * positions in that array must stay in step with the reads and writes.
 */
package app.listing6;

import app.apollo.Query;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import java.util.Collections;
import java.util.List;

/**
 * The my-listings header: how many of the user's listings stand in each status, and the totals
 * of their impressions, views, leads and price per lead. Takes no variables.
 */
public final class ListingsResponse implements Query<ListingsResponse.Summary, ListingsResponse.Summary, Operation.Variables> {

    /**
     * Minified once, when the class loads. Each field selected here has a matching entry in one of
     * the FIELDS arrays below, and the nesting follows the mappers: listingsStatus.entries becomes
     * ListingsStatusValue and Entry, and userInsights.values becomes UserInsights and Values.
     * Adding a field means changing the query, the FIELDS array, the constructor, the mapper and
     * the marshaller together.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query userListingsSummary {\n"
            + "  listingsStatus {\n"
            + "    __typename\n"
            + "    entries {\n"
            + "      __typename\n"
            + "      status\n"
            + "      count\n"
            + "    }\n"
            + "  }\n"
            + "  userInsights {\n"
            + "    __typename\n"
            + "    values {\n"
            + "      __typename\n"
            + "      impressions\n"
            + "      views\n"
            + "      leads\n"
            + "      pricePerLead\n"
            + "    }\n"
            + "  }\n"
            + "}");

    /**
     * Holds the same text as the operation in QUERY_DOCUMENT and as operationId(). The three
     * literals are kept separately, so renaming the operation means changing all three.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "userListingsSummary";
        }
    };

    /**
     * Builder holds no settings because the query takes no variables, and build() returns a fresh
     * ListingsResponse on each call.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * The query declares no variables, so the shared empty instance is returned.
     */
    @Override
    public Operation.Variables variables() {
        return Operation.EMPTY_VARIABLES;
    }

    /**
     * Returns a new Summary.Mapper on each call. The mappers have no fields, and this one starts
     * the nested read of the whole response.
     */
    @Override
    public ResponseFieldMapper<Summary> responseFieldMapper() {
        return new Summary.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Returns the same literal as OPERATION_NAME, not a value derived from QUERY_DOCUMENT, so
     * editing the query text leaves this id unchanged.
     */
    @Override
    public String operationId() {
        return "userListingsSummary";
    }

    /**
     * The data type and the wrapped type are both Summary, so the parsed data is returned as it
     * is.
     */
    @Override
    public Summary wrapData(Summary data) {
        return data;
    }

    public static final class Builder {
        /**
         * Package-private, so code outside this package can get a Builder only through
         * ListingsResponse.builder().
         */
        Builder() {
        }

        public ListingsResponse build() {
            return new ListingsResponse();
        }
    }

    /** The response: the count per status and the user's insights. */
    public static class Summary implements Operation.Data {
        /**
         * Both top-level objects are declared optional (the fourth argument is true). Either may
         * come back null, and getStatus() or getInsights() then return null.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("listingsStatus", "listingsStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("userInsights", "userInsights", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final ListingsStatusValue status;
        final UserInsights insights;

        public Summary(ListingsStatusValue status, UserInsights insights) {
            this.status = status;
            this.insights = insights;
        }

        public ListingsStatusValue getStatus() {
            return status;
        }

        public UserInsights getInsights() {
            return insights;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null child is written as a null object instead of calling marshaller() on
                    // it, which matches the optional declaration in FIELDS.
                    writer.writeObject(FIELDS[0], status != null ? status.marshaller() : null);
                    writer.writeObject(FIELDS[1], insights != null ? insights.marshaller() : null);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<Summary> {
            @Override
            public Summary map(ResponseReader reader) {
                // Reads field 0 and then field 1, the same order in which the marshaller writes
                // them. Each ObjectReader callback receives a reader for the nested object and
                // passes it to a fresh child Mapper.
                ListingsStatusValue status = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<ListingsStatusValue>() {
                    @Override
                    public ListingsStatusValue read(ResponseReader reader) {
                        return new ListingsStatusValue.Mapper().map(reader);
                    }
                });
                UserInsights insights = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<UserInsights>() {
                    @Override
                    public UserInsights read(ResponseReader reader) {
                        return new UserInsights.Mapper().map(reader);
                    }
                });
                return new Summary(status, insights);
            }
        }
    }

    /** How many listings stand in each status. */
    public static class ListingsStatusValue {
        /**
         * __typename is required (optional is false) while entries is optional, so a response may
         * carry the status object without a list.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("entries", "entries", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;
        final List<Entry> entries;

        public ListingsStatusValue(String typename, List<Entry> entries) {
            this.typename = typename;
            this.entries = entries;
        }

        public List<Entry> getEntries() {
            return entries;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Each item is cast back to Entry and written through its own marshaller. The
                    // cast is needed because the callback receives a raw List.
                    writer.writeList(FIELDS[1], entries, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object item : items) listItemWriter.writeObject(((Entry) item).marshaller());
                        }
                    });
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<ListingsStatusValue> {
            @Override
            public ListingsStatusValue map(ResponseReader reader) {
                String typename = reader.readString(FIELDS[0]);
                // The ListReader callback runs once per array element, and each element is read as
                // an object by a fresh Entry.Mapper. For example, two entries in the JSON give a
                // two-element list in array order.
                List<Entry> entries = reader.readList(FIELDS[1], new ResponseReader.ListReader<Entry>() {
                    @Override
                    public Entry read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Entry>() {
                            @Override
                            public Entry read(ResponseReader reader) {
                                return new Entry.Mapper().map(reader);
                            }
                        });
                    }
                });
                return new ListingsStatusValue(typename, entries);
            }
        }
    }

    /** One status and how many listings stand in it. */
    public static class Entry {
        /**
         * status and count are both optional. count is read with readInt into an Integer, so a
         * missing count stays null rather than becoming 0.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("count", "count", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;
        final String status;
        final Integer count;

        public Entry(String typename, String status, Integer count) {
            this.typename = typename;
            this.status = status;
            this.count = count;
        }

        public String getStatus() {
            return status;
        }

        public Integer getCount() {
            return count;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], status);
                    writer.writeInt(FIELDS[2], count);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<Entry> {
            @Override
            public Entry map(ResponseReader reader) {
                // The reads follow FIELDS order, which matches the constructor's parameter order:
                // typename, status, count.
                return new Entry(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]), reader.readInt(FIELDS[2]));
            }
        }
    }

    /** The totals over the user's listings. */
    public static class UserInsights {
        /**
         * values is optional, so a UserInsights can exist while getValues() returns null.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("values", "values", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;
        final Values values;

        public UserInsights(String typename, Values values) {
            this.typename = typename;
            this.values = values;
        }

        public Values getValues() {
            return values;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeObject(FIELDS[1], values != null ? values.marshaller() : null);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<UserInsights> {
            @Override
            public UserInsights map(ResponseReader reader) {
                String typename = reader.readString(FIELDS[0]);
                Values values = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Values>() {
                    @Override
                    public Values read(ResponseReader reader) {
                        return new Values.Mapper().map(reader);
                    }
                });
                return new UserInsights(typename, values);
            }
        }
    }

    /** Impressions, views, leads and price per lead, as the server formats them. */
    public static class Values {
        /**
         * All four metrics are declared as strings, so the mapper copies them without parsing. A
         * caller that needs numbers must parse them, and null means the field came back empty.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("impressions", "impressions", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("views", "views", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("leads", "leads", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("pricePerLead", "pricePerLead", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;
        final String impressions;
        final String views;
        final String leads;
        final String pricePerLead;

        public Values(String typename, String impressions, String views, String leads, String pricePerLead) {
            this.typename = typename;
            this.impressions = impressions;
            this.views = views;
            this.leads = leads;
            this.pricePerLead = pricePerLead;
        }

        public String getImpressions() {
            return impressions;
        }

        public String getViews() {
            return views;
        }

        public String getLeads() {
            return leads;
        }

        public String getPricePerLead() {
            return pricePerLead;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], impressions);
                    writer.writeString(FIELDS[2], views);
                    writer.writeString(FIELDS[3], leads);
                    writer.writeString(FIELDS[4], pricePerLead);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<Values> {
            @Override
            public Values map(ResponseReader reader) {
                // The five reads in FIELDS order feed the five constructor parameters by position.
                // Because every one is a String, reordering either side swaps metrics without any
                // type error.
                return new Values(reader.readString(FIELDS[0]), reader.readString(FIELDS[1]), reader.readString(FIELDS[2]),
                        reader.readString(FIELDS[3]), reader.readString(FIELDS[4]));
            }
        }
    }
}
