/*
 * Defines a GraphQL query for a list of top sellers, filtered by three optional integer variables,
 * and maps the response into nested value objects. Callers go through Builder, which wraps each
 * setter argument in an Input, and the constructor hands those inputs to Variables, which keeps
 * only the defined ones for valueMap() and for writing the request. When a response arrives,
 * responseFieldMapper() supplies DataMapper, which walks the topSellers list through
 * TopSellerMapper, LogoMapper and ThumbnailsMapper. Each mapper reads fields by position in its
 * class's FIELDS array. The value classes can also be written back out through their marshallers,
 * and each one memoizes hashCode and toString after first use.
 */
package app.compound;

import app.apollo.Query;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import okio.ByteString;

/**
 * The same Data3 type serves as both the raw response data and the wrapped result, because
 * wrapData returns its argument unchanged.
 */
public final class TopSellersQuery implements Query<TopSellersQuery.Data3, TopSellersQuery.Data3, TopSellersQuery.Variables> {
   /**
    * The selection set in this document must match the FIELDS arrays below field for field. A
    * field added here without a matching ResponseField would never be read. Minifying only
    * shortens the text sent, and queryDocument() returns this same minified string.
    */
   public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query TopSellersList($propertyType: Int, $location: Int, $section: Int) {\n  topSellers(propertyType: $propertyType, location: $location, section: $section) {\n    __typename\n    id\n    full_name\n    created_at\n    location\n    listingsCount\n    isCompany\n    logo {\n      __typename\n      thumbnails {\n        __typename\n        logo\n      }\n    }\n  }\n}");
   /**
    * The name returned here must match the operation name declared inside QUERY_DOCUMENT.
    */
   public static final OperationName OPERATION_NAME = new OperationName() {
      @Override
      public String name() {
         return "TopSellersList";
      }
   };
   /**
    * Built once in the constructor and never replaced, so variables() returns the same instance on
    * every call.
    */
   private final Variables variables;

   /**
    * None of the three inputs may be null, because Variables reads the defined flag of each one as soon
    * as it is built. The Builder passes Input.absent() for any input that was never set.
    */
   public TopSellersQuery(Input<Integer> propertyType, Input<Integer> location, Input<Integer> section) {
      // These checks run before Variables is built, so a null input fails with a clear message
      // here and not later inside the Variables constructor.
      Utils.checkNotNull(propertyType, "propertyType == null");
      Utils.checkNotNull(location, "location == null");
      Utils.checkNotNull(section, "section == null");
      this.variables = new Variables(propertyType, location, section);
   }

   /**
    * The Builder starts with all three inputs absent, so builder().build() gives a query that
    * sends no variables at all.
    */
   public static TopSellersQuery.Builder builder() {
      return new TopSellersQuery.Builder();
   }

