/*
 * Checks the Summary tab's figures after items are added through the other tabs. It covers the
 * monthly income and expense totals, their difference and its colour, the current month, and a
 * quote on an empty table.
 */
package za.co.norrovan.budgetbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static za.co.norrovan.budgetbook.BudgetBookDriver.*;

import android.text.format.DateFormat;
import android.widget.TextView;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    /**
     * Opaque ARGB colours that the balance and its label are expected in: green for a positive
     * balance, red for a negative one.
     */
    private static final int GREEN = 0xFF669900, RED = 0xFFCC0000;

    @Test
    public void showsTotalsOfWhatTheOtherTabsHold() throws Exception {
        MainActivity activity = start();
        add(activity, EXPENSES, "Food", "50", WEEKLY);
        // Summary stays built beside the Income tab: coming back must rebuild it.
        add(activity, INCOME, "Salary", "1000", MONTHLY);
        showTab(activity, SUMMARY);
        // Totals show one decimal, as a double prints, while the balance below shows none.
        assertEquals("1000.0", shown(activity, R.id.in_total));
        // A weekly amount counts four times a month.
        assertEquals("200.0", shown(activity, R.id.ex_total));
        // 1000 − 200 = 800, which is positive, hence green.
        assertEquals("800", shown(activity, R.id.total));
        assertEquals(GREEN, colour(activity, R.id.total));
        assertEquals(GREEN, colour(activity, R.id.totalText));
        assertEquals(DateFormat.format("MMMM yyyy", new Date()).toString(),
                shown(activity, R.id.date));
    }

    @Test
    public void balanceBelowZeroIsRedAndWeeklyIncomeIsScaled() throws Exception {
        MainActivity activity = start();
        add(activity, INCOME, "Tips", "100", WEEKLY);
        add(activity, EXPENSES, "Rent", "500", MONTHLY);
        showTab(activity, SUMMARY);
        // 100 weekly counts as 4 × 100 = 400, and 400 − 500 = −100, which turns the balance red.
        assertEquals("400.0", shown(activity, R.id.in_total));
        assertEquals("-100", shown(activity, R.id.total));
        assertEquals(RED, colour(activity, R.id.total));
        assertEquals(RED, colour(activity, R.id.totalText));
    }

    @Test
    public void emptyTableShowsZeroTotalsAndAQuote() throws Exception {
        MainActivity activity = start();
        // Summary is tab 0 and shows at launch, so no showTab is needed, and with no items each
        // total is 0.
        assertEquals("0.0", shown(activity, R.id.in_total));
        assertEquals("0.0", shown(activity, R.id.ex_total));
        assertEquals("0", shown(activity, R.id.total));
        // Only the "\n\n~" marker is checked, so any quote passes.
        assertTrue(shown(activity, R.id.tips).contains("\n\n~"));
    }

    private static String shown(MainActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static int colour(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }
}
