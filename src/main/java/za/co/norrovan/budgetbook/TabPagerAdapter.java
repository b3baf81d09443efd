/*
 * Supplies the pages of a tabbed pager: position 0 is the summary, 1 is income and 2 is expenses.
 * getCount reports whatever tab count the constructor received.
 */
package za.co.norrovan.budgetbook;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

public class TabPagerAdapter extends FragmentPagerAdapter {

    int tabCount;

    public TabPagerAdapter(FragmentManager fm, int numTabs) {
        super(fm);
        this.tabCount = numTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Shifted to start at 1 so the cases read as tab numbers; a position past 2 matches no
        // case, and null is returned.
        int tabNum = position + 1;
        Log.d("TAB NUM: ", ""+position);
        Fragment frag = null;
        switch (tabNum){
            case 1:
                frag = new SummaryFragment();
                break;
            case 2:
                frag = new IncomeFragment();
                break;
            case 3:
                frag = new ExpensesFragment();
                break;
        }
        return frag;

    }

    @Override
    public int getCount() {
        // The pager asks for positions below this count only, so a count of 3 covers exactly the
        // three pages above.
        return this.tabCount;
    }
}
