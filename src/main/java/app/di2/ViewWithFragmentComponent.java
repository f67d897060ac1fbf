package app.di2;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Component of a view inside a fragment.
 */
public abstract class ViewWithFragmentComponent implements dagger.hilt.android.components.ViewWithFragmentComponent,
        GeneratedComponent {
}
