/*
 * Abstract data-binding holder exposing one final CircleImageView, brokerLogo, which the concrete
 * subclass sets through the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BrokerLogoItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView brokerLogo;

  protected BrokerLogoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView brokerLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brokerLogo = brokerLogo;
  }
}
