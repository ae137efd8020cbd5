package tdd.errors;

/**
 * Erwartet wurde das vorne frei ist. Es ist aber nicht vorne frei.
 */
public class VornFreiErwartungError extends ErwartungError {
    
    private static final long serialVersionUID = -6892085761855480160L;
    
    public static final String TEXT = "Erwartet wurde das vorne frei ist. Es ist aber nicht vorne frei.";

    public VornFreiErwartungError(String title) {
        // TEXT has no placeholders, but a literal % added to it would be read as a format
        // specifier.
        super(String.format(TEXT), title);
    }

}
