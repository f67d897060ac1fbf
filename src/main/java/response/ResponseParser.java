/*
 * Turns a JSON response body into a GraphResponse for one operation. parse walks the top-level
 * object: the data object becomes a map, which is read through a ResponseReader and converted by
 * the Converter. The errors list becomes ListingQuery values via parseError, and extensions stay a
 * raw map. executionContext is started with the operation before reading and supplies the response
 * keys afterwards, so it carries state across the whole call.
 */
package response;

import api.GraphResponse;
import api.ListingQuery;
import api.Operation2;
import api.ScalarTypeAdapters;

import app.common.ConnectCallback;

import fenvotro.ListingActionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.BaseRenderer;
import json.JsonReader;

import support.core.Converter;

import resolver.ValueResolver;
import reader.ResponseReader;

public final class ResponseParser<D extends Operation2.Data3, W> {
  final Operation2<D, W, ?> service;
  final Converter parser;
  final ScalarTypeAdapters customTypeAdapters;
  final ConnectCallback<Map<String, Object>> executionContext;

  public ResponseParser(Operation2<D, W, ?> service, Converter parser, ScalarTypeAdapters customTypeAdapters,
                                 ConnectCallback<Map<String, Object>> executionContext) {
    this.service = service;
    this.parser = parser;
    this.customTypeAdapters = customTypeAdapters;
    this.executionContext = executionContext;
  }

  public static ListingQuery parseError(Map<String, Object> errors) {
    String message = "";
    List<ListingQuery.Location> locations = new ArrayList<>();
    Map<String, Object> customAttributes = new HashMap<>();

    for (Map.Entry<String, Object> entry : errors.entrySet()) {
      if ("message".equals(entry.getKey())) {
        message = entry.getValue() == null ? "" : entry.getValue().toString();
      } else if ("locations".equals(entry.getKey())) {
        List<Map<String, Object>> rawLocations = (List<Map<String, Object>>) entry.getValue();
        if (rawLocations != null) {
          for (Map<String, Object> rawLocation : rawLocations) {
            ListingQuery.Location location = parseLocation(rawLocation);
            locations.add(location);
          }
        }
      } else {
        if (entry.getValue() != null) {
          customAttributes.put(entry.getKey(), entry.getValue());
        }
      }
    }
    return new ListingQuery(message, locations, customAttributes);
  }

  private static ListingQuery.Location parseLocation(Map<String, Object> values) {
    // -1 marks a line or column the map lacks. Values must be Numbers, and 3.0 becomes 3. Example:
    // {line: 12} gives (12, -1).
    long line = -1;
    long column = -1;
    if (values != null) {
      for (Map.Entry<String, Object> entry : values.entrySet()) {
        if ("line".equals(entry.getKey())) {
          line = ((Number) entry.getValue()).longValue();
        } else if ("column".equals(entry.getKey())) {
          column = ((Number) entry.getValue()).longValue();
        }
      }
    }
    return new ListingQuery.Location(line, column);
  }

  private List<ListingQuery> readErrors(BaseRenderer reader) throws IOException {
    return reader.readList(true, new BaseRenderer.ListReader<ListingQuery>() {
      @Override public ListingQuery read(
          BaseRenderer reader) throws IOException {
        // Each list element is read as an object, turned into a map and passed to parseError.
        return reader.readObject(true, new BaseRenderer.ObjectReader<ListingQuery>() {
          @Override public ListingQuery read(
              BaseRenderer reader) throws IOException {
            Map<String, Object> values = reader.toMap();
            return parseError(values);
          }
        });
      }
    });
  }

  public GraphResponse<W> parse(ListingActionListener source) throws IOException {
    // Started before any reading, since the ResponseReader built for data receives this same
    // context.
    executionContext.start(service);
    JsonReader fileReader = null;
    D data = null;
    List<ListingQuery> errors = null;
    Map<String, Object> extensions = null;
    try {
      fileReader = new JsonReader(source);
      fileReader.beginObject();
      BaseRenderer reader = new BaseRenderer(fileReader);
      while (reader.hasNext()) {
        String fieldName = reader.nextName();
        if ("data".equals(fieldName)) {
          // A repeated field overwrites the earlier value. If data never appears it stays null and
          // wrapData receives null.
          data = reader.readObject(true, new BaseRenderer.ObjectReader<D>() {
            @Override public D read(
                BaseRenderer reader) throws IOException {
              final Map<String, Object> map = reader.toMap();
              // Fields are resolved against the operation's variables, the custom scalar adapters
              // and the shared context, and convert's result is cast to D without a check.
              final ResponseReader responseReader = new ResponseReader<>(service.variables(), map, new ValueResolver(), customTypeAdapters, executionContext);
              return (D) parser.convert(responseReader);
            }
          });
        } else if ("errors".equals(fieldName)) {
          errors = readErrors(reader);
        } else if ("extensions".equals(fieldName)) {
          extensions = reader.readObject(true, new BaseRenderer.ObjectReader<Map<String, Object>>() {
            @Override public Map<String, Object> read(
                BaseRenderer reader) throws IOException {
              return reader.toMap();
            }
          });
        } else {
          // Unknown top-level fields are skipped, so they do not stop parsing.
          reader.skipNext();
        }
      }
      fileReader.endObject();
      return GraphResponse.builder(service)
          .data(service.wrapData(data))
          .errors(errors)
          .keys(executionContext.keys())
          .extensions(extensions)
          .build();
    } finally {
      // fileReader is null only if the JsonReader constructor threw. Otherwise it is closed on
      // success and on any exception.
      if (fileReader != null) {
        fileReader.close();
      }
    }
  }
}
