package app.listing6;

import app.apollo.Query;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The special groups a listing can join (getSpecialAddListingFeatures), with their fees and what
 * each brings, labelled in the given language.
 */
public final class ListingFeaturesQuery implements Query<ListingFeaturesQuery.QueryData, ListingFeaturesQuery.QueryData, Operation.Variables> {

    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getSpecialAddListingFeatures($listingId: Int!, $local: String) {\n"
            + "  getSpecialAddListingFeatures(listingId: $listingId, local: $local) {\n"
            + "    __typename\n"
            + "    statusCode\n"
            + "    statusMessage\n"
            + "    data {\n"
            + "      __typename\n"
            + "      fees\n"
            + "      listingFeaturedType\n"
            + "      listingFeature\n"
            + "      listingFeatureLabel\n"
            + "      recommended\n"
            + "      leadsCount\n"
            + "      viewsCount\n"
            + "      impressionsCount\n"
            + "      listingLiveDuration\n"
            + "      duration\n"
            + "    }\n"
            + "  }\n"
            + "}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getSpecialAddListingFeatures";
        }
    };

    private final Operation.Variables variables;

    ListingFeaturesQuery(final int listingId, final String local) {
        variables = new Operation.Variables() {
            @Override
            public Map<String, Object> valueMap() {
                Map<String, Object> map = new LinkedHashMap<>();
                map.put("listingId", listingId);
                map.put("local", local);
                return Collections.unmodifiableMap(map);
            }

            @Override
            public InputFieldMarshaller marshaller() {
                return new InputFieldMarshaller() {
                    @Override
                    public void marshal(InputFieldWriter writer) throws IOException {
                        writer.writeInt("listingId", listingId);
                        writer.writeString("local", local);
                    }
                };
            }
        };
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<QueryData> responseFieldMapper() {
        return new ResponseFieldMapper<QueryData>() {
            @Override
            public QueryData map(ResponseReader reader) {
                return new QueryData(reader.readObject(QueryData.FIELDS[0], new ResponseReader.ObjectReader<FeaturesResponse>() {
                    @Override
                    public FeaturesResponse read(ResponseReader reader) {
                        return FeaturesResponse.map(reader);
                    }
                }));
            }
        };
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        return "getSpecialAddListingFeatures";
    }

    @Override
    public QueryData wrapData(QueryData data) {
        return data;
    }

    public static final class Builder {
        private int listingId;
        private String local;

        Builder() {
        }

        public Builder listingId(int listingId) {
            this.listingId = listingId;
            return this;
        }

        public Builder local(String local) {
            this.local = local;
            return this;
        }

        public ListingFeaturesQuery build() {
            return new ListingFeaturesQuery(listingId, local);
        }
    }

    /** The response. */
    public static class QueryData implements Operation.Data {
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("getSpecialAddListingFeatures", "getSpecialAddListingFeatures", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        public final FeaturesResponse getSpecialAddListingFeatures;

        public QueryData(FeaturesResponse getSpecialAddListingFeatures) {
            this.getSpecialAddListingFeatures = getSpecialAddListingFeatures;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(FIELDS[0], getSpecialAddListingFeatures != null ? getSpecialAddListingFeatures.marshaller() : null);
                }
            };
        }
    }

    /** The status of the answer and the groups. */
    public static class FeaturesResponse {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("statusCode", "statusCode", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("statusMessage", "statusMessage", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("data", "data", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        public final String typename;
        public final Integer statusCode;
        public final String statusMessage;
        public final List<ListingFeatureData> data;

        public FeaturesResponse(String typename, Integer statusCode, String statusMessage, List<ListingFeatureData> data) {
            this.typename = typename;
            this.statusCode = statusCode;
            this.statusMessage = statusMessage;
            this.data = data;
        }

        static FeaturesResponse map(ResponseReader reader) {
            return new FeaturesResponse(reader.readString(FIELDS[0]), reader.readInt(FIELDS[1]), reader.readString(FIELDS[2]),
                    reader.readList(FIELDS[3], new ResponseReader.ListReader<ListingFeatureData>() {
                        @Override
                        public ListingFeatureData read(ResponseReader.ListItemReader listItemReader) {
                            return listItemReader.readObject(new ResponseReader.ObjectReader<ListingFeatureData>() {
                                @Override
                                public ListingFeatureData read(ResponseReader reader) {
                                    return ListingFeatureData.map(reader);
                                }
                            });
                        }
                    }));
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeInt(FIELDS[1], statusCode);
                    writer.writeString(FIELDS[2], statusMessage);
                    writer.writeList(FIELDS[3], data, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object item : items) listItemWriter.writeObject(((ListingFeatureData) item).marshaller());
                        }
                    });
                }
            };
        }
    }

    /** One special group: its fee and what it brings. */
    public static class ListingFeatureData {
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forDouble("fees", "fees", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("listingFeaturedType", "listingFeaturedType", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("listingFeature", "listingFeature", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("listingFeatureLabel", "listingFeatureLabel", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("recommended", "recommended", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("leadsCount", "leadsCount", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("viewsCount", "viewsCount", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("impressionsCount", "impressionsCount", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("listingLiveDuration", "listingLiveDuration", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("duration", "duration", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        public final String typename;
        public final Double fees;
        public final Integer listingFeaturedType;
        public final Integer listingFeature;
        public final String listingFeatureLabel;
        public final Boolean recommended;
        public final Integer leadsCount;
        public final Integer viewsCount;
        public final Integer impressionsCount;
        public final Integer listingLiveDuration;
        public final Integer duration;

        public ListingFeatureData(String typename, Double fees, Integer listingFeaturedType, Integer listingFeature, String listingFeatureLabel,
                                  Boolean recommended, Integer leadsCount, Integer viewsCount, Integer impressionsCount,
                                  Integer listingLiveDuration, Integer duration) {
            this.typename = typename;
            this.fees = fees;
            this.listingFeaturedType = listingFeaturedType;
            this.listingFeature = listingFeature;
            this.listingFeatureLabel = listingFeatureLabel;
            this.recommended = recommended;
            this.leadsCount = leadsCount;
            this.viewsCount = viewsCount;
            this.impressionsCount = impressionsCount;
            this.listingLiveDuration = listingLiveDuration;
            this.duration = duration;
        }

        static ListingFeatureData map(ResponseReader reader) {
            return new ListingFeatureData(reader.readString(FIELDS[0]), reader.readDouble(FIELDS[1]), reader.readInt(FIELDS[2]),
                    reader.readInt(FIELDS[3]), reader.readString(FIELDS[4]), reader.readBoolean(FIELDS[5]), reader.readInt(FIELDS[6]),
                    reader.readInt(FIELDS[7]), reader.readInt(FIELDS[8]), reader.readInt(FIELDS[9]), reader.readInt(FIELDS[10]));
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeDouble(FIELDS[1], fees);
                    writer.writeInt(FIELDS[2], listingFeaturedType);
                    writer.writeInt(FIELDS[3], listingFeature);
                    writer.writeString(FIELDS[4], listingFeatureLabel);
                    writer.writeBoolean(FIELDS[5], recommended);
                    writer.writeInt(FIELDS[6], leadsCount);
                    writer.writeInt(FIELDS[7], viewsCount);
                    writer.writeInt(FIELDS[8], impressionsCount);
                    writer.writeInt(FIELDS[9], listingLiveDuration);
                    writer.writeInt(FIELDS[10], duration);
                }
            };
        }
    }
}
