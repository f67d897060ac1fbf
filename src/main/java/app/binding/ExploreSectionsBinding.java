/*
 * Abstract data-binding holder for an explore screen exposing two final views, a RecyclerView of
 * sections and a logo ImageView, which the concrete subclass passes in through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ExploreSectionsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView exploreSectionsRecyclerView;

  @NonNull
  public final ImageView logoImageView;

  protected ExploreSectionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView exploreSectionsRecyclerView, ImageView logoImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exploreSectionsRecyclerView = exploreSectionsRecyclerView;
    this.logoImageView = logoImageView;
  }

}
