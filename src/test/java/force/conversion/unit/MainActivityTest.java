/*
 * Robolectric tests that launch MainActivity, drive its spinners, text field, buttons and toolbar
 * menu, then check the result text, toasts, clipboard, snackbar and started intents. Each test
 * gets a new activity from launch(), and idling the main looper makes posted work and spinner
 * callbacks land before the assertions. Started activities are taken one at a time from the shadow
 * activity, so sentIntent() expects the next one to be a chooser that wraps the real intent. The
 * interstitial checks rely on InterstitialAd finishing a load only when the main looper runs.
 */
package force.conversion.unit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.ClipboardManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private Toolbar toolbar;

    @Before
    public void launch() {
        // setup() drives the activity through create, start, resume and visible. The idle at 78
        // then runs the posted interstitial load, so
        // buttonShowsLoadedInterstitialAndRequestsTheNext starts with an ad already loaded.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        toolbar = activity.findViewById(R.id.toolbar);
        ShadowLooper.idleMainLooper();
    }

    /** Picks units as a user does: the layout pass hands onItemSelected the real view. */
    private void choose(int from, int to) {
        // Idling after each selection delivers that spinner's callback before the next change, so
        // the activity sees the "from" unit set before the "to" unit.
        activity.spinner1.setSelection(from, false);
        ShadowLooper.idleMainLooper();
        activity.spinner2.setSelection(to, false);
        ShadowLooper.idleMainLooper();
    }

    private Intent sentIntent() {
        // getNextStartedActivity removes the intent it returns, so a second call in the same test
        // reads the following start, as menuSendsResultAndFeedback does.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private String result() {
        return activity.resultado.getText().toString();
    }

    @Test
    public void screenOpensWithUnitsAndMenu() {
        assertEquals("Force Converter", activity.getSupportActionBar().getTitle());
        assertEquals("Force Converter", toolbar.getTitle());
        // Both spinners list 11 entries. Position 0 is not a unit: any choice involving it brings
        // back the "Select the units" prompt in the tests below.
        assertEquals(11, activity.spinner1.getCount());
        assertEquals(11, activity.spinner2.getCount());
        assertEquals("Newton (N)", activity.spinner2.getItemAtPosition(3).toString());
        assertEquals("Result", result());
        assertEquals(4, toolbar.getMenu().size());
    }

    @Test
    public void typingConvertsWithSixDecimals() {
        choose(1, 2);
        activity.value.setText("2");
        // Typing formats with six fixed decimals: 2 MN converts to 2000 kN and shows as
        // 2000.000000.
        assertEquals("2000.000000", result());
    }

    @Test
    public void typingErrorPaths() {
        activity.value.setText("5");
        assertEquals("Result", result());
        assertEquals("Select the units to convert", ShadowToast.getTextOfLatestToast());

        choose(3, 0);
        ShadowToast.reset();
        activity.value.setText("7");
        assertEquals("Result", result());
        assertEquals("Select the units to convert", ShadowToast.getTextOfLatestToast());

        choose(3, 3);
        activity.value.setText("7");
        // The toast state is cleared after typing "7", so only the toast from "-" is checked. "-"
        // is not a number, so the result keeps the 7.000000 from the previous input.
        ShadowToast.reset();
        activity.value.setText("-");
        assertEquals("7.000000", result());
        assertEquals("Enter a valid value", ShadowToast.getTextOfLatestToast());

        // Clearing the field puts back the "Result" placeholder rather than keeping the last
        // value.
        activity.value.setText("");
        assertEquals("Result", result());
    }

    @Test
    public void choosingUnitsAfterTypingConverts() {
        activity.value.setText("2");
        ShadowToast.reset();
        choose(1, 0);
        assertEquals("Select the units to convert", ShadowToast.getTextOfLatestToast());
        choose(1, 2);
        // When units change after typing, the output uses calculoDecimales instead of six fixed
        // places, so the same 2 MN to kN shows 2000.000.
        assertEquals("2000.000", result());
        choose(6, 3);
        assertEquals("8.89600", result());
        choose(0, 3);
        assertEquals("Result", result());

        activity.value.setText("");
        ShadowToast.reset();
        choose(1, 2);
        assertEquals("Enter a valid value", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void decimalsFollowTheRemainder() {
        // These cases pin the rule. A whole value gets three places, 2.25 and 1.1 both get five,
        // and 2.0625 gets seven.
        assertEquals("%.3f", MainActivity.calculoDecimales(2.0));
        assertEquals("%.5f", MainActivity.calculoDecimales(2.25));
        assertEquals("%.7f", MainActivity.calculoDecimales(2.0625));
        assertEquals("%.5f", MainActivity.calculoDecimales(1.1));
    }

    @Test
    public void copyPutsTheConversionOnTheClipboard() {
        choose(1, 2);
        activity.value.setText("2");
        activity.copyCalculoForce.performClick();
        // Idling runs the posted main-looper work before the clipboard and the snackbar text are
        // read.
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("2 Meganewton (MN) to Kilonewton (kN) is 2000.000000", clipboard.getText().toString());
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("result copied", snackbar.getText().toString());
    }

    @Test
    public void shareSendsTheConversion() {
        choose(3, 1);
        activity.value.setText("1");
        activity.shareCalculoForce.performClick();
        Intent send = sentIntent();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Convert - Send result", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // A small result still shows under typing's six-decimal format: 1 N is 0.000001 MN.
        assertEquals("1 Newton (N) to Meganewton (MN) is 0.000001", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void refreshClearsEverything() {
        choose(1, 2);
        activity.value.setText("2");
        activity.refreshCalculoForce.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", activity.value.getText().toString());
        assertEquals(0, activity.spinner1.getSelectedItemPosition());
        assertEquals(0, activity.spinner2.getSelectedItemPosition());
        assertEquals("Result", result());
    }

    @Test
    public void aboutShowsTheDialog() {
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.about, 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(shadowOf(dialog).getView());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void rateOpensTheStoreOrItsWebPage() {
        // With no resolver set up, the first tap starts the market URI.
        toolbar.getMenu().performIdentifierAction(R.id.calificar, 0);
        assertEquals(Uri.parse("market://details?id=force.conversion.unit"),
                shadowOf(activity).getNextStartedActivity().getData());

        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=force.conversion.unit");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With checkActivities on, Robolectric starts only intents that resolve. The web URI is
        // the one intent given a resolver, so the second tap must land on it.
        shadowOf(activity.getApplication()).checkActivities(true);
        toolbar.getMenu().performIdentifierAction(R.id.calificar, 0);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void menuSendsResultAndFeedback() {
        choose(1, 2);
        activity.value.setText("3");
        toolbar.getMenu().performIdentifierAction(R.id.send, 0);
        Intent send = sentIntent();
        assertEquals("Convert - Send result", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("3 Meganewton (MN) to Kilonewton (kN) is 3000.000000", send.getStringExtra(Intent.EXTRA_TEXT));

        toolbar.getMenu().performIdentifierAction(R.id.sendMy, 0);
        Intent feedback = sentIntent();
        // The feedback message carries its recipient as a string array in EXTRA_EMAIL, alongside a
        // fixed subject and body.
        assertArrayEquals(new String[] {"feedback@developer.example"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Torque Converter Units", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("My opinion on this App is ...", feedback.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void navegateToUrlViewsTheUrl() {
        MainActivity.navegateToUrl(activity, "https://example.com/force");
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/force"), view.getData());
    }

    @Test
    public void buttonShowsLoadedInterstitialAndRequestsTheNext() {
        assertTrue(activity.mInterstitialAd.isLoaded());
        activity.copyCalculoForce.performClick();
        // show() clears loaded at once. It reads true again only after idling, which shows a new
        // loadAd was posted while the click was handled.
        assertFalse(activity.mInterstitialAd.isLoaded());
        ShadowLooper.idleMainLooper();
        assertTrue(activity.mInterstitialAd.isLoaded());
    }
}
