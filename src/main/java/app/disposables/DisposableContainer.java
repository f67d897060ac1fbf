/*
 * Contract for keeping disposables, with or without disposing them on removal.
 */
package app.disposables;

import resources.DisposableResource;

public interface DisposableContainer {

    boolean add(DisposableResource d);

    boolean delete(DisposableResource d);

    boolean remove(DisposableResource d);
}
