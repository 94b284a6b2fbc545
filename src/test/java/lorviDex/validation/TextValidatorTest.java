package lorviDex.validation;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TextValidatorTest {

    @Test
    public void namesTakePrintableTextAndLineBreaksOnlyWhenMultiline() {
        assertTrue(new TextValidator().isValid("Kick In 1"));
        assertFalse(new TextValidator().isValid("Vox\n2"));
        assertFalse(new TextValidator().acceptsChar("Vox", '\u00e9'));
        assertTrue(new TextValidator(true).isValid("Vox\n2"));
    }
}
