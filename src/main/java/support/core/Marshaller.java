package support.core;

/**
 * A Handler2 under the name some operations use for their response marshallers.
 */
public interface Marshaller extends Handler2 {
}
