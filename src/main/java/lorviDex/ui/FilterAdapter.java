/*
 * Turns an InputValidator into an Android InputFilter so it can be attached to an EditText. wrap
 * maps a MaxLengthValidator to the platform LengthFilter and wraps any other validator in this
 * class. filter then checks each incoming character against the validator.
 */
package lorviDex.ui;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import lorviDex.ld.InputValidator;
import lorviDex.ld.MaxLengthValidator;

/**
 * Adapts an InputValidator to an Android InputFilter.
 *
 */
public final class FilterAdapter implements android.text.InputFilter {

    private final InputValidator filter;

    public static InputFilter wrap(InputValidator filter) {
        if (filter instanceof MaxLengthValidator) {
            return new InputFilter.LengthFilter(((MaxLengthValidator) filter).maxLength);
        }
        return new FilterAdapter(filter);
    }

    private FilterAdapter(InputValidator filter) {
        this.filter = filter;
    }

    @Override
    public final CharSequence filter(
            CharSequence newValue, int start, int end,
            Spanned originalValue, int dstStart, int dstEnd
    ) {
        // A SpannableStringBuilder source is edited in place. Walking from the end means a
        // deletion never shifts the characters still to be checked. Here the validator sees the
        // source text itself, not the combined field text.
        if (newValue instanceof SpannableStringBuilder) {
            SpannableStringBuilder builder = (SpannableStringBuilder) newValue;
            for (int i = end - 1; i >= start; i--) {
                char currentChar = newValue.charAt(i);
                if (!filter.acceptsChar(newValue, currentChar)) {
                    builder.delete(i, i + 1);
                }
            }
            return newValue;
        } else {
            StringBuilder filteredStringBuilder = new StringBuilder();
            // Preview of the field with the replaced range removed; each new character is inserted
            // into it, accepted or not, so the validator sees the text as it would grow. For
            // example, typing "cd" at the end of "ab" checks 'c' against "abc", then 'd' against
            // "abcd".
            StringBuilder dstBuilder = new StringBuilder(originalValue).delete(dstStart, dstEnd);
            boolean isAccepted = true;
            int index = 0;
            for (int i = start; i < end; i++) {
                char newChar = newValue.charAt(i);

                dstBuilder.insert(dstStart + index++, newChar);

                String resultingTxt = dstBuilder.toString();
                if (filter.acceptsChar(resultingTxt, newChar)) {
                    filteredStringBuilder.append(newChar);
                } else {
                    isAccepted = false;
                }
            }

            // Under the InputFilter contract, null keeps the source unchanged, while a returned
            // string replaces it.
            if (isAccepted) {
                // If all of the characters are accepted, keep the input unchanged.
                return null;
            } else {
                // If any of the characters were rejected, return only the
                // accepted characters.
                return filteredStringBuilder.toString();
            }
        }
    }
}
