/*
 * Checks MainActivity's frame right after launch: the toolbar is the action bar, there are three
 * tabs each with an icon, and selecting a tab moves the pager to the same page.
 */
package za.co.norrovan.budgetbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensWithToolbarThreeTabsAndPager() {
        // Built directly rather than through start(), so the database instance is not reset, but
        // nothing below reads it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Setting the title through the action bar and reading it off the toolbar shows the
        // toolbar was installed as the support action bar.
        activity.getSupportActionBar().setTitle("Budget");
        assertEquals("Budget", toolbar.getTitle());
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(tabs.getTabAt(i).getCustomView().findViewById(R.id.icon).getBackground());
        }
        assertEquals(3, pager.getAdapter().getCount());
        BudgetBookDriver.showTab(activity, BudgetBookDriver.EXPENSES);
        assertEquals(2, pager.getCurrentItem());
    }
}
