/*
 * Returns 1 for null, 2 for empty, 3 for whitespace only, 10 for fewer than 20 trimmed characters,
 * 11 for more than 2000, and 0 otherwise.
 */
package app.validation;

class MessageValidator extends InputValidator {
    /**
     * Maximum message length in characters
     */
    private final int maxLength = 2000;

    /**
     * Minimum message length in characters
     */
    private final int minLength = 20;

    private String text;

    MessageValidator(String text) {
        this.text = text;
    }

    @Override
    public int validate() {
        if (text == null) {
            return 1;
        } else if (text.length() == 0) {
            return 2;
        } else if (text.trim().length() == 0) {
            // Lengths are taken from the trimmed text, so "  hello  " counts as 5 and returns 10.
            return 3;
        } else if (text.trim().length() < minLength) {
            return 10;
        } else if (text.trim().length() > maxLength) {
            return 11;
        } else {
            return 0;
        }
    }
}