   /**
    * Delegates entirely to OperationRequestBodyComposer, which reads the document, name, id and
    * variables back from this object through the methods below, as the two boolean flags direct.
    */
   @Override
   public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
      return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
   }

   /**
    * A new DataMapper, and with it a new chain of child mappers, is created on each call.
    */
   @Override
   public ResponseFieldMapper<TopSellersQuery.Data3> responseFieldMapper() {
      return new TopSellersQuery.Data3.DataMapper();
   }

   @Override
   public String queryDocument() {
      return QUERY_DOCUMENT;
   }

   @Override
   public TopSellersQuery.Variables variables() {
      return this.variables;
   }

   @Override
   public OperationName name() {
      return OPERATION_NAME;
   }

   /**
    * A fixed identifier string returned for every instance, whatever the variables.
    */
   @Override
   public String operationId() {
      return "8c7ec91d8db3c093a3c00551d934879b40cdb454c1d503cf13f481dba727f778";
   }

   // The response data is passed on unchanged.
   @Override
   public TopSellersQuery.Data3 wrapData(TopSellersQuery.Data3 data) {
      return data;
   }

   /**
    * Holds the innermost object of the response, one optional logo string plus its __typename.
    * Instances are built only from constructor arguments and have no setters.
    */
   public static class Thumbnails2 {
      /**
       * Position matters here: index 0 is __typename and index 1 is logo, and marshaller() and
       * ThumbnailsMapper both use these indexes. The false flag on __typename marks it as
       * required, which is why the constructor rejects null for it.
       */
      static final ResponseField[] FIELDS;
      /**
       * The three transient volatile fields cache toString and hashCode. Since every other field
       * is final, two threads that race to fill a cache compute the same value.
       */
      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;
      final String typename;
      final String logo;

      static {
         FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("logo", "logo", null, true, Collections.emptyList())};
      }

      /**
       * typename must be non-null, while logo may be null, matching the required and optional
       * flags in FIELDS.
       */
      public Thumbnails2(String typename, String logo) {
         this.typename = Utils.checkNotNull(typename, "__typename == null");
         this.logo = logo;
      }

      public String getLogo() {
         return this.logo;
      }

      /**
       * Writes the fields in the same order and at the same FIELDS indexes that ThumbnailsMapper
       * reads them.
       */
      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
               writer.writeString(FIELDS[0], Thumbnails2.this.typename);
               writer.writeString(FIELDS[1], Thumbnails2.this.logo);
            }
         };
      }

      @Override
      public boolean equals(Object other) {
         if(other == this) {
            return true;
         } else if(!(other instanceof TopSellersQuery.Thumbnails2)) {
            return false;
         } else {
            TopSellersQuery.Thumbnails2 that = (TopSellersQuery.Thumbnails2)other;
            // __typename is compared first and must match. Two null logos count as equal, and a
            // null logo never equals a non-null one.
            return this.typename.equals(that.typename)?(this.logo == null?that.logo == null:this.logo.equals(that.logo)):false;
         }
      }

      @Override
      public int hashCode() {
         if(!this.$hashCodeMemoized) {
            // Each hashCode in this file folds fields in with XOR and multiplication by 1000003,
            // and int overflow simply wraps. A null logo adds 0, so the result is then the
            // typename term alone.
            int typenameHash = (this.typename.hashCode() ^ 1000003) * 1000003;
            int logoHash;
            if(this.logo == null) {
               logoHash = 0;
            } else {
               logoHash = this.logo.hashCode();
            }

            this.$hashCode = typenameHash ^ logoHash;
            this.$hashCodeMemoized = true;
         }

         return this.$hashCode;
      }

      @Override
      public String toString() {
         // Built on first call only. Later calls return the cached string without rebuilding it.
         if(this.$toString == null) {
            this.$toString = "Thumbnails{__typename=" + this.typename + ", logo=" + this.logo + "}";
         }

         return this.$toString;
      }

      /**
       * The reading order matches the constructor parameter order: __typename from FIELDS[0]
       * first, then logo from FIELDS[1].
       */
      public static final class ThumbnailsMapper implements ResponseFieldMapper<TopSellersQuery.Thumbnails2> {
         @Override
         public TopSellersQuery.Thumbnails2 map(ResponseReader reader) {
            return new TopSellersQuery.Thumbnails2(reader.readString(TopSellersQuery.Thumbnails2.FIELDS[0]), reader.readString(TopSellersQuery.Thumbnails2.FIELDS[1]));
         }
      }
   }

   /**
    * Holds the logo object of a seller, with an optional nested Thumbnails2. Its marshaller and
    * mapper delegate to that nested type.
    */
   public static class Logo2 {
      static final ResponseField[] FIELDS;
      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;
      final String typename;
      final Thumbnails2 thumbnails;

      static {
         // forObject marks thumbnails as a nested object that is read through an ObjectReader and
         // not as a scalar.
         FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("thumbnails", "thumbnails", null, true, Collections.emptyList())};
      }

      public Logo2(String typename, Thumbnails2 thumbnails) {
         this.typename = Utils.checkNotNull(typename, "__typename == null");
         this.thumbnails = thumbnails;
      }

      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
               writer.writeString(FIELDS[0], Logo2.this.typename);
               ResponseField thumbnailsField = FIELDS[1];
               Thumbnails2 currentThumbnails = Logo2.this.thumbnails;
               // A null thumbnails is written as a null object. Otherwise the nested marshaller
               // writes the fields of Thumbnails2.
               writer.writeObject(thumbnailsField, currentThumbnails != null ? currentThumbnails.marshaller() : null);
            }
         };
      }

      public Thumbnails2 getThumbnails() {
         return this.thumbnails;
      }

      @Override
      public boolean equals(Object other) {
         if(other == this) {
            return true;
         } else if(!(other instanceof TopSellersQuery.Logo2)) {
            return false;
         } else {
            TopSellersQuery.Logo2 that = (TopSellersQuery.Logo2)other;
            // Equality recurses into Thumbnails2.equals, so two Logo2 values are equal only if
            // their whole nested thumbnails are equal too.
            return this.typename.equals(that.typename)?(this.thumbnails == null?that.thumbnails == null:this.thumbnails.equals(that.thumbnails)):false;
         }
      }

      @Override
      public int hashCode() {
         if(!this.$hashCodeMemoized) {
            // Calls thumbnails.hashCode(), which is itself memoized, so repeated hashing of a
            // Logo2 costs the nested computation only once.
            int typenameHash = (this.typename.hashCode() ^ 1000003) * 1000003;
            int thumbnailsHash;
            if(this.thumbnails == null) {
               thumbnailsHash = 0;
            } else {
               thumbnailsHash = this.thumbnails.hashCode();
            }

            this.$hashCode = typenameHash ^ thumbnailsHash;
            this.$hashCodeMemoized = true;
         }

         return this.$hashCode;
      }

      @Override
      public String toString() {
         if(this.$toString == null) {
            this.$toString = "Logo{__typename=" + this.typename + ", thumbnails=" + this.thumbnails + "}";
         }

         return this.$toString;
      }

      /**
       * Keeps a single ThumbnailsMapper and reuses it for every logo this mapper reads.
       */
      public static final class LogoMapper implements ResponseFieldMapper<TopSellersQuery.Logo2> {
         final TopSellersQuery.Thumbnails2.ThumbnailsMapper thumbnailsMapper = new TopSellersQuery.Thumbnails2.ThumbnailsMapper();

         @Override
         public TopSellersQuery.Logo2 map(ResponseReader reader) {
            // The anonymous ObjectReader passes the nested reader for the thumbnails object to
            // ThumbnailsMapper. The result goes straight into the Logo2 constructor with the
            // typename read from FIELDS[0].
            return new TopSellersQuery.Logo2(reader.readString(TopSellersQuery.Logo2.FIELDS[0]), reader.readObject(TopSellersQuery.Logo2.FIELDS[1], new ResponseReader.ObjectReader<TopSellersQuery.Thumbnails2>() {
               @Override
               public TopSellersQuery.Thumbnails2 read(ResponseReader objectReader) {
                  return thumbnailsMapper.map(objectReader);
               }
            }));
         }
      }
   }

   /**
    * Holds one entry of the topSellers list: seven optional scalar or object fields plus the
    * required __typename. Each getter returns the stored value, which may be null.
    */
   public static class TopSeller2 {
      static final ResponseField[] FIELDS;
      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;
      final String typename;
      final Integer id;
      final String fullName;
      final String createdAt;
      final Integer location;
      final Integer listingsCount;
      final Boolean isCompany;
      final Logo2 logo;

      static {
         // Eight fields at indexes 0 to 7 in the order of the query's selection set. marshaller()
         // and TopSellerMapper both rely on this order. Only __typename is required, so every
         // other field may come back null.
         FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forInt("id", "id", null, true, Collections.emptyList()), ResponseField.forString("full_name", "full_name", null, true, Collections.emptyList()), ResponseField.forString("created_at", "created_at", null, true, Collections.emptyList()), ResponseField.forInt("location", "location", null, true, Collections.emptyList()), ResponseField.forInt("listingsCount", "listingsCount", null, true, Collections.emptyList()), ResponseField.forBoolean("isCompany", "isCompany", null, true, Collections.emptyList()), ResponseField.forObject("logo", "logo", null, true, Collections.emptyList())};
      }

      /**
       * The parameter order follows the FIELDS order, so TopSellerMapper can pass its reads
       * straight through in sequence.
       */
      public TopSeller2(String typename, Integer id, String fullName, String createdAt, Integer location, Integer listingsCount, Boolean isCompany, Logo2 logo) {
         this.typename = Utils.checkNotNull(typename, "__typename == null");
         this.id = id;
         this.fullName = fullName;
         this.createdAt = createdAt;
         this.location = location;
         this.listingsCount = listingsCount;
         this.isCompany = isCompany;
         this.logo = logo;
      }

      public String getCreatedAt() {
         return this.createdAt;
      }

      public String getFullName() {
         return this.fullName;
      }

      public Integer getId() {
         return this.id;
      }

      public Boolean getIsCompany() {
         return this.isCompany;
      }

      public Integer getListingsCount() {
         return this.listingsCount;
      }

      public Integer getLocation() {
         return this.location;
      }

      public Logo2 getLogo() {
         return this.logo;
      }

      /**
       * Writes each scalar with the writer method that matches its ResponseField kind: string, int
       * or boolean. The nested logo is handed to its own marshaller.
       */
      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
               writer.writeString(FIELDS[0], TopSeller2.this.typename);
               writer.writeInt(FIELDS[1], TopSeller2.this.id);
               writer.writeString(FIELDS[2], TopSeller2.this.fullName);
               writer.writeString(FIELDS[3], TopSeller2.this.createdAt);
               writer.writeInt(FIELDS[4], TopSeller2.this.location);
               writer.writeInt(FIELDS[5], TopSeller2.this.listingsCount);
               writer.writeBoolean(FIELDS[6], TopSeller2.this.isCompany);
               ResponseField logoField = FIELDS[7];
               Logo2 currentLogo = TopSeller2.this.logo;
               // A null logo is written as a null object, as in Logo2.
               writer.writeObject(logoField, currentLogo != null ? currentLogo.marshaller() : null);
            }
         };
      }

      @Override
      public boolean equals(Object other) {
         if(other == this) {
            return true;
         } else {
            if(other instanceof TopSellersQuery.TopSeller2) {
               TopSellersQuery.TopSeller2 that = (TopSellersQuery.TopSeller2)other;
               // After the typename check, each field is compared in FIELDS order, with null equal
               // only to null. The first mismatch returns false.
               if(this.typename.equals(that.typename)) {
                  if(this.id == null) {
                     if(that.id != null) {
                        return false;
                     }
                  } else if(!this.id.equals(that.id)) {
                     return false;
                  }

                  if(this.fullName == null) {
                     if(that.fullName != null) {
                        return false;
                     }
                  } else if(!this.fullName.equals(that.fullName)) {
                     return false;
                  }

                  if(this.createdAt == null) {
                     if(that.createdAt != null) {
                        return false;
                     }
                  } else if(!this.createdAt.equals(that.createdAt)) {
                     return false;
                  }

                  if(this.location == null) {
                     if(that.location != null) {
                        return false;
                     }
                  } else if(!this.location.equals(that.location)) {
                     return false;
                  }

                  if(this.listingsCount == null) {
                     if(that.listingsCount != null) {
                        return false;
                     }
                  } else if(!this.listingsCount.equals(that.listingsCount)) {
                     return false;
                  }

                  if(this.isCompany == null) {
                     if(that.isCompany != null) {
                        return false;
                     }
                  } else if(!this.isCompany.equals(that.isCompany)) {
                     return false;
                  }

                  if(this.logo == null) {
                     if(that.logo != null) {
                        return false;
                     }
                  } else if(!this.logo.equals(that.logo)) {
                     return false;
                  }

                  return true;
               }
            }

            return false;
         }
      }

      @Override
      public int hashCode() {
         if(!this.$hashCodeMemoized) {
            // Starts from 1000003 XOR the typename hash, then folds in each later field as
            // (running ^ fieldHash) * 1000003. A null field adds 0.
            int withTypename = (1000003 ^ this.typename.hashCode()) * 1000003;
            int idHash;
            if(this.id == null) {
               idHash = 0;
            } else {
               idHash = this.id.hashCode();
            }

            // For example, a non-null id of 7 contributes idHash 7, because Integer.hashCode is
            // the int value itself. A Boolean contributes 1231 for true and 1237 for false.
            int withId = (withTypename ^ idHash) * 1000003;
            int fullNameHash;
            if(this.fullName == null) {
               fullNameHash = 0;
            } else {
               fullNameHash = this.fullName.hashCode();
            }

            int withFullName = (withId ^ fullNameHash) * 1000003;
            int createdAtHash;
            if(this.createdAt == null) {
               createdAtHash = 0;
            } else {
               createdAtHash = this.createdAt.hashCode();
            }

            int withCreatedAt = (withFullName ^ createdAtHash) * 1000003;
            int locationHash;
            if(this.location == null) {
               locationHash = 0;
            } else {
               locationHash = this.location.hashCode();
            }

            int withLocation = (withCreatedAt ^ locationHash) * 1000003;
            int listingsCountHash;
            if(this.listingsCount == null) {
               listingsCountHash = 0;
            } else {
               listingsCountHash = this.listingsCount.hashCode();
            }

            int withListingsCount = (withLocation ^ listingsCountHash) * 1000003;
            int isCompanyHash;
            if(this.isCompany == null) {
               isCompanyHash = 0;
            } else {
               isCompanyHash = this.isCompany.hashCode();
            }

            int withIsCompany = (withListingsCount ^ isCompanyHash) * 1000003;
            int logoHash;
            if(this.logo == null) {
               logoHash = 0;
            } else {
               logoHash = this.logo.hashCode();
            }

            // The final logo term is XORed in without a further multiply, the same as the last
            // field in the other value classes.
            this.$hashCode = withIsCompany ^ logoHash;
            this.$hashCodeMemoized = true;
         }

         return this.$hashCode;
      }

      @Override
      public String toString() {
         if(this.$toString == null) {
            this.$toString = "TopSeller{__typename=" + this.typename + ", id=" + this.id + ", full_name=" + this.fullName + ", created_at=" + this.createdAt + ", location=" + this.location + ", listingsCount=" + this.listingsCount + ", isCompany=" + this.isCompany + ", logo=" + this.logo + "}";
         }

         return this.$toString;
      }

      /**
       * Holds one LogoMapper for all rows, and that LogoMapper in turn holds one ThumbnailsMapper.
       */
      public static final class TopSellerMapper implements ResponseFieldMapper<TopSellersQuery.TopSeller2> {
         final TopSellersQuery.Logo2.LogoMapper logoMapper = new TopSellersQuery.Logo2.LogoMapper();

         @Override
         public TopSellersQuery.TopSeller2 map(ResponseReader reader) {
            // The reads happen in argument order, FIELDS[0] through FIELDS[7]. The logo object is
            // read last through LogoMapper using the nested reader for that object.
            return new TopSellersQuery.TopSeller2(reader.readString(TopSellersQuery.TopSeller2.FIELDS[0]), reader.readInt(TopSellersQuery.TopSeller2.FIELDS[1]), reader.readString(TopSellersQuery.TopSeller2.FIELDS[2]), reader.readString(TopSellersQuery.TopSeller2.FIELDS[3]), reader.readInt(TopSellersQuery.TopSeller2.FIELDS[4]), reader.readInt(TopSellersQuery.TopSeller2.FIELDS[5]), reader.readBoolean(TopSellersQuery.TopSeller2.FIELDS[6]), reader.readObject(TopSellersQuery.TopSeller2.FIELDS[7], new ResponseReader.ObjectReader<TopSellersQuery.Logo2>() {
               @Override
               public TopSellersQuery.Logo2 read(ResponseReader objectReader) {
                  return logoMapper.map(objectReader);
               }
            }));
         }
      }
   }

   /**
    * Root of the response. It wraps the optional topSellers list and is what responseFieldMapper()
    * produces and wrapData() returns.
    */
   public static class Data3 implements Operation.Data {
      static final ResponseField[] FIELDS;
      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;
      final List<TopSeller2> topSellers;

      static {
         // The arguments map ties each argument of topSellers to a query variable by name. Each
         // inner map marks its value as kind Variable and names the variable, so the keys
         // propertyType, location and section must match the names used in Variables.
         FIELDS = new ResponseField[]{ResponseField.forList("topSellers", "topSellers", (new UnmodifiableMapBuilder<String, Object>(3)).put("propertyType", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "propertyType").build()).put("location", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "location").build()).put("section", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "section").build()).build(), true, Collections.emptyList())};
      }

      /**
       * Stores the list it receives as is, and null is allowed.
       */
      public Data3(List<TopSeller2> topSellers) {
         this.topSellers = topSellers;
      }

      @Override
      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter writer) {
               // writeList receives the list together with a ListWriter. That writer walks the
               // items in order and writes each one as an object through its own marshaller.
               writer.writeList(FIELDS[0], TopSellersQuery.Data3.this.topSellers, new ResponseWriter.ListWriter() {
                  @Override
                  public void write(List items, ResponseWriter.ListItemWriter itemWriter) {
                     Iterator iterator = items.iterator();

                     while(iterator.hasNext()) {
                        TopSeller2 topSeller = (TopSeller2)iterator.next();
                        // Each element must be non-null, since its marshaller is called directly.
                        itemWriter.writeObject(topSeller.marshaller());
                     }

                  }
               });
            }
         };
      }

      public List<TopSeller2> getTopSellers() {
         return this.topSellers;
      }

      @Override
      public boolean equals(Object other) {
         if(other == this) {
            return true;
         } else {
            if(other instanceof TopSellersQuery.Data3) {
               TopSellersQuery.Data3 that = (TopSellersQuery.Data3)other;
               // Compares through List.equals, which checks size and then each TopSeller2 by
               // position using its equals.
               return this.topSellers == null?that.topSellers == null:this.topSellers.equals(that.topSellers);
            } else {
               return false;
            }
         }
      }

      @Override
      public int hashCode() {
         if(!this.$hashCodeMemoized) {
            // With a null list the hash is 1000003 ^ 0 = 1000003. An empty list has List.hashCode
            // 1, which gives 1000003 ^ 1 = 1000002.
            int seed = 1000003;
            int topSellersHash = 0;
            if(this.topSellers != null) {
               topSellersHash = this.topSellers.hashCode();
            }

            this.$hashCode = seed ^ topSellersHash;
            this.$hashCodeMemoized = true;
         }
         return this.$hashCode;
      }

      @Override
      public String toString() {
         if(this.$toString == null) {
            this.$toString = "Data{topSellers=" + this.topSellers + "}";
         }

         return this.$toString;
      }

      /**
       * Entry point for reading a response. It holds one TopSellerMapper that is reused for every
       * list element.
       */
      public static final class DataMapper implements ResponseFieldMapper<TopSellersQuery.Data3> {
         final TopSellersQuery.TopSeller2.TopSellerMapper topSellerMapper = new TopSellersQuery.TopSeller2.TopSellerMapper();

         @Override
         public TopSellersQuery.Data3 map(ResponseReader reader) {
            // readList calls the ListReader once per element. Each element is read as an object
            // and mapped by TopSellerMapper, so the resulting list keeps the response order.
            return new TopSellersQuery.Data3(reader.readList(TopSellersQuery.Data3.FIELDS[0], new ResponseReader.ListReader<TopSellersQuery.TopSeller2>() {
               @Override
               public TopSellersQuery.TopSeller2 read(ResponseReader.ListItemReader item) {
                  return item.readObject(new ResponseReader.ObjectReader<TopSellersQuery.TopSeller2>() {
                     @Override
                     public TopSellersQuery.TopSeller2 read(ResponseReader objectReader) {
                        return topSellerMapper.map(objectReader);
                     }
                  });
               }
            }));
         }
      }
   }

   /**
    * Holds the three Input wrappers and a map of only the defined ones. The map is filled in the
    * constructor and never changed afterwards.
    */
   public static final class Variables extends Operation.Variables {
      /**
       * A LinkedHashMap keeps insertion order, so valueMap() lists the entries as propertyType,
       * location, section, skipping any that are absent.
       */
      private final transient Map<String, Object> valueMap = new LinkedHashMap();
      private final Input<Integer> propertyType;
      private final Input<Integer> location;
      private final Input<Integer> section;

      /**
       * Package-private, so Variables is created only through the TopSellersQuery constructor.
       * That constructor has already checked that none of the three inputs is null.
       */
      Variables(Input<Integer> propertyType, Input<Integer> location, Input<Integer> section) {
         this.propertyType = propertyType;
         this.location = location;
         this.section = section;

         // Only inputs that were set are included.
         if(propertyType.defined) {
            this.valueMap.put("propertyType", propertyType.value);
         }

         if(location.defined) {
            this.valueMap.put("location", location.value);
         }

         if(section.defined) {
            this.valueMap.put("section", section.value);
         }

      }

      /**
       * Each time it runs, the returned marshaller reads the final Input fields, so repeated
       * marshalling writes the same values.
       */
      @Override
      public InputFieldMarshaller marshaller() {
         return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
               // Each flag is tested again here instead of reading valueMap. The two paths must
               // stay in step so that what is written matches what valueMap() returns, in the same order.
               if(TopSellersQuery.Variables.this.propertyType.defined) {
                  writer.writeInt("propertyType", TopSellersQuery.Variables.this.propertyType.value);
               }

               if(TopSellersQuery.Variables.this.location.defined) {
                  writer.writeInt("location", TopSellersQuery.Variables.this.location.value);
               }

               if(TopSellersQuery.Variables.this.section.defined) {
                  writer.writeInt("section", TopSellersQuery.Variables.this.section.value);
               }

            }
         };
      }

      /**
       * Returns a read-only view of the map, so callers cannot add or remove variables.
       */
      @Override
      public Map<String, Object> valueMap() {
         return Collections.unmodifiableMap(this.valueMap);
      }
   }

   /**
    * Collects the three optional filters. It can be used again after build(), because each build()
    * reads the current inputs into a new query.
    */
   public static final class Builder {
      private Input<Integer> propertyType;
      private Input<Integer> location;
      private Input<Integer> section;

      Builder() {
         // Every input starts as Input.absent(), so build() with no setter called still passes three
         // non-null inputs to the query constructor.
         this.propertyType = Input.absent();
         this.location = Input.absent();
         this.section = Input.absent();
      }

      /**
       * Passes the current inputs exactly as they are, absent or set. Whether a variable is sent
       * is then decided by its Input's defined flag in Variables.
       */
      public TopSellersQuery build() {
         return new TopSellersQuery(this.propertyType, this.location, this.section);
      }

      public TopSellersQuery.Builder setLocation(Integer location) {
         // A setter may be called more than once, and the last call wins. Passing null still
         // replaces the default with Input.fromNullable(null).
         this.location = Input.fromNullable(location);
         return this;
      }

      /**
       * As with setLocation, passing null still sends propertyType, now with a null value, while a
       * setter that is never called leaves the variable out.
       */
      public TopSellersQuery.Builder setPropertyType(Integer propertyType) {
         this.propertyType = Input.fromNullable(propertyType);
         return this;
      }

      /**
       * The same rule applies to section: the value may be null, but calling the setter always
       * marks the input as defined.
       */
      public TopSellersQuery.Builder setSection(Integer section) {
         this.section = Input.fromNullable(section);
         return this;
      }
   }
}
