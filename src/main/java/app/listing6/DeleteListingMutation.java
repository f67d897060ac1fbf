package app.listing6;

import i.l_2;
import i.o_2;
import i.q_2;

import k.m_2;
import k.n_2;
import k.p_2;
import k.r_2;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mutation with one required Int id and four optional variables. The response object holds
 * __typename, a Boolean data, an Integer statusCode, and errors as a single string.
 */
public final class DeleteListingMutation implements i.j_2<DeleteListingMutation.DeleteListingData, DeleteListingMutation.DeleteListingData, DeleteListingMutation.DeleteListingVariables> {
  public static final String QUERY_DOCUMENT;
  
  public static final l_2 OPERATION_NAME;
  
  private final DeleteListingVariables variables;
  
  /**
   * Each optional value arrives wrapped in i.h_2 and is passed to r_2.b with a message naming its
   * variable. id is a primitive and is not passed there.
   */
  public DeleteListingMutation(int id, i.h_2<String> reason, i.h_2<String> otherReason, i.h_2<Integer> finalPrice, i.h_2<String> sourceOfSale) {
    r_2.b(reason, "reason == null");
    r_2.b(otherReason, "other_reason == null");
    r_2.b(finalPrice, "final_price == null");
    r_2.b(sourceOfSale, "source_of_sale == null");
    this.variables = new DeleteListingVariables(id, reason, otherReason, finalPrice, sourceOfSale);
  }
  
  public static DeleteListingMutationBuilder builder() {
    return new DeleteListingMutationBuilder();
  }
  
  @Override
  public ij.e_2 b(boolean prettifyOutput, boolean withTypeNames, q_2 scalarTypeAdapters){
    return k.h_2.a(this, prettifyOutput, withTypeNames, scalarTypeAdapters);
  }
  
  @Override
  public m_2<DeleteListingData> c() {
    return new DeleteListingData.DeleteListingDataMapper();
  }
  
  @Override
  public String d() {
    return QUERY_DOCUMENT;
  }
  
  @Override
  public DeleteListingVariables f() {
    return this.variables;
  }
  
  @Override
  public l_2 name() {
    return OPERATION_NAME;
  }
  
  @Override
  public String e() {
    return "88cf2582d9bfd37cc34283feab6b876f8d649b359fffa61334bf5dbb1205ba85";
  }
  
  @Override
  public DeleteListingData a(DeleteListingData data) {
    return data;
  }
  
  static {
    // The variables use snake_case names (other_reason, final_price, source_of_sale) while the
    // Java fields use camelCase. Map keys and writer names follow the snake_case form.
    QUERY_DOCUMENT = k.k_2.a("mutation deleteListing($id: Int!, $reason: String, $other_reason: String, $final_price: Int, $source_of_sale: String) {\n  deleteListing(id: $id, reason: $reason, other_reason: $other_reason, final_price: $final_price, source_of_sale: $source_of_sale) {\n    __typename\n    data\n    statusCode\n    errors\n  }\n}");
    // Must equal the operation name declared in QUERY_DOCUMENT.
    OPERATION_NAME = new l_2() {
        @Override
        public String name() {
          return "deleteListing";
        }
      };
  }
  
  public static final class DeleteListingMutationBuilder {
    /**
     * Stays 0 if setId is never called.
     */
    private int id;
    
    /**
     * The optional values start as i.h_2.a(). A setter replaces one with i.h_2.b(value); a value
     * that is never set keeps its starting form.
     */
    private i.h_2<String> reason = i.h_2.a();
    
    private i.h_2<String> otherReason = i.h_2.a();
    
    private i.h_2<Integer> finalPrice = i.h_2.a();
    
    private i.h_2<String> sourceOfSale = i.h_2.a();
    
    DeleteListingMutationBuilder() {}
    
    public DeleteListingMutationBuilder setId(int id) {
      this.id = id;
      return this;
    }
    
    public DeleteListingMutationBuilder setOtherReason(String otherReason) {
      this.otherReason = i.h_2.b(otherReason);
      return this;
    }
    
    /**
     * Takes an Integer, so null can be passed; it is wrapped like any other value.
     */
    public DeleteListingMutationBuilder setFinalPrice(Integer finalPrice) {
      this.finalPrice = i.h_2.b(finalPrice);
      return this;
    }
    
    public DeleteListingMutationBuilder setSourceOfSale(String sourceOfSale) {
      this.sourceOfSale = i.h_2.b(sourceOfSale);
      return this;
    }
    
    public DeleteListingMutation build() {
      return new DeleteListingMutation(this.id, this.reason, this.otherReason, this.finalPrice, this.sourceOfSale);
    }
  }
  
