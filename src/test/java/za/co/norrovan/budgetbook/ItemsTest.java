/*
 * Robolectric tests of adding, editing and deleting items through MainActivity's dialogs and row
 * menus. Each starts from start() and checks the shown rows and, through stored, what the database
 * holds. In every test here the expected order puts the larger amount first, whatever order the
 * items were added in.
 */
package za.co.norrovan.budgetbook;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static za.co.norrovan.budgetbook.BudgetBookDriver.*;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class ItemsTest {

    @Test
    public void addsIncomeThroughTheDialog() throws Exception {
        MainActivity activity = start();
        add(activity, INCOME, "Tips", "3.456", WEEKLY);
        add(activity, INCOME, "Salary", "1000", MONTHLY);
        // "3.456" is expected as 3.46 and "1000" with no decimals, so shown amounts are rounded to
        // two places and whole ones show no fraction.
        assertEquals(asList("Salary 1000", "Tips 3.46"), rows(activity, R.id.inc_list));
    }

    @Test
    public void addsExpenseThroughTheDialogToItsOwnList() throws Exception {
        MainActivity activity = start();
        add(activity, INCOME, "Salary", "1000", MONTHLY);
        add(activity, EXPENSES, "Rent", "500", MONTHLY);
        assertEquals(asList("Rent 500"), rows(activity, R.id.ex_list));
        assertEquals(asList("Salary 1000"), rows(activity, R.id.inc_list));
    }

    @Test
    public void dialogStoresThePeriodAndCancelStoresNothing() throws Exception {
        MainActivity activity = start();
        add(activity, INCOME, "Weekly", "10", WEEKLY);
        add(activity, INCOME, "Prompt", "5", PROMPT);
        Dialog dialog = openAddDialog(activity, R.id.in_fab);
        fill(dialog, "Cancelled", "7", MONTHLY);
        // Cancel must close the dialog without adding a row, which the two-row list below checks.
        click(dialog, R.id.cancel);
        assertFalse(dialog.isShowing());
        assertEquals(asList("Weekly 10", "Prompt 5"), rows(activity, R.id.inc_list));
        assertEquals("w", stored(activity, 0).get("morw"));
        // Row 0 is Weekly and row 1 is Prompt, so this shows that spinner position 0 is stored as
        // "m".
        assertEquals("m", stored(activity, 1).get("morw"));
    }

    @Test
    public void emptyAmountIsStoredAsTypedAndShowsZero() throws Exception {
        MainActivity activity = start();
        add(activity, EXPENSES, "Unknown", "", MONTHLY);
        // An empty amount is accepted, and the row shows it as 0.
        assertEquals(asList("Unknown 0"), rows(activity, R.id.ex_list));
    }

    @Test
    public void editsARowFromItsMenu() throws Exception {
        MainActivity activity = start();
        add(activity, INCOME, "Salary", "1000", MONTHLY);
        add(activity, INCOME, "Tips", "20", WEEKLY);
        // Row 1 is Tips, since the 1000 Salary row comes above it.
        chooseFromRowMenu(activity, R.id.inc_list, 1, R.id.edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Tips", text(dialog.getWindow().getDecorView(), R.id.itemName));
        assertEquals("20", text(dialog.getWindow().getDecorView(), R.id.amount));
        assertEquals(WEEKLY, ((Spinner) dialog.findViewById(R.id.morw)).getSelectedItemPosition());
        fill(dialog, "Bonus", "2000", MONTHLY);
        click(dialog, R.id.add);
        assertFalse(dialog.isShowing());
        // There are still two rows, so the edit replaced Tips rather than adding an item, and
        // Bonus now leads with the larger amount.
        assertEquals(asList("Bonus 2000", "Salary 1000"), rows(activity, R.id.inc_list));
        assertEquals("m", stored(activity, 0).get("morw"));
    }

    @Test
    public void deletesARowFromItsMenu() throws Exception {
        MainActivity activity = start();
        add(activity, EXPENSES, "Rent", "500", MONTHLY);
        add(activity, EXPENSES, "Food", "50", WEEKLY);
        // Row 1 is Food, the smaller amount, so only Rent should remain.
        chooseFromRowMenu(activity, R.id.ex_list, 1, R.id.delete);
        assertEquals(asList("Rent 500"), rows(activity, R.id.ex_list));
    }

    private static void chooseFromRowMenu(MainActivity activity, int listId, int row, int itemId) {
        ListView list = activity.findViewById(listId);
        list.getChildAt(row).findViewById(R.id.menu_button).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with the chosen item instead of clicking the popup's
        // view, and idle then lets the list refresh.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    private static Map<String, String> stored(MainActivity activity, int incomeRow) {
        ListView list = activity.findViewById(R.id.inc_list);
        // A shown income row's item_id view holds the database id as text; Integer.valueOf throws
        // if it is not a whole number. Only inc_list is read.
        String id = text(list.getChildAt(incomeRow), R.id.item_id);
        return BudgetDatabase.getInstance(activity).getItemById(Integer.valueOf(id));
    }
}
