/*
 * Lets a generated component inject a CompoundNameFragment. HiltCompoundNameFragment casts its
 * component to this type.
 */
package app.compounds.name;

public interface AnnouncementFragmentInjector {
  void injectCompoundNameFragment(CompoundNameFragment fragment);
}
