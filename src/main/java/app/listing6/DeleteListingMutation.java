/*
 * Describes a GraphQL mutation with one required int id and four optional values, and parses the
 * reply into a result with a flag, a status code and an error string. The optional values travel
 * as Apollo Input wrappers. A wrapper whose defined flag is false is left out of both valueMap and
 * the written variables. The builder starts each wrapper as absent, the constructor checks that
 * the wrappers themselves are non-null, and DeleteListingVariables decides key by key what is
 * sent. Replies are parsed from DeleteListingDataMapper down to DeleteListingMapper, and the value
 * classes cache toString and hashCode.
 */
package app.listing6;

import app.apollo.Mutation;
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
import java.util.LinkedHashMap;
import java.util.Map;
import okio.ByteString;

public final class DeleteListingMutation implements Mutation<DeleteListingMutation.DeleteListingData, DeleteListingMutation.DeleteListingData, DeleteListingMutation.DeleteListingVariables> {
  public static final String QUERY_DOCUMENT;
  
  public static final OperationName OPERATION_NAME;
  
  private final DeleteListingVariables variables;
  
  /**
   * Each optional value arrives wrapped in Input and is passed to Utils.checkNotNull with a message naming its
   * variable. id is a primitive and is not passed there.
   */
  public DeleteListingMutation(int id, Input<String> reason, Input<String> otherReason, Input<Integer> finalPrice, Input<String> sourceOfSale) {
    // A null wrapper fails here with its named message before any variables are built. A wrapper
    // that holds a null value passes.
    Utils.checkNotNull(reason, "reason == null");
    Utils.checkNotNull(otherReason, "other_reason == null");
    Utils.checkNotNull(finalPrice, "final_price == null");
    Utils.checkNotNull(sourceOfSale, "source_of_sale == null");
    // This line is reached only after every wrapper has passed its check.
    this.variables = new DeleteListingVariables(id, reason, otherReason, finalPrice, sourceOfSale);
  }
  
