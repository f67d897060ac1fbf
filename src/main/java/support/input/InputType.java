package support.input;

import support.core.Writable;

/**
 * An input object written into the request variables through the Writable toJson gives.
 */
public interface InputType {
  Writable toJson();
}
