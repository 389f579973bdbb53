package app.voot.constants;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The language codes and font family codes that FontManager accepts.
 */
public final class LanguageCodes {

    /** Language codes the app has fonts for (FontManager.getSupportedLanguage). */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({"en", "hi", "kn", "ml", "ta", "te", "mr", "as", "bn", "or", "pn", "ur", "gu", ""})
    public @interface LanguageStateDef {
    }

    /** Font family codes (FontManager.getFontFamilyName). */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({1, 2, 3, 4, 5, 6, 7})
    public @interface LanguageCodeDef {
    }
}