  public static final class DeleteListingVariables extends i.k_2.c_2 {
    /**
     * Insertion order is kept and the map is transient; it is filled only in the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();
    
    private final int id;
    
    private final i.h_2<String> reason;
    
    private final i.h_2<String> otherReason;
    
    private final i.h_2<Integer> finalPrice;
    
    private final i.h_2<String> sourceOfSale;
    
    DeleteListingVariables(int id, i.h_2<String> reason, i.h_2<String> otherReason, i.h_2<Integer> finalPrice, i.h_2<String> sourceOfSale) {
      this.id = id;
      this.reason = reason;
      this.otherReason = otherReason;
      this.finalPrice = finalPrice;
      this.sourceOfSale = sourceOfSale;
      // id is always present in the map.
      this.valueMap.put("id", this.id);
      // Each optional key is added, with the wrapper's a value, only when its b flag is true;
      // otherwise the key is absent.
      if (reason.b)
        this.valueMap.put("reason", reason.a); 
      if (otherReason.b)
        this.valueMap.put("other_reason", otherReason.a); 
      if (finalPrice.b)
        this.valueMap.put("final_price", finalPrice.a); 
      if (sourceOfSale.b)
        this.valueMap.put("source_of_sale", sourceOfSale.a); 
    }
    
    @Override
    public k.f b() {
      return new k.f() {
          @Override
          public void a(k.g_2 writer) throws IOException {
            // Same rule as the constructor: id is always written, and the others only when b is
            // true, under the same snake_case names.
            writer.d("id", DeleteListingVariables.this.id);
            if (DeleteListingVariables.this.reason.b)
              writer.f("reason", (String)DeleteListingVariables.this.reason.a); 
            if (DeleteListingVariables.this.otherReason.b)
              writer.f("other_reason", (String)DeleteListingVariables.this.otherReason.a); 
            if (DeleteListingVariables.this.finalPrice.b)
              writer.d("final_price", (Integer)DeleteListingVariables.this.finalPrice.a); 
            if (DeleteListingVariables.this.sourceOfSale.b)
              writer.f("source_of_sale", (String)DeleteListingVariables.this.sourceOfSale.a); 
          }
        };
    }
    
    @Override
    public Map<String, Object> c() {
      // Read-only view of the map.
      return Collections.unmodifiableMap(this.valueMap);
    }
  }
  
  public static class DeleteListingData implements i.k_2.b_2 {
    /**
     * Binds each of the five arguments to the variable of the same name. The true flag lets
     * deleteListing be null.
     */
    static final o_2[] FIELDS = new o_2[] { o_2.e("deleteListing", "deleteListing", (new k.q_2<>(5)).b("id", (new k.q_2<>(2)).b("kind", "Variable").b("variableName", "id").a()).b("reason", (new k.q_2<>(2)).b("kind", "Variable").b("variableName", "reason").a()).b("other_reason", (new k.q_2<>(2)).b("kind", "Variable").b("variableName", "other_reason").a()).b("final_price", (new k.q_2<>(2)).b("kind", "Variable").b("variableName", "final_price").a()).b("source_of_sale", (new k.q_2<>(2)).b("kind", "Variable").b("variableName", "source_of_sale").a()).a(), true, Collections.emptyList()) };
    
    final DeleteListing deleteListing;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public DeleteListingData(DeleteListing deleteListing) {
      this.deleteListing = deleteListing;
    }
    
    public DeleteListing getDeleteListing() {
      return this.deleteListing;
    }
    
    @Override
    public n_2 a() {
      return new n_2() {
          @Override
          public void a(p_2 writer) {
            // A null deleteListing is written as null.
            writer.b(DeleteListingMutation.DeleteListingData.FIELDS[0], (DeleteListingMutation.DeleteListingData.this.deleteListing != null) ? DeleteListingMutation.DeleteListingData.this.deleteListing.marshaller() : null);
          }
        };
    }
    
    @Override
    public String toString() {
      // Includes deleteListing's own toString, which is cached separately.
      if (this.$toString == null)
        this.$toString = "Data{deleteListing=" + this.deleteListing + "}"; 
      return this.$toString;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof DeleteListingData) {
        DeleteListingData that = (DeleteListingData)o;
        return (this.deleteListing == null) ? ((that.deleteListing == null)) : this.deleteListing.equals(that.deleteListing);
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Example: with deleteListing null, h = 1 * 1000003 ^ 0 = 1000003.
        h ^= (this.deleteListing == null) ? 0 : this.deleteListing.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      } 
      return this.$hashCode;
    }
    
