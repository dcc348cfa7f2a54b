/*
 * Copies the bundled history.db from the app's assets into the app's databases directory, the path
 * HistoryDatabase opens. The copy happens only when no file exists there, so an existing copy is
 * never overwritten.
 */
package ir.norteren.app.tele_id;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseCopier {

    /**
     * These paths are computed when the class is first used, so App.context must already be set by
     * then.
     */
    private static final String appDataDir = App.context.getApplicationInfo().dataDir + "/";
    public static final String databasesDir = appDataDir + "databases/";

    // copies the bundled history.db from the assets unless it already exists
    public static void copyDatabaseFromAssets(AssetManager assetManager) {

        File databaseDir = new File(databasesDir);
        // mkdirs also creates any missing parent directories before the file is written.
        if (!databaseDir.exists()) {
            databaseDir.mkdirs();
        }

        if (!new File(databasesDir + "history.db").exists()) {
            try {

                InputStream is = assetManager.open("history.db");

                new File(databasesDir + "history.db").createNewFile();

                OutputStream os = new FileOutputStream(databasesDir + "history.db");

                byte[] buffer = new byte[1024];

                int length;

                // read returns -1 at the end of the asset. Each chunk of up to 1024 bytes is
                // written with its real length, so the last, shorter chunk adds no stray bytes.
                while ((length = is.read(buffer)) != -1) {

                    os.write(buffer, 0, length);

                }

                is.close();
                os.flush();
                os.close();

            } catch (Exception e) {
                // A partly written copy is removed, so the next start copies it again.
                e.printStackTrace();
                new File(databasesDir + "history.db").delete();
            }
        }
    }
}
