package app.di2;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Component of a view inside an activity.
 */
public abstract class ViewComponent implements dagger.hilt.android.components.ViewComponent, GeneratedComponent {
}
