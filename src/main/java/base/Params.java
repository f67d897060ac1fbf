package base;

/**
 * Base of the parameters that a sync task is made for.
 */
public class Params {
}
