/*
 * Turns a font family number or a font name into a font asset path, loads that asset as a Typeface
 * and sets it on text widgets. Every path points into the fonts/english asset folder, whatever
 * language code is passed. Loaded typefaces stay in a static map keyed by asset path for the life
 * of the process. Both lookup routes share that map, so each asset is read from the assets only
 * once. The apply methods fetch a typeface and set it on the given widget.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import app.R;
import app.voot.constants.LanguageCodes;

import java.io.File;
import java.util.HashMap;

public class FontManager {

    /**
     * Instance log tag, used only when a font family number has no mapping.
     */
    public final String tag = FontManager.class.getSimpleName();

    /**
     * Never evicted: a typeface stays cached until the process ends.
     */
    public static final HashMap<String, Typeface> fontCache = new HashMap<>();

    public static FontManager instance;

    private void reportMissingTypeface() {
        DebugLog.debugTagged(tag, "Typeface not found");
    }

    /**
     * Builds the asset path of a font; every language uses the english font folder.
     *
     * @return font asset path
     */
    private String buildFontPath(@LanguageCodes.LanguageStateDef String languageCode,
                                 @LanguageCodes.LanguageCodeDef int languageCodeDef) {
        String fontNamePrefix = "fonts" + File.separator;
        String targetLang;
        // Every language code, known or not, resolves to the english folder.
        switch (languageCode) {
            case "en":
            default:
                targetLang = "english";
                break;
        }
        // An unmapped family yields the empty default, which gives a path such as
        // "fonts/english/.ttf".
        String familyName = getFontFamilyName(languageCodeDef, "");
        targetLang += File.separator;
        // font family 7 is shipped as an OpenType file
        if (languageCodeDef == 7) {
            return fontNamePrefix + targetLang + familyName + ".otf";
        }
        // Example: family 3 gives "fonts/english/Assistant-Light.ttf", since the separator on
        // Android is "/".
        return fontNamePrefix + targetLang + familyName + ".ttf";
    }

    /**
     * This method is to build font path where english related fonts are kept
     */
    private String buildEnglishFontPath(String familyName,
                                        @LanguageCodes.LanguageStateDef String languageCode) {
        String fontNamePrefix = "fonts" + File.separator;
        String targetLang;
        switch (languageCode) {
            case "en":
            default:
                targetLang = "english";
                break;
        }
        targetLang += File.separator;
        // Unlike buildFontPath, this always appends .ttf, so the name passed in must match a .ttf
        // asset.
        return fontNamePrefix + targetLang + familyName + ".ttf";
    }

    public static FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /**
     * Families 1 and 2, 3 and 5, and 4 and 6 each share a font; for any other number returnVal
     * comes back unchanged after logging.
     */
    private String getFontFamilyName(@LanguageCodes.LanguageCodeDef int fontFamily, String returnVal) {
        switch (fontFamily) {
            case 1:
            case 2:
                returnVal = "Roboto-Regular";
                break;
            case 3:
            case 5:
                returnVal = "Assistant-Light";
                break;
            case 4:
            case 6:
                returnVal = "Assistant-Bold";
                break;
            case 7:
                returnVal = "SFText-Regular";
                break;

            default:
                reportMissingTypeface();
                break;
        }
        return returnVal;
    }

    @SuppressWarnings("DefaultStringCases")
    @LanguageCodes.LanguageStateDef
    public String getSupportedLanguage(String language) {
        // Returns the code itself for the thirteen listed codes and an empty string for any other,
        // with no case folding, so "EN" gives "".
        switch (language) {
            case "en":
                return "en";

            case "hi":
                return "hi";

            case "kn":
                return "kn";

            case "ml":
                return "ml";

            case "ta":
                return "ta";

            case "te":
                return "te";

            case "mr":
                return "mr";

            case "as":
                return "as";

            case "bn":
                return "bn";

            case "or":
                return "or";

            case "pn":
                return "pn";

            case "ur":
                return "ur";

            case "gu":
                return "gu";


        }
        return "";
    }

    /**
     * This method will provide the typeface according to language code
     */
    public Typeface getTypeface(Context context, @LanguageCodes.LanguageCodeDef int fontFamily,
                                String languageCode) {
        String fontPath = buildFontPath(languageCode, fontFamily);

        // On a miss the asset is loaded and stored under its path, so the next call for the same
        // family skips the asset read.
        Typeface typeface = fontCache.get(fontPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            fontCache.put(fontPath, typeface);
        }
        return typeface;
    }

    /**
     * This method is to fetch the typeface according to font name which is in english
     * <p>
     * Uses a cache for already load fonts
     *
     * @param context    The context to use to access assets
     * @param name       The font name
     * @param langSlocle the language code providing the font
     * @return typeface
     */
    public Typeface getTypefaceByName(Context context, String name,
                                      String langSlocle) {
        String fontPath = buildEnglishFontPath(name, langSlocle);
        // Shares fontCache with getTypeface, so both routes return the same object for the same
        // path.
        Typeface typeface = fontCache.get(fontPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
            fontCache.put(fontPath, typeface);
        }
        return typeface;
    }

    public void applyToCheckBox(CheckBox checkBox, @LanguageCodes.LanguageCodeDef int fontFamily,
                                String languageCode) {
        Typeface tf = getTypeface(checkBox.getContext(), fontFamily, languageCode);
        checkBox.setTypeface(tf);
    }

    public void applyToRadioButton(RadioButton radioButton, @LanguageCodes.LanguageCodeDef int fontFamily,
                                   String languageCode) {
        Typeface tf = getTypeface(radioButton.getContext(), fontFamily, languageCode);
        radioButton.setTypeface(tf);
    }

    public void applyToTextView(TextView textView, int fontFamily, String languageCode) {
        Typeface tf = getTypeface(textView.getContext(), fontFamily, languageCode);
        textView.setTypeface(tf);
    }

    /**
     * This method is used to apply font to the textview according to specified font name
     */
    public void applyNamedFont(TextView textView, String fontName) {
        Typeface tf = getTypefaceByName(textView.getContext(), fontName,
                ConfigManager.getInstance().getLanguageCode());
        textView.setTypeface(tf);
    }

    /**
     * This method applies the font named by the VootFont attribute
     */
    public void applyFontAttribute(Context context, AttributeSet attrs, TextView textView) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VootFont);
        try {
            // Index 0 is the first attribute of the VootFont styleable; when it is not set,
            // nothing is applied and the view keeps its current typeface.
            String fontName = typedArray.getString(0);
            if (fontName != null) {
                applyNamedFont(textView, fontName);
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if applying the font throws.
            typedArray.recycle();
        }
    }
}
