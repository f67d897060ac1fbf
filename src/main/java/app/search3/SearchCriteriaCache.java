/*
 * Process-wide cache around SearchCriteriaManager. getInstance lazily builds a single instance,
 * and its constructor parses criteria items and options for the user's country code. The public
 * getters read the manager's values for argument 20, while saveAll reads values through the
 * private getters and writes each one back through the save methods. Those methods write only on
 * change, and a changed property type or area also calls SearchFilters resetAll.
 */
package app.search3;

import android.content.Context;

import java.util.ArrayList;

import app.filter.SearchFilters;
import choice.ChoiceItem;
import choice.OptionItem;
import com.quasavel.app_sections.search.search_criteria.manager.SearchCriteriaManager;
import com.quasavel.lib.preferences_manager.user_preferences.UserPreferences;
import parser.CriteriaListParser;

public class SearchCriteriaCache {

  /**
   * Created on the first getInstance call without locking, so only the context passed to that
   * first call is used to load the lists.
   */
  private static SearchCriteriaCache instance;

  private final CriteriaListParser criteriaParser = new CriteriaListParser();
  /**
   * Sentinel city value that saveCity never writes; the comparison unboxes it, so it compares by
   * value.
   */
  private Integer defaultValue = -1;

  private ArrayList<ChoiceItem> criteriaItems = new ArrayList<>();
  private ArrayList<OptionItem> criteriaOptions = new ArrayList<>();

  private SearchCriteriaCache(Context context) {
    loadFromPreferences(context);
  }

  private int getSavedPropertyType() {
    return SearchCriteriaManager.Companion.getInstance().getSectionId(10);
  }

  private int getSavedCity() {
    return SearchCriteriaManager.Companion.getInstance().getListingType();
  }

  private int getSavedArea() {
    return SearchCriteriaManager.Companion.getInstance().getPropertyCategory(10);
  }

  private boolean getSavedFlag() {
    return SearchCriteriaManager.Companion.getInstance().getFeatureFlag();
  }

  private Integer getSavedNullableValue() {
    return SearchCriteriaManager.Companion.getInstance().getCategory();
  }

  private void loadCriteriaItems(Context context) {
    // Items are parsed for the upper-cased country code, while options use the code as returned.
    criteriaItems = criteriaParser.parseItems(UserPreferences.Companion.getInstance().getCountryCode(context).toUpperCase());
  }

  private void loadCriteriaOptions(Context context) {
    criteriaOptions = criteriaParser.parseOptions(UserPreferences.Companion.getInstance().getCountryCode(context));
  }

  public static SearchCriteriaCache getInstance(Context context) {
    if(instance == null)
      instance = new SearchCriteriaCache(context);
    return instance;
  }

  public int getPropertyType() {
    return SearchCriteriaManager.Companion.getInstance().getSectionId(20);
  }

  public int getCity() {
    return SearchCriteriaManager.Companion.getInstance().getPropertyTypeId(20);
  }

  public int getArea() {
    return SearchCriteriaManager.Companion.getInstance().getPropertyCategory(20);
  }

  public boolean isFlagEnabled() {
    return SearchCriteriaManager.Companion.getInstance().isFilterSet(20);
  }


  /**
   * Loads options before items, and each call replaces both lists with whatever the parser
   * returns.
   */
  public void loadFromPreferences(Context context) {
    loadCriteriaOptions(context);
    loadCriteriaItems(context);
  }

  public void saveAll(Context context) {
    saveCity(getSavedCity(), context);
    savePropertyType(getSavedPropertyType(), context);
    saveArea(getSavedArea(), context);
    saveFlag(getSavedFlag());
    // The Integer from getSavedNullableValue is unboxed to int for saveSortOrder, so it must not
    // be null here.
    saveSortOrder(getSavedNullableValue());
  }

  public boolean isSearchEnabled() {
    return SearchCriteriaManager.Companion.getInstance().commitSearch(false);
  }

  public void savePropertyType(int propertyType, Context context) {
    if (getPropertyType() != propertyType) {
      SearchCriteriaManager.Companion.getInstance().setSectionId(propertyType);
      SearchFilters.Companion.getInstance(context).resetAll();
    }
  }

  public void saveCity(int city, Context context) {
    if (city != getCity()) {
      // Example: with getCity() at 5, saveCity(-1) changes nothing and saveCity(7) writes 7.
      if (city == (this.defaultValue))
        return;
      SearchCriteriaManager.Companion.getInstance().setPropertyTypeId(city);
    }
  }


  public void saveArea(int area, Context context) {
    if (getArea() != area) {
      // Stores the area with the manager's current getPropertyType(20) as the second argument of
      // setRange.
      SearchCriteriaManager.Companion.getInstance().setRange(area, SearchCriteriaManager.Companion.getInstance().getPropertyType(20));
      SearchFilters.Companion.getInstance(context).resetAll();
    }
  }

  public void saveSortOrder(int value) {
    SearchCriteriaManager.Companion.getInstance().setCategory(value);
  }

  public void saveFlag(boolean value) {
    SearchCriteriaManager.Companion.getInstance().setFeatureFlag(value);
  }
}
