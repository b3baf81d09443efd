/*
 * Drives MainActivity through its real views under Robolectric. start resets the shared database
 * and launches the activity; add chains showTab, openAddDialog, fill and click as a user would;
 * rows and text read back what the lists show. Each step that clicks then runs idle, so work the
 * click posted to the main looper is done before anything is read.
 */
package za.co.norrovan.budgetbook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Drives MainActivity as a user does, for the tests. */
final class BudgetBookDriver {

    /**
     * Tab positions as passed to TabLayout.getTabAt, so 0 is the leftmost tab.
     */
    static final int SUMMARY = 0, INCOME = 1, EXPENSES = 2;
    /**
     * Spinner positions in the dialog's period list; ItemsTest expects PROMPT to be stored as "m",
     * like MONTHLY.
     */
    static final int PROMPT = 0, MONTHLY = 1, WEEKLY = 2;

    private BudgetBookDriver() {
    }

    /** Starts MainActivity over an empty table, as a launcher would. */
    static MainActivity start() throws Exception {
        // Robolectric runs every test in one JVM: drop the instance that the last test opened.
        Field instance = BudgetDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulling the static field makes the next getInstance build a new object rather than
        // return the previous test's.
        instance.set(null, null);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void showTab(MainActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        idle();
    }

    /** Taps the tab's round button and fills the add dialog that it opens. */
    static Dialog openAddDialog(MainActivity activity, int fabId) {
        activity.findViewById(fabId).performClick();
        idle();
        // Returns the dialog unfilled, since fill does that. It takes the latest dialog, so it
        // relies on the click having opened one.
        return ShadowDialog.getLatestDialog();
    }

    static void fill(Dialog dialog, String name, String amount, int period) {
        ((EditText) dialog.findViewById(R.id.itemName)).setText(name);
        ((EditText) dialog.findViewById(R.id.amount)).setText(amount);
        ((Spinner) dialog.findViewById(R.id.morw)).setSelection(period);
    }

    static void click(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        idle();
    }

    /** Adds an item through the tab's button and dialog, as a user does. */
    static void add(MainActivity activity, int tab, String name, String amount, int period) {
        showTab(activity, tab);
        // Any tab other than INCOME uses the expenses button, so tab must be INCOME or EXPENSES.
        Dialog dialog = openAddDialog(activity, tab == INCOME ? R.id.in_fab : R.id.ex_fab);
        fill(dialog, name, amount, period);
        click(dialog, R.id.add);
    }

    /** The shown rows of a list, each as "name amount". */
    static List<String> rows(MainActivity activity, int listId) {
        ListView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<String>();
        // Only child views the ListView has laid out are read, so rows out of view are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.itemName) + " " + text(list.getChildAt(i), R.id.itemAmount));
        }
        return rows;
    }

    static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
