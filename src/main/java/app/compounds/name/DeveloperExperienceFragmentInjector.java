/*
 * Lets a generated component inject a DeveloperExperienceFragment. HiltDeveloperExperienceFragment
 * casts its component to this type.
 */
package app.compounds.name;

public interface DeveloperExperienceFragmentInjector {
  void injectDeveloperExperienceFragment(DeveloperExperienceFragment fragment);
}
