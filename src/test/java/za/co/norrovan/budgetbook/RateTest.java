/*
 * Checks the toolbar's rate item. pressRate chooses the item and confirms the dialog it opens, and
 * each test then reads the intent the activity started. Robolectric by default does not check that
 * an activity resolves, so the store link is used. Once checking is on and only the web page
 * resolves, the web page is used.
 */
package za.co.norrovan.budgetbook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static za.co.norrovan.budgetbook.BudgetBookDriver.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

    /**
     * This must match the page URI the activity builds, since the registered intent is matched on
     * it.
     */
    private static final String PAGE = "https://play.google.com/store/apps/details?id=za.co.norrovan.budgetbook";

    @Test
    public void rateOpensTheStoreListing() throws Exception {
        MainActivity activity = start();
        pressRate(activity);
        assertEquals(Uri.parse("market://details?id=za.co.norrovan.budgetbook"),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStoreApp() throws Exception {
        MainActivity activity = start();
        // With checking on, startActivity throws ActivityNotFoundException for an intent that no
        // registered activity resolves, so the market link fails here.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(PAGE)), browser);
        pressRate(activity);
        assertEquals(Uri.parse(PAGE), shadowOf(activity).getNextStartedActivity().getData());
    }

    private static void pressRate(MainActivity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.arate, 0);
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest dialog is taken to be the support AlertDialog opened by the rate item, and
        // its positive button starts the rating.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
