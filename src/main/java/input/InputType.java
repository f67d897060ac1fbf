package input;

import support.core.Writable;

/**
 * An input object written into the request variables through its Writable.
 */
public interface InputType {
  Writable writable();
}
