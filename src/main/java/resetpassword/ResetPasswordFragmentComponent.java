package resetpassword;

import com.quasavel.newlogin.fragments.reset_password.ResetPasswordFragment;

/**
 * The fragment component returned by generatedComponent() must implement this, or the cast in
 * ResetPasswordBaseFragment.inject() fails.
 */
public interface ResetPasswordFragmentComponent {
  void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment);
}
