/*
 * Password transformation that makes a text field draw one asterisk for each character of its
 * content. getTransformation wraps the field's text in a MaskedSequence whose charAt always
 * returns '*' while its length follows the source. The field therefore keeps its real text, and
 * only what is drawn is masked.
 */
package app.util;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskedPasswordTransformation extends PasswordTransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedSequence(source);
    }

    /**
     * Inner non-static class, so each instance also holds a reference to the outer transformation.
     */
    public class MaskedSequence implements CharSequence {

        public CharSequence source;

        public MaskedSequence(CharSequence source) {
            this.source = source;
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        /**
         * Delegates to the source, so the number of asterisks follows the text as it is edited.
         */
        @Override
        public int length() {
            return this.source.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return source.subSequence(start, end);
        }
    }
}
