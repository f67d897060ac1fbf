/*
 * Returns 1 for null, 2 for empty, 3 for over 256 characters after trimming, and 0 otherwise.
 * Whitespace-only text passes; for example, three spaces trim to length 0.
 */
package app.validation;

class MaxLengthValidator extends InputValidator {
    /**
     * Maximum text length in characters
     */
    private final int maxLength = 256;

    private String text;

    MaxLengthValidator(String text) {
        this.text = text;
    }

    @Override
    public int validate() {
        if (text == null) {
            return 1;
        } else if (text.length() == 0) {
            return 2;
        } else if (text.trim().length() > maxLength) {
            return 3;
        } else {
            return 0;
        }
    }
}
