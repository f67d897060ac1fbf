package emaillogin;

import com.quasavel.newlogin.fragments.login.view.EmailLoginFragment;

/**
 * The fragment component returned by generatedComponent() must implement this, or the cast in
 * EmailLoginBaseFragment.inject() fails.
 */
public interface EmailLoginFragmentComponent {
  void injectEmailLoginFragment(EmailLoginFragment emailLoginFragment);
}
