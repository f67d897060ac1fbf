package app.network.params;

/**
 * Base of the parameters that RequestManager2.sendRequest takes.
 */
public class Params {
}
