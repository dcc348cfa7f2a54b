package ir.norteren.app.tele_id;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

/**
 * Holds the statics that the screens, AppUtils, DatabaseCopier and HistoryDatabase read, and copies
 * history.db from the assets before any screen opens it.
 */
public class App extends Application {

    public static Context context;
    public static SharedPreferences preferences;
    public static Typeface titleTypeface;
    public static Typeface textTypeface;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        titleTypeface = Typeface.DEFAULT_BOLD;
        textTypeface = Typeface.DEFAULT;
        DatabaseCopier.copyDatabaseFromAssets(getAssets());
    }

}
