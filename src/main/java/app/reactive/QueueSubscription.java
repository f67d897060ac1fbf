/*
 * Combines QueueFuseable with UpstreamLink and declares nothing further.
 */
package app.reactive;

import flow.UpstreamLink;

public interface QueueSubscription<T> extends QueueFuseable<T>, UpstreamLink {
}
