/*
 * Returns a Context whose resources resolve for the given language code. It copies the current
 * configuration, so the passed context's own configuration stays unchanged.
 */
package com.app.jaapandroid.Helper;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleHelper {

    public static Context changeLang(Context context, String language) {
        Locale locale = new Locale(language);
        // Also changes the process-wide default Locale, which affects every later
        // Locale.getDefault() call.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
