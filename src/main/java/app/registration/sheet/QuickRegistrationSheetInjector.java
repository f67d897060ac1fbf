package app.registration.sheet;

/**
 * The fragment component returned by generatedComponent() must implement this, or the cast in
 * BaseBottomSheetFragment.inject() fails.
 */
public interface QuickRegistrationSheetInjector {
  void injectQuickRegistrationSheet(QuickRegistrationSheet quickRegistrationSheet);
}
