package app.validation;

class TextValidator extends InputValidator {
    private String text;

    TextValidator(String text) {
        this.text = text;
    }

    @Override
    public int validate() {
        // Any text with a non-blank character passes; there is no length limit.
        if (text == null) {
            return 1;
        } else if (text.length() == 0) {
            return 2;
        } else if (text.trim().length() == 0) {
            return 3;
        } else {
            return 0;
        }
    }
}