    public static final class DeleteListingDataMapper implements m_2<DeleteListingData> {
      /**
       * One field mapper per data mapper, reused on every read.
       */
      final DeleteListingMutation.DeleteListing.DeleteListingMapper deleteListingFieldMapper = new DeleteListingMutation.DeleteListing.DeleteListingMapper();
      
      @Override
      public DeleteListingMutation.DeleteListingData a(k.o_2 responseReader) {
        DeleteListingMutation.DeleteListing deleteListing = responseReader.f(DeleteListingMutation.DeleteListingData.FIELDS[0], new k.o_2.c_2<DeleteListing>() {
              @Override
              public DeleteListingMutation.DeleteListing a(k.o_2 reader) {
                return DeleteListingMutation.DeleteListingData.DeleteListingDataMapper.this.deleteListingFieldMapper.a(reader);
              }
            });
        return new DeleteListingMutation.DeleteListingData(deleteListing);
      }
    }
  }
  
  public static class DeleteListing {
    /**
     * Entries are used by position. Index 1 is the Boolean data (o_2.a, read with a, written with
     * f). Index 2 is the Integer statusCode (o_2.c, read with d, written with a). errors is read
     * as one string.
     */
    static final o_2[] FIELDS = new o_2[] { o_2.f("__typename", "__typename", null, false, Collections.emptyList()), o_2.a("data", "data", null, true, Collections.emptyList()), o_2.c("statusCode", "statusCode", null, true, Collections.emptyList()), o_2.f("errors", "errors", null, true, Collections.emptyList()) };
    
    final String typename;
    
    final Boolean data;
    
    final Integer statusCode;
    
    final String errors;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public DeleteListing(String typename, Boolean data, Integer statusCode, String errors) {
      // Only typename goes through r_2.b; equals and hashCode dereference it without a null test.
      this.typename = r_2.b(typename, "__typename == null");
      this.data = data;
      this.statusCode = statusCode;
      this.errors = errors;
    }
    
    /**
     * Only data has a getter. Outside this package, statusCode and errors are reachable only
     * through toString, equals, hashCode and the marshaller.
     */
    public Boolean getData() {
      return this.data;
    }
    
    public n_2 marshaller() {
      return new n_2() {
          @Override
          public void a(p_2 writer) {
            writer.d(DeleteListingMutation.DeleteListing.FIELDS[0], DeleteListingMutation.DeleteListing.this.typename);
            writer.f(DeleteListingMutation.DeleteListing.FIELDS[1], DeleteListingMutation.DeleteListing.this.data);
            writer.a(DeleteListingMutation.DeleteListing.FIELDS[2], DeleteListingMutation.DeleteListing.this.statusCode);
            writer.d(DeleteListingMutation.DeleteListing.FIELDS[3], DeleteListingMutation.DeleteListing.this.errors);
          }
        };
    }
    
    @Override
    public String toString() {
      if (this.$toString == null)
        this.$toString = "DeleteListing{__typename=" + this.typename + ", " + "data=" + this.data + ", " + "statusCode=" + this.statusCode + ", " + "errors=" + this.errors + "}"; 
      return this.$toString;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof DeleteListing) {
        DeleteListing that = (DeleteListing)o;
        return ((this.typename.equals(that.typename) && ((this.data == null) ? ((that.data == null)) : this.data.equals(that.data)) && ((this.statusCode == null) ? ((that.statusCode == null)) : this.statusCode.equals(that.statusCode))) && ((this.errors == null) ? ((that.errors == null)) : this.errors.equals(that.errors)));
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      // The hash is written before the flag; both are volatile, so a reader that sees the flag
      // also sees the hash.
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.data == null) ? 0 : this.data.hashCode();
        h *= 1000003;
        h ^= (this.statusCode == null) ? 0 : this.statusCode.hashCode();
        h *= 1000003;
        h ^= (this.errors == null) ? 0 : this.errors.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      } 
      return this.$hashCode;
    }
    
    public static final class DeleteListingMapper implements m_2<DeleteListing> {
      @Override
      public DeleteListingMutation.DeleteListing a(k.o_2 responseReader) {
        // Reads follow FIELDS order; the reader call for each entry must match its type in FIELDS.
        String __typename = responseReader.c(DeleteListingMutation.DeleteListing.FIELDS[0]);
        Boolean data = responseReader.a(DeleteListingMutation.DeleteListing.FIELDS[1]);
        Integer statusCode = responseReader.d(DeleteListingMutation.DeleteListing.FIELDS[2]);
        String errors = responseReader.c(DeleteListingMutation.DeleteListing.FIELDS[3]);
        return new DeleteListingMutation.DeleteListing(__typename, data, statusCode, errors);
      }
    }
  }
}
