package za.co.norrovan.budgetbook;

import android.support.v4.a.i;
import android.support.v4.a.n;
import android.support.v4.a.s;
import android.util.Log;

public class TabPagerAdapter extends s {

    int tabCount;

    public TabPagerAdapter(n fm, int numTabs) {
        super(fm);
        this.tabCount = numTabs;
    }

    /**
     * Tab positions start at 0. Positions past 2 return null, so the tab count passed in should
     * not exceed 3.
     */
    @Override
    public i a(int position) {
        int tabNum = position + 1;
        Log.d("TAB NUM: ", ""+position);
        i frag = null;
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
    public int b() {
        return this.tabCount;
    }
}
