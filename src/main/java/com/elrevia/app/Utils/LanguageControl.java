/*
 * Singleton that sets the app's resource locale from the device's default language: supported
 * languages are kept, and anything else becomes English. initialize must be called with a context
 * before setLanguage, whose resources receive the new configuration.
 */
package com.elrevia.app.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

public class LanguageControl {
    private static LanguageControl languageControl = new LanguageControl();
    private Context mContext;
    SharedPreferences.Editor ed;

    public static LanguageControl getIntance() {
        return languageControl;
    }

    public void initialize(Context _context) {
        this.mContext = _context;
    }

    public void setLanguage() {
        Locale defaultLocale = Locale.getDefault();
        // Only Spanish, Japanese, Korean, English, Portuguese and Russian pass through; e.g. a
        // device set to French gets English resources.
        if (defaultLocale.getLanguage().equals("es") ||
                defaultLocale.getLanguage().equals("ja") ||
                defaultLocale.getLanguage().equals("ko") ||
                defaultLocale.getLanguage().equals("en") ||
                defaultLocale.getLanguage().equals("pt") ||
                defaultLocale.getLanguage().equals("ru")) {

            String lang = defaultLocale.getLanguage(); // You know current or default locale

            Locale locale = new Locale(lang);
            Configuration config = new Configuration();
            config.locale = locale;
            mContext.getResources().updateConfiguration(config, mContext.getResources().getDisplayMetrics());
        } else {
            Locale locale = new Locale("en");
            Configuration config = new Configuration();
            config.locale = locale;
            mContext.getResources().updateConfiguration(config, mContext.getResources().getDisplayMetrics());
        }
    }

    /**
     * Reports the device default language, not the locale applied by setLanguage, so a French
     * device returns fr even after English was applied.
     */
    public String getDefaultLanguage() {
        Locale defaultLocale = Locale.getDefault();
        String lang = defaultLocale.getLanguage();
        return lang;
    }
}
