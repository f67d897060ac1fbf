/*
 * Holds one shared Converter instance per parser kind in static final fields. Each is created once
 * when the class is initialized and is then reused by every caller.
 */
package app.data;

import parsers.LocationsParser;
import parsers.PriceFiltersParser;
import parsers.RulesParser;
import parsers.SectionsParser;
import parsers.SettingsParser;

public final class Parsers {

    public static final Converter locationsParser = new LocationsParser();
    public static final Converter sectionsParser = new SectionsParser();
    public static final Converter settingsParser = new SettingsParser();
    public static final Converter priceFiltersParser = new PriceFiltersParser();
    public static final Converter rulesParser = new RulesParser();

}
