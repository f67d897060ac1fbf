/*
 * A HashMap of String keys to arbitrary values, under its own type name.
 */
package app.session;

import java.util.HashMap;

public final class ParamsMap extends HashMap<String, Object> {
}
