package app.validation;

class PhoneValidator extends InputValidator {
    /**
     * Default minimum length in characters
     */
    private final int defaultMinLength = 5;

    /**
     * Default maximum length in characters
     */
    private final int defaultMaxLength = 14;

    /**
     * Minimum length in characters in Saudi Arabia
     */
    private final int saMinLength = 10;

    /**
     * Maximum length in characters in Saudi Arabia
     */
    private final int saMaxLength = 15;

    private String text;

    PhoneValidator(String text) {
        this.text = text;
    }

    private int maxLength() {
        // Only the country code "sa" is compared. A null locale uses the default 5 to 14 range.
        if (locale != null && locale.getCountry().equalsIgnoreCase("sa")) {
            return saMaxLength;
        }
        return defaultMaxLength;
    }

    private int minLength() {
        if (locale != null && locale.getCountry().equalsIgnoreCase("sa")) {
            return saMinLength;
        }
        return defaultMinLength;
    }

    @Override
    public int validate() {
        // Lengths use trimmed text, but the digit pattern runs on the raw text. Padded input that
        // passes the length checks still returns 4.
        if (text == null) {
            return 1;
        } else if (text.length() == 0) {
            return 2;
        } else if (text.trim().length() == 0) {
            return 3;
        } else if (text.trim().length() > maxLength()) {
            return 5;
        } else if (text.trim().length() < minLength()) {
            return 6;
        } else if (!text.matches("^\\+?\\d*$") || text.matches(".*?([0-9])\\1{6}")) {
            // Accepts digits with an optional leading plus. It rejects text ending in one digit
            // repeated seven times, e.g. 5551111111.
            return 4;
        } else if (text.length() > 7 && "01234567890123456789".contains(text.substring(text.length() - 7))) {
            // Rejects numbers ending in a run of consecutive digits
            return 4;
        } else {
            return 0;
        }
    }
}
