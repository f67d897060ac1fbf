/*
 * Combines QueueFuseable with Releasable and adds no members of its own.
 */
package app.reactive;

import control.Releasable;

public interface QueueSubscriber<T> extends QueueFuseable<T>, Releasable {

}
