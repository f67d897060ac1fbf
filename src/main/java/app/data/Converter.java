/*
 * Single-method contract: convert takes a Logger and returns a Result.
 */
package app.data;

import support.core.Logger;
import app.factory.Result;

public interface Converter {
    Result convert(Logger logger);
}
