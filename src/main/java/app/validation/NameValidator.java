/*
 * Returns 1 for null, 2 for empty, 3 for whitespace only, 5 for more than 140 trimmed characters,
 * 4 for disallowed characters, and 0 otherwise.
 */
package app.validation;

class NameValidator extends InputValidator {
    /**
     * Maximum name length in characters
     */
    private final int maxLength = 140;

    private String text;

    NameValidator(String text) {
        this.text = text;
    }

    @Override
    public int validate() {
        if (text == null) {
            return 1;
        } else if (text.length() == 0) {
            return 2;
        } else if (text.trim().length() == 0) {
            return 3;
        } else if (text.trim().length() > maxLength) {
            return 5;
        } else if (!text.matches("^[\\p{L} \\.'\\-]+$")) {
            return 4;
        } else {
            return 0;
        }
    }
}
