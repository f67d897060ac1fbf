/*
 * Lets a generated component inject a FinishTypeFragment. HiltFinishTypeFragment casts its
 * component to this type.
 */
package app.compounds.name;

public interface FinishTypeFragmentInjector {
  void injectFinishTypeFragment(FinishTypeFragment fragment);
}