  public static DeleteListingMutationBuilder builder() {
    // Returns a fresh builder whose optional values all start absent and whose id starts at 0.
    return new DeleteListingMutationBuilder();
  }
  
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters){
    // Passes this operation and both flags to the library composer unchanged.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }
  
  @Override
  public ResponseFieldMapper<DeleteListingData> responseFieldMapper() {
    // Returns a new data mapper on each call.
    return new DeleteListingData.DeleteListingDataMapper();
  }
  
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }
  
  @Override
  public DeleteListingVariables variables() {
    return this.variables;
  }
  
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }
  
  @Override
  public String operationId() {
    // A fixed literal, so it is not derived from QUERY_DOCUMENT.
    return "88cf2582d9bfd37cc34283feab6b876f8d649b359fffa61334bf5dbb1205ba85";
  }
  
  @Override
  public DeleteListingData wrapData(DeleteListingData data) {
    return data;
  }
  
  static {
    // $id is Int!, while the other four variables have nullable types, matching which constructor
    // values are wrapped in Input. The snake_case variable names here are the keys used in
    // valueMap, in marshaller and in DeleteListingData.FIELDS. The selection __typename, data,
    // statusCode, errors must match DeleteListing.FIELDS.
    QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation deleteListing($id: Int!, $reason: String, $other_reason: String, $final_price: Int, $source_of_sale: String) {\n  deleteListing(id: $id, reason: $reason, other_reason: $other_reason, final_price: $final_price, source_of_sale: $source_of_sale) {\n    __typename\n    data\n    statusCode\n    errors\n  }\n}");
    // Its name matches the operation named inside QUERY_DOCUMENT.
    OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
          return "deleteListing";
        }
      };
  }
  
  public static final class DeleteListingMutationBuilder {
    /**
     * Stays 0 until setId is called. Unlike the others, id is always sent.
     */
    private int id;
    
    /**
     * The optional values start as Input.absent(). A setter replaces one with Input.fromNullable(value); a value
     * that is never set keeps its starting form.
     */
    private Input<String> reason = Input.absent();
    
    private Input<String> otherReason = Input.absent();
    
    private Input<Integer> finalPrice = Input.absent();
    
    private Input<String> sourceOfSale = Input.absent();
    
    DeleteListingMutationBuilder() {}
    
    public DeleteListingMutationBuilder setId(int id) {
      this.id = id;
      return this;
    }
    
    /**
     * Input.fromNullable marks the value as defined even when otherReason is null. In that case
     * the key is sent with a null value, whereas an unset value omits the key.
     */
    public DeleteListingMutationBuilder setOtherReason(String otherReason) {
      this.otherReason = Input.fromNullable(otherReason);
      return this;
    }
    
    /**
     * Takes a boxed Integer, so null can be passed. As with the other setters, the key is then
     * sent with a null value.
     */
    public DeleteListingMutationBuilder setFinalPrice(Integer finalPrice) {
      this.finalPrice = Input.fromNullable(finalPrice);
      return this;
    }
    
    /**
     * Returns this for chaining, and a repeat call overwrites the earlier wrapper.
     */
    public DeleteListingMutationBuilder setSourceOfSale(String sourceOfSale) {
      this.sourceOfSale = Input.fromNullable(sourceOfSale);
      return this;
    }
    
    public DeleteListingMutation build() {
      // Passes each wrapper as it stands, absent or set, and the constructor then checks them.
      return new DeleteListingMutation(this.id, this.reason, this.otherReason, this.finalPrice, this.sourceOfSale);
    }
  }
  
  /**
   * Keeps the variables as fields for marshaller and as a map for valueMap. Both follow the same
   * defined rule and use the same names.
   */
  public static final class DeleteListingVariables extends Operation.Variables {
    /**
     * Insertion order gives id first, then whichever optional keys are defined, in declared order.
     * For example, with only finalPrice set to 500 the map is {id=..., final_price=500}.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();
    
    private final int id;
    
    private final Input<String> reason;
    
    private final Input<String> otherReason;
    
    private final Input<Integer> finalPrice;
    
    private final Input<String> sourceOfSale;
    
    DeleteListingVariables(int id, Input<String> reason, Input<String> otherReason, Input<Integer> finalPrice, Input<String> sourceOfSale) {
      this.id = id;
      this.reason = reason;
      this.otherReason = otherReason;
      this.finalPrice = finalPrice;
      this.sourceOfSale = sourceOfSale;
      // id is put first and unconditionally because it is required as Int!.
      this.valueMap.put("id", this.id);
      // Each optional key is added, with the wrapper's value, only when its defined flag is true;
      // otherwise the key is absent.
      if (reason.defined)
        this.valueMap.put("reason", reason.value); 
      // With Input.fromNullable(null), other_reason is added with a null value. With
      // Input.absent(), the key is left out.
      if (otherReason.defined)
        this.valueMap.put("other_reason", otherReason.value); 
      if (finalPrice.defined)
        this.valueMap.put("final_price", finalPrice.value); 
      if (sourceOfSale.defined)
        this.valueMap.put("source_of_sale", sourceOfSale.value); 
    }
    
    @Override
    public InputFieldMarshaller marshaller() {
      // Each call returns a marshaller that reads the stored wrappers when marshal runs.
      return new InputFieldMarshaller() {
          @Override
          public void marshal(InputFieldWriter writer) throws IOException {
            // Same rule as the constructor: id is always written, and the others only when defined is
            // true, under the same snake_case names.
            writer.writeInt("id", DeleteListingVariables.this.id);
            if (DeleteListingVariables.this.reason.defined)
              writer.writeString("reason", DeleteListingVariables.this.reason.value); 
            if (DeleteListingVariables.this.otherReason.defined)
              writer.writeString("other_reason", DeleteListingVariables.this.otherReason.value); 
            // finalPrice.value is an Integer passed to writeInt. When it is defined but null, null
            // is handed to the writer.
            if (DeleteListingVariables.this.finalPrice.defined)
              writer.writeInt("final_price", DeleteListingVariables.this.finalPrice.value); 
            if (DeleteListingVariables.this.sourceOfSale.defined)
              writer.writeString("source_of_sale", DeleteListingVariables.this.sourceOfSale.value); 
          }
        };
    }
    
    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the map filled in the constructor.
      return Collections.unmodifiableMap(this.valueMap);
    }
  }
  
  /**
   * Root of the parsed reply. It holds only the mutation's result object, which may be null.
   */
  public static class DeleteListingData implements Operation.Data {
    /**
     * Five arguments are defined, each mapping a GraphQL argument name to the variable of the same
     * snake_case name, as in deleteListing(...) in QUERY_DOCUMENT. The object field is optional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forObject("deleteListing", "deleteListing", (new UnmodifiableMapBuilder<String, Object>(5)).put("id", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "id").build()).put("reason", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "reason").build()).put("other_reason", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "other_reason").build()).put("final_price", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "final_price").build()).put("source_of_sale", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "source_of_sale").build()).build(), true, Collections.emptyList()) };
    
    /**
     * Null when the reply carries no result object.
     */
    final DeleteListing deleteListing;
    
    /**
     * These are lazily filled caches. transient keeps them out of serialized form, and volatile
     * publishes them across threads.
     */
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
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // A null result is written as null without calling a nested marshaller.
            writer.writeObject(DeleteListingMutation.DeleteListingData.FIELDS[0], (DeleteListingMutation.DeleteListingData.this.deleteListing != null) ? DeleteListingMutation.DeleteListingData.this.deleteListing.marshaller() : null);
          }
        };
    }
    
    @Override
    public String toString() {
      // Built once from the final field, so the cached string stays correct.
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
        // Two instances are equal when both results are null or when the results are equal.
        return (this.deleteListing == null) ? ((that.deleteListing == null)) : this.deleteListing.equals(that.deleteListing);
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        // With no result object, h = 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (this.deleteListing == null) ? 0 : this.deleteListing.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      } 
      return this.$hashCode;
    }
    
    public static final class DeleteListingDataMapper implements ResponseFieldMapper<DeleteListingData> {
      /**
       * A single child mapper, reused for every nested read.
       */
      final DeleteListingMutation.DeleteListing.DeleteListingMapper deleteListingFieldMapper = new DeleteListingMutation.DeleteListing.DeleteListingMapper();
      
      @Override
      public DeleteListingMutation.DeleteListingData map(ResponseReader responseReader) {
        // readObject hands the callback a reader for the nested object, and the callback delegates
        // to the child mapper.
        DeleteListingMutation.DeleteListing deleteListing = responseReader.readObject(DeleteListingMutation.DeleteListingData.FIELDS[0], new ResponseReader.ObjectReader<DeleteListing>() {
              @Override
              public DeleteListingMutation.DeleteListing read(ResponseReader reader) {
                return DeleteListingMutation.DeleteListingData.DeleteListingDataMapper.this.deleteListingFieldMapper.map(reader);
              }
            });
        return new DeleteListingMutation.DeleteListingData(deleteListing);
      }
    }
  }
  
  /**
   * Immutable result object. __typename is non-null, and data, statusCode and errors may each be
   * null.
   */
  public static class DeleteListing {
    /**
     * Entries are used by position. Index 1 is the Boolean data (ResponseField.forBoolean, read with readBoolean, written with
     * writeBoolean). Index 2 is the Integer statusCode (ResponseField.forInt, read with readInt, written with writeInt). errors is read
     * as one string.
     */
    static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("data", "data", null, true, Collections.emptyList()), ResponseField.forInt("statusCode", "statusCode", null, true, Collections.emptyList()), ResponseField.forString("errors", "errors", null, true, Collections.emptyList()) };
    
    final String typename;
    
    final Boolean data;
    
    /**
     * Boxed, so a missing status code can be held as null rather than 0.
     */
    final Integer statusCode;
    
    final String errors;
    
    private transient volatile String $toString;
    
    private transient volatile int $hashCode;
    
    private transient volatile boolean $hashCodeMemoized;
    
    public DeleteListing(String typename, Boolean data, Integer statusCode, String errors) {
      // Only typename goes through Utils.checkNotNull; equals and hashCode dereference it without a null test.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.data = data;
      this.statusCode = statusCode;
      this.errors = errors;
    }
    
    public Boolean getData() {
      return this.data;
    }
    
    public ResponseFieldMarshaller marshaller() {
      // Four writes at the same positions the mapper reads, so a parsed object can be written back
      // out field for field.
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeString(DeleteListingMutation.DeleteListing.FIELDS[0], DeleteListingMutation.DeleteListing.this.typename);
            writer.writeBoolean(DeleteListingMutation.DeleteListing.FIELDS[1], DeleteListingMutation.DeleteListing.this.data);
            writer.writeInt(DeleteListingMutation.DeleteListing.FIELDS[2], DeleteListingMutation.DeleteListing.this.statusCode);
            writer.writeString(DeleteListingMutation.DeleteListing.FIELDS[3], DeleteListingMutation.DeleteListing.this.errors);
          }
        };
    }
    
    @Override
    public String toString() {
      // Built once from final fields. Each null field prints as null.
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
        // typename is compared first and without a null test, and each nullable field is then
        // compared null-safely. Boolean and Integer values are compared by value through equals.
        return ((this.typename.equals(that.typename) && ((this.data == null) ? ((that.data == null)) : this.data.equals(that.data)) && ((this.statusCode == null) ? ((that.statusCode == null)) : this.statusCode.equals(that.statusCode))) && ((this.errors == null) ? ((that.errors == null)) : this.errors.equals(that.errors)));
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        // There are four rounds of multiplying by 1000003 and XORing in field order.
        // Boolean.hashCode gives 1231 for true and 1237 for false, so data contributes 0 only when
        // it is null.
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
    
    public static final class DeleteListingMapper implements ResponseFieldMapper<DeleteListing> {
      @Override
      public DeleteListingMutation.DeleteListing map(ResponseReader responseReader) {
        // Reads follow FIELDS order. data and statusCode stay boxed, so nulls in the reply remain
        // null.
        String __typename = responseReader.readString(DeleteListingMutation.DeleteListing.FIELDS[0]);
        Boolean data = responseReader.readBoolean(DeleteListingMutation.DeleteListing.FIELDS[1]);
        Integer statusCode = responseReader.readInt(DeleteListingMutation.DeleteListing.FIELDS[2]);
        String errors = responseReader.readString(DeleteListingMutation.DeleteListing.FIELDS[3]);
        // The constructor throws here if __typename came back null.
        return new DeleteListingMutation.DeleteListing(__typename, data, statusCode, errors);
      }
    }
  }
}
