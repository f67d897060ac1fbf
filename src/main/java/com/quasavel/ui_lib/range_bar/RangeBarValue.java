/*
 * Pairs a numeric value with the label a RangeBar shows for it; without a given label, the value
 * is formatted with comma grouping. Ordering uses only the number, while equality needs both the
 * number and the label to match.
 */
package com.quasavel.ui_lib.range_bar;

import androidx.annotation.NonNull;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class RangeBarValue implements Comparable<RangeBarValue> {
    double value;
    String label;

    public RangeBarValue(double value, String label) {
        this.value = value;
        this.label = label;
    }

    public RangeBarValue(double value) {
        this.value = value;
        this.label = formatLabel();
    }

    private String formatLabel() {
        // English symbols keep the separator a comma in every locale, and the pattern has no
        // fraction digits, so 1234567 becomes 1,234,567.
        DecimalFormat formatter = new DecimalFormat("#,###,###", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        String yourFormattedString = formatter.format(value);

        return yourFormattedString;
    }

    @Override
    public int compareTo(@NonNull RangeBarValue rangeBarValue) {
        return Double.compare(value, rangeBarValue.getValue());

    }


    public double getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        // A null or non-RangeBarValue argument, or a null label, throws inside the try and ends as
        // false.
        try {
            RangeBarValue item = (RangeBarValue) obj;
            return (item.getValue() == this.value && item.toString().equals(this.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public String toString() {
        return label;
    }
}
