/*
 * Robolectric tests drive ActivityMain through its views. They cover search, the stored history
 * list and its count, row taps, delete with undo, the error dialog for a failing link, the about
 * screen and the premium upgrade. Each test gets a fresh activity from the field initializer, so
 * App has already copied history.db by then. The helpers set text or click, then idle the main
 * looper so posted work has run before any assertion. After each test the databases directory is
 * emptied, so the next test starts without history.
 */
package ir.norteren.app.tele_id;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import appstore.billing.InAppBilling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    /**
     * JUnit makes a new instance per test method. setup() runs create, start and resume, so
     * SearchFragment is already in the container.
     */
    private ActivityMain activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
    /**
     * The tests pop started intents from this application's shadow with getNextStartedActivity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** DatabaseCopier keeps the first test's databases dir, so each test leaves it empty. */
    @After
    public void forgetHistory() {
        // Only the files are deleted; the directory itself stays for the next copy.
        for (File file : new File(DatabaseCopier.databasesDir).listFiles()) {
            file.delete();
        }
    }

    private void idle() {
        // Runs queued main-thread work, such as fragment transactions and posted list updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends View> T view(int id) {
        // Unchecked cast: asking for the wrong view type fails at the caller with
        // ClassCastException.
        return (T) activity.findViewById(id);
    }

    private void search(String username, boolean fromKeyboard) {
        ((EditText) view(R.id.edtID)).setText(username);
        // Both triggers, the keyboard search action and the check button, are meant to behave the
        // same.
        if (fromKeyboard) {
            ((EditText) view(R.id.edtID)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        } else {
            view(R.id.btnCheck).performClick();
        }
        // Idling here lets the resulting toast, started intent or list update happen before the
        // caller checks it.
        idle();
    }

    private String count() {
        return ((TextView) view(R.id.fragmentSearchTxtUsernameCount)).getText().toString();
    }

    /** The usernames the history list shows, top first. */
    private String listed() {
        RecyclerView list = view(R.id.recHistory);
        // A RecyclerView binds holders only after measure and layout. Fixing 480 by 800 makes the
        // rows that fit non-null for findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        StringBuilder names = new StringBuilder();
        // Names are joined by spaces and trimmed. Two rows give "second_user first_user", and an
        // empty list gives "".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.itemTxtUsername)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    private View row(int position, int id) {
        // Called only for its layout step, so the holder at position exists.
        listed();
        View item = ((RecyclerView) view(R.id.recHistory)).findViewHolderForAdapterPosition(position).itemView;
        // An id of 0 selects the whole row, for tapping it; any other id finds a child such as the
        // delete button.
        return id == 0 ? item : item.findViewById(id);
    }

    private Fragment shown() {
        // Whatever fragment the last committed transaction put in the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainContainer);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startShowsSearchScreenAndSavesIt() throws Exception {
        // history.db exists before any search, which shows the asset copy ran at application
        // start.
        assertTrue(new File(DatabaseCopier.databasesDir + "history.db").exists());
        assertTrue(shown() instanceof SearchFragment);
        assertEquals(shown(), activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_SEARCH"));
        assertNotNull(view(R.id.edtID));
        assertEquals("", listed());
        assertEquals("0", count());
        assertTrue(view(R.id.adBanner).isShown());

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The screenshot is written under target for inspection only; nothing asserts on it.
        new File("target").mkdirs();
        try (OutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    @Test
    public void searchStoresOnceListsNewestFirstAndOpensChat() {
        search("first_user", false);
        // The first search starts a VIEW intent for the chat.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        search("second_user", true);
        // The chat link is the t.me base plus the username.
        assertEquals("https://t.me/second_user", shadowOf(app).getNextStartedActivity().getDataString());
        // Searching first_user again opens its chat but adds no row and does not move it up. The
        // list stays in first-search order, newest first, and the count stays 2.
        search("first_user", false);
        assertEquals("https://t.me/first_user", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("second_user first_user", listed());
        assertEquals("2", count());

        // Neither the four-letter name nor the empty input starts an activity or adds a row. The
        // earlier intents were already popped, so assertNull sees only these two searches.
        search("abcd", false);
        assertEquals(app.getString(R.string.wrongID), ShadowToast.getTextOfLatestToast());
        search("", true);
        assertEquals(app.getString(R.string.enterID), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("2", count());

        // a restart keeps the history: the copy doesn't overwrite it
        DatabaseCopier.copyDatabaseFromAssets(app.getAssets());
        // A new activity reads the same history.db file, so both earlier rows come back.
        activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertEquals("second_user first_user", listed());
    }

    @Test
    public void startAfterACopyThatFailedPartwayCopiesAgain() throws Exception {
        // Removes the history.db that App copied, so the failing copy starts from nothing.
        forgetHistory();
        final InputStream asset = app.getAssets().open("history.db");
        AssetManager fullStorage = mock(AssetManager.class);
        // The stream hands over 1024 bytes of the real asset, then throws on the 1025th read. That
        // leaves a partial file behind.
        when(fullStorage.open("history.db")).thenReturn(new InputStream() {
            int copied;

            @Override
            public int read() throws IOException {
                if (copied++ == 1024) {
                    throw new IOException("No space left on device");
                }
                return asset.read();
            }
        });
        DatabaseCopier.copyDatabaseFromAssets(fullStorage);

        // This copy must replace the partial file. The later search working proves the database is
        // usable.
        DatabaseCopier.copyDatabaseFromAssets(app.getAssets());
        activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        search("first_user", false);
        assertEquals("first_user", listed());
    }

    @Test
    public void tappingAHistoryRowFillsTheInput() {
        search("picked_user", false);
        ((EditText) view(R.id.edtID)).setText("");
        row(0, 0).performClick();
        EditText input = view(R.id.edtID);
        assertEquals("picked_user", input.getText().toString());
        // The cursor lands at the end: selection start equals the length, 11.
        assertEquals("picked_user".length(), input.getSelectionStart());
    }

    @Test
    public void deleteDropsTheRowAndUndoBringsItBack() {
        search("user_one", false);
        search("user_two", false);
        search("user_three", false);
        // Newest first, the list is user_three user_two user_one, so position 1 is user_two.
        row(1, R.id.itemBtnDelete).performClick();
        idle();
        assertEquals("user_three user_one", listed());
        assertEquals("2", count());
        // The snackbar message is compared as literal text.
        assertEquals("حذف شد", ((TextView) view(R.id.snackbar_text)).getText().toString());

        // The undo action restores the row at its old place, and the count returns to 3.
        view(R.id.snackbar_action).performClick();
        idle();
        assertEquals("user_three user_two user_one", listed());
        assertEquals("3", count());
    }

    @Test
    public void failingLinkShowsErrorDialogThatReportsOrCancels() {
        // With checks on, startActivity throws ActivityNotFoundException for an intent no activity
        // resolves. The chat link then fails and the error dialog appears.
        shadowOf(app).checkActivities(true);
        search("valid_user", false);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Checks are turned off so the mail chooser from the report button can start.
        shadowOf(app).checkActivities(false);
        // The positive button reports the error. The chooser carries the mail intent in
        // EXTRA_INTENT, and its text holds the stack trace.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@app.example", mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("ActivityNotFoundException"));

        search("valid_user", false);
        Dialog second = ShadowDialog.getLatestDialog();
        ((AlertDialog) second).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(second.isShowing());
    }

    @Test
    public void aboutScreenFromMenuOpensTelegramAndMail() {
        // clickMenuItem goes through onOptionsItemSelected to showFragment, which needs an idle
        // before the new fragment is current.
        shadowOf(activity).clickMenuItem(R.id.menuAbout);
        idle();
        assertTrue(shown() instanceof AboutFragment);
        assertEquals("نسخه ۲.۲", ((TextView) view(R.id.txtVersion)).getText().toString());

        view(R.id.aboutBtnTelegram).performClick();
        Intent telegram = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, telegram.getAction());
        // The Telegram button opens the myID string itself as a VIEW link.
        assertEquals(app.getString(R.string.myID), telegram.getDataString());

        view(R.id.aboutBtnMail).performClick();
        // The mail button goes through a chooser, with the subject made of the app name and the
        // version digits.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("contact@app.example", mail.getData().getSchemeSpecificPart());
        assertEquals(app.getString(R.string.app_name) + " ۲.۲", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void supportScreenFromAdTurnsGoldenOnlyWhenBought() {
        // commit() writes synchronously, so the flag is 1 before the new activity is created. That
        // activity's onCreate then resets it to 0, since the item is not bought.
        App.preferences.edit().putInt("IS_PREMIUM", 1).commit();
        activity = Robolectric.buildActivity(ActivityMain.class).setup().get();
        assertEquals(0, App.preferences.getInt("IS_PREMIUM", -1));

        // A tap on the banner is the remove-ads request, which opens the support screen.
        view(R.id.adBanner).performClick();
        idle();
        assertEquals(shown(), activity.getSupportFragmentManager().findFragmentByTag("FRAGMENT_SUPPORT"));
        assertEquals(View.GONE, view(R.id.imgPremium).getVisibility());

        // An unpaid tap leaves the button visible and the flag at 0.
        view(R.id.btnUpgrade).performClick();
        assertEquals(View.VISIBLE, view(R.id.btnUpgrade).getVisibility());
        assertEquals(0, App.preferences.getInt("IS_PREMIUM", -1));

        // Once markBought has run, purchase returns true. The next tap writes 1 and notifies the
        // listener: the support screen shows its premium label, thanks text and image, and hides
        // the button.
        InAppBilling.markBought(ActivityMain.SKU_PREMIUM);
        view(R.id.btnUpgrade).performClick();
        assertEquals(1, App.preferences.getInt("IS_PREMIUM", -1));
        assertEquals("طلایی", ((TextView) view(R.id.supportTxtCurrentVersion)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.supportTxtThanks).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.imgPremium).getVisibility());
        assertEquals(View.GONE, view(R.id.btnUpgrade).getVisibility());
    }
}
