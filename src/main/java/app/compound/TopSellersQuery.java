package app.compound;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TopSellersQuery implements i.m_2<TopSellersQuery.Data3, TopSellersQuery.Data3, TopSellersQuery.Variables> {
   /**
    * The selections here must line up with the FIELDS arrays. Each object level asks for
    * __typename, which every nested constructor requires. The $ variable names must match the keys
    * bound in Data3.FIELDS and written by Variables.
    */
   public static final String QUERY_DOCUMENT = k.k_2.a("query TopSellersList($propertyType: Int, $location: Int, $section: Int) {\n  topSellers(propertyType: $propertyType, location: $location, section: $section) {\n    __typename\n    id\n    full_name\n    created_at\n    location\n    listingsCount\n    isCompany\n    logo {\n      __typename\n      thumbnails {\n        __typename\n        logo\n      }\n    }\n  }\n}");
   public static final i.l_2 OPERATION_NAME = new i.l_2() {
      @Override
      public String name() {
         // This is the same operation name declared at the start of QUERY_DOCUMENT.
         return "TopSellersList";
      }
   };
   private final Variables variables;

   /**
    * None of the three inputs may be null, because Variables reads the b flag of each one as soon
    * as it is built. The Builder passes i.h_2.a() for any input that was never set.
    */
   public TopSellersQuery(i.h_2<Integer> propertyType, i.h_2<Integer> location, i.h_2<Integer> section) {
      k.r_2.b(propertyType, "propertyType == null");
      k.r_2.b(location, "location == null");
      k.r_2.b(section, "section == null");
      this.variables = new Variables(propertyType, location, section);
   }

   public static TopSellersQuery.Builder builder() {
      return new TopSellersQuery.Builder();
   }

   @Override
   public ij.e_2 b(boolean firstFlag, boolean secondFlag, i.q_2 settings) {
      return k.h_2.a(this, firstFlag, secondFlag, settings);
   }

   @Override
   public k.m_2<TopSellersQuery.Data3> c() {
      return new TopSellersQuery.Data3.DataMapper();
   }

   @Override
   public String d() {
      return QUERY_DOCUMENT;
   }

   @Override
   public TopSellersQuery.Variables f() {
      return this.variables;
   }

   @Override
   public i.l_2 name() {
      return OPERATION_NAME;
   }

   @Override
   public String e() {
      return "8c7ec91d8db3c093a3c00551d934879b40cdb454c1d503cf13f481dba727f778";
   }

   // The response data is passed on unchanged.
   @Override
   public TopSellersQuery.Data3 a(TopSellersQuery.Data3 data) {
      return data;
   }

   public static class Thumbnails2 {
      /**
       * The entry order fixes the indexes that the marshaller and ThumbnailsMapper use. __typename
       * is the only entry built with false, which matches the null check on it in the constructor.
       */
      static final i.o_2[] FIELDS;
      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;
      final String typename;
      final String logo;

      static {
         FIELDS = new i.o_2[]{i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()), i.o_2.f("logo", "logo", null, true, Collections.emptyList())};
      }

      public Thumbnails2(String typename, String logo) {
         this.typename = k.r_2.b(typename, "__typename == null");
         this.logo = logo;
      }

      public String getLogo() {
         return this.logo;
      }

      public k.n_2 marshaller() {
         return new k.n_2() {
            @Override
            public void a(k.p_2 writer) {
               writer.d(FIELDS[0], Thumbnails2.this.typename);
               writer.d(FIELDS[1], Thumbnails2.this.logo);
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
            // __typename is never null after construction, so only logo needs a null check. Two
            // null logos compare equal.
            return this.typename.equals(that.typename)?(this.logo == null?that.logo == null:this.logo.equals(that.logo)):false;
         }
      }

      @Override
      public int hashCode() {
         // $hashCode is written before $hashCodeMemoized, and both are volatile. A thread that
         // sees the flag set therefore also sees the stored hash. If the two writes were swapped,
         // a reader could get 0. Threads that race here all compute the same value from final
         // fields.
         if(!this.$hashCodeMemoized) {
            // Worked example with logo null: (typename.hashCode() ^ 1000003) * 1000003 ^ 0. The
            // multiply wraps on int overflow.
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
         // Caching is sound because every field read here is final. Racing threads may each build
         // the string, but the results are equal.
         if(this.$toString == null) {
            // The label is the GraphQL type name, not the Java class name.
            this.$toString = "Thumbnails{__typename=" + this.typename + ", logo=" + this.logo + "}";
         }

         return this.$toString;
      }

      public static final class ThumbnailsMapper implements k.m_2<TopSellersQuery.Thumbnails2> {
         @Override
         public TopSellersQuery.Thumbnails2 a(k.o_2 reader) {
            // Fields are read in FIELDS order, which is also the constructor's parameter order.
            return new TopSellersQuery.Thumbnails2(reader.c(TopSellersQuery.Thumbnails2.FIELDS[0]), reader.c(TopSellersQuery.Thumbnails2.FIELDS[1]));
         }
      }
   }

   public static class Logo2 {
      static final i.o_2[] FIELDS;
      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;
      final String typename;
      final Thumbnails2 thumbnails;

      static {
         FIELDS = new i.o_2[]{i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()), i.o_2.e("thumbnails", "thumbnails", null, true, Collections.emptyList())};
      }

      public Logo2(String typename, Thumbnails2 thumbnails) {
         this.typename = k.r_2.b(typename, "__typename == null");
         this.thumbnails = thumbnails;
      }

      public k.n_2 marshaller() {
         return new k.n_2() {
            @Override
            public void a(k.p_2 writer) {
               writer.d(FIELDS[0], Logo2.this.typename);
               i.o_2 thumbnailsField = FIELDS[1];
               Thumbnails2 currentThumbnails = Logo2.this.thumbnails;
               // A missing thumbnails object is still written, with a null marshaller instead of
               // being skipped.
               writer.b(thumbnailsField, currentThumbnails != null ? currentThumbnails.marshaller() : null);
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
            return this.typename.equals(that.typename)?(this.thumbnails == null?that.thumbnails == null:this.thumbnails.equals(that.thumbnails)):false;
         }
      }

      @Override
      public int hashCode() {
         if(!this.$hashCodeMemoized) {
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

      public static final class LogoMapper implements k.m_2<TopSellersQuery.Logo2> {
         /**
          * One child mapper is created per LogoMapper and reused for every nested object read.
          */
         final TopSellersQuery.Thumbnails2.ThumbnailsMapper thumbnailsMapper = new TopSellersQuery.Thumbnails2.ThumbnailsMapper();

         @Override
         public TopSellersQuery.Logo2 a(k.o_2 reader) {
            return new TopSellersQuery.Logo2(reader.c(TopSellersQuery.Logo2.FIELDS[0]), reader.f(TopSellersQuery.Logo2.FIELDS[1], new k.o_2.c_2<TopSellersQuery.Thumbnails2>() {
               @Override
               public TopSellersQuery.Thumbnails2 a(k.o_2 objectReader) {
                  return thumbnailsMapper.a(objectReader);
               }
            }));
         }
      }
   }

   public static class TopSeller2 {
      static final i.o_2[] FIELDS;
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
         // Indexes 0 to 7 are used by position in the marshaller, in TopSellerMapper and in the
         // constructor. Reordering means moving all of them together. The writer and reader call
         // at each index matches its Java type: the String fields, the Integer fields, the
         // Boolean, and the nested logo object.
         FIELDS = new i.o_2[]{i.o_2.f("__typename", "__typename", null, false, Collections.emptyList()), i.o_2.c("id", "id", null, true, Collections.emptyList()), i.o_2.f("full_name", "full_name", null, true, Collections.emptyList()), i.o_2.f("created_at", "created_at", null, true, Collections.emptyList()), i.o_2.c("location", "location", null, true, Collections.emptyList()), i.o_2.c("listingsCount", "listingsCount", null, true, Collections.emptyList()), i.o_2.a("isCompany", "isCompany", null, true, Collections.emptyList()), i.o_2.e("logo", "logo", null, true, Collections.emptyList())};
      }

      public TopSeller2(String typename, Integer id, String fullName, String createdAt, Integer location, Integer listingsCount, Boolean isCompany, Logo2 logo) {
         this.typename = k.r_2.b(typename, "__typename == null");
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

      public k.n_2 marshaller() {
         return new k.n_2() {
            @Override
            public void a(k.p_2 writer) {
               writer.d(FIELDS[0], TopSeller2.this.typename);
               writer.a(FIELDS[1], TopSeller2.this.id);
               writer.d(FIELDS[2], TopSeller2.this.fullName);
               writer.d(FIELDS[3], TopSeller2.this.createdAt);
               writer.a(FIELDS[4], TopSeller2.this.location);
               writer.a(FIELDS[5], TopSeller2.this.listingsCount);
               writer.f(FIELDS[6], TopSeller2.this.isCompany);
               i.o_2 logoField = FIELDS[7];
               Logo2 currentLogo = TopSeller2.this.logo;
               writer.b(logoField, currentLogo != null ? currentLogo.marshaller() : null);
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
            // Each field is folded in as (running ^ fieldHash) * 1000003, with null counting as 0.
            // The last field, logo, is XORed in without the multiply.
            int withTypename = (1000003 ^ this.typename.hashCode()) * 1000003;
            int idHash;
            if(this.id == null) {
               idHash = 0;
            } else {
               idHash = this.id.hashCode();
            }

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

            this.$hashCode = withIsCompany ^ logoHash;
            this.$hashCodeMemoized = true;
         }

         return this.$hashCode;
      }

      @Override
      public String toString() {
         if(this.$toString == null) {
            // Field names follow the query spelling, full_name and created_at, not the Java names.
            this.$toString = "TopSeller{__typename=" + this.typename + ", id=" + this.id + ", full_name=" + this.fullName + ", created_at=" + this.createdAt + ", location=" + this.location + ", listingsCount=" + this.listingsCount + ", isCompany=" + this.isCompany + ", logo=" + this.logo + "}";
         }

         return this.$toString;
      }

      public static final class TopSellerMapper implements k.m_2<TopSellersQuery.TopSeller2> {
         final TopSellersQuery.Logo2.LogoMapper logoMapper = new TopSellersQuery.Logo2.LogoMapper();

         @Override
         public TopSellersQuery.TopSeller2 a(k.o_2 reader) {
            // The arguments are read in FIELDS order so that each lands in the matching
            // constructor parameter. logo goes through the shared logoMapper.
            return new TopSellersQuery.TopSeller2(reader.c(TopSellersQuery.TopSeller2.FIELDS[0]), reader.d(TopSellersQuery.TopSeller2.FIELDS[1]), reader.c(TopSellersQuery.TopSeller2.FIELDS[2]), reader.c(TopSellersQuery.TopSeller2.FIELDS[3]), reader.d(TopSellersQuery.TopSeller2.FIELDS[4]), reader.d(TopSellersQuery.TopSeller2.FIELDS[5]), reader.a(TopSellersQuery.TopSeller2.FIELDS[6]), reader.f(TopSellersQuery.TopSeller2.FIELDS[7], new k.o_2.c_2<TopSellersQuery.Logo2>() {
               @Override
               public TopSellersQuery.Logo2 a(k.o_2 objectReader) {
                  return logoMapper.a(objectReader);
               }
            }));
         }
      }
   }

   public static class Data3 implements i.k_2.b_2 {
      static final i.o_2[] FIELDS;
      private transient volatile String $toString;
      private transient volatile int $hashCode;
      private transient volatile boolean $hashCodeMemoized;
      final List<TopSeller2> topSellers;

      static {
         // Each topSellers argument is bound to the query variable of the same name. These three
         // names must match the $ variables in QUERY_DOCUMENT and the keys used by Variables.
         FIELDS = new i.o_2[]{i.o_2.d("topSellers", "topSellers", (new k.q_2<String, Object>(3)).b("propertyType", (new k.q_2<String, Object>(2)).b("kind", "Variable").b("variableName", "propertyType").a()).b("location", (new k.q_2<String, Object>(2)).b("kind", "Variable").b("variableName", "location").a()).b("section", (new k.q_2<String, Object>(2)).b("kind", "Variable").b("variableName", "section").a()).a(), true, Collections.emptyList())};
      }

      public Data3(List<TopSeller2> topSellers) {
         // The list is stored as passed and may be null. equals and hashCode both handle a null
         // list.
         this.topSellers = topSellers;
      }

      @Override
      public k.n_2 a() {
         return new k.n_2() {
            @Override
            public void a(k.p_2 writer) {
               writer.e(FIELDS[0], TopSellersQuery.Data3.this.topSellers, new k.p_2.b_2() {
                  @Override
                  public void a(List items, k.p_2.a_2 itemWriter) {
                     // Every item must be a non-null TopSeller2. A null element throws
                     // NullPointerException at marshaller(), and any other type throws
                     // ClassCastException.
                     Iterator iterator = items.iterator();

                     while(iterator.hasNext()) {
                        TopSeller2 topSeller = (TopSeller2)iterator.next();
                        itemWriter.b(topSeller.marshaller());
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
               return this.topSellers == null?that.topSellers == null:this.topSellers.equals(that.topSellers);
            } else {
               return false;
            }
         }
      }

      @Override
      public int hashCode() {
         if(!this.$hashCodeMemoized) {
            // Unlike the other types, the seed is not multiplied here. A null list gives 1000003,
            // and an empty list (hashCode 1) gives 1000002.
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

      public static final class DataMapper implements k.m_2<TopSellersQuery.Data3> {
         final TopSellersQuery.TopSeller2.TopSellerMapper topSellerMapper = new TopSellersQuery.TopSeller2.TopSellerMapper();

         @Override
         public TopSellersQuery.Data3 a(k.o_2 reader) {
            // Each list item is read as an object and mapped by the single topSellerMapper held by
            // this mapper.
            return new TopSellersQuery.Data3(reader.b(TopSellersQuery.Data3.FIELDS[0], new k.o_2.b_2<TopSellersQuery.TopSeller2>() {
               @Override
               public TopSellersQuery.TopSeller2 a(k.o_2.a_2 item) {
                  return item.a(new k.o_2.c_2<TopSellersQuery.TopSeller2>() {
                     @Override
                     public TopSellersQuery.TopSeller2 a(k.o_2 objectReader) {
                        return topSellerMapper.a(objectReader);
                     }
                  });
               }
            }));
         }
      }
   }

   public static final class Variables extends i.k_2.c_2 {
      /**
       * LinkedHashMap keeps insertion order: propertyType, location, section. Being transient, the
       * map is left out of Java serialization.
       */
      private final transient Map<String, Object> valueMap = new LinkedHashMap();
      private final i.h_2<Integer> propertyType;
      private final i.h_2<Integer> location;
      private final i.h_2<Integer> section;

      Variables(i.h_2<Integer> propertyType, i.h_2<Integer> location, i.h_2<Integer> section) {
         this.propertyType = propertyType;
         this.location = location;
         this.section = section;

         // Only inputs that were set are included.
         if(propertyType.b) {
            this.valueMap.put("propertyType", propertyType.a);
         }

         if(location.b) {
            this.valueMap.put("location", location.a);
         }

         if(section.b) {
            this.valueMap.put("section", section.a);
         }

      }

      @Override
      public k.f b() {
         return new k.f() {
            @Override
            public void a(k.g_2 writer) throws IOException {
               // Each flag is tested again here instead of reading valueMap. The two paths must
               // stay in step so that what is written matches what c() returns, in the same order.
               if(TopSellersQuery.Variables.this.propertyType.b) {
                  // This cast requires the input's value to be an Integer or null.
                  writer.d("propertyType", (Integer)TopSellersQuery.Variables.this.propertyType.a);
               }

               if(TopSellersQuery.Variables.this.location.b) {
                  writer.d("location", (Integer)TopSellersQuery.Variables.this.location.a);
               }

               if(TopSellersQuery.Variables.this.section.b) {
                  writer.d("section", (Integer)TopSellersQuery.Variables.this.section.a);
               }

            }
         };
      }

      @Override
      public Map<String, Object> c() {
         // This is a read-only view over valueMap, which is never changed after construction.
         return Collections.unmodifiableMap(this.valueMap);
      }
   }

   public static final class Builder {
      private i.h_2<Integer> propertyType;
      private i.h_2<Integer> location;
      private i.h_2<Integer> section;

      Builder() {
         // Every input starts as i.h_2.a(), so build() with no setter called still passes three
         // non-null inputs to the query constructor.
         this.propertyType = i.h_2.a();
         this.location = i.h_2.a();
         this.section = i.h_2.a();
      }

      public TopSellersQuery build() {
         return new TopSellersQuery(this.propertyType, this.location, this.section);
      }

      public TopSellersQuery.Builder setLocation(Integer location) {
         // A setter may be called more than once, and the last call wins. Passing null still
         // replaces the default with i.h_2.b(null).
         this.location = i.h_2.b(location);
         return this;
      }

      public TopSellersQuery.Builder setPropertyType(Integer propertyType) {
         this.propertyType = i.h_2.b(propertyType);
         return this;
      }

      public TopSellersQuery.Builder setSection(Integer section) {
         this.section = i.h_2.b(section);
         return this;
      }
   }
}
