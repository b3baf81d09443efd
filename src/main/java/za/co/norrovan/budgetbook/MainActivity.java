/*
 * Sets up the main screen: a toolbar, a banner ad, and three custom tabs for summary, income and
 * expenses, linked to a ViewPager fed by TabPagerAdapter. Tapping a tab moves the pager and
 * swiping the pager moves the tab indicator, so the two stay in step. The options menu offers a
 * dialog that opens the app's store page. activityContext is set in onCreate and is what the menu
 * handler passes to that dialog, so onCreate must run before the menu is used.
 */
package za.co.norrovan.budgetbook;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate; because it is static, it points at the most recently
     * created instance.
     */
    static Context activityContext;


    public static void showRateDialog(final Context context) { //Dialog that shows a rating function
        new AlertDialog.Builder(context)
                .setTitle("Rate application")
                .setMessage("Please rate this app or give a review in the Play Store")
                .setPositiveButton("RATE", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String appname = context.getPackageName();
                        // The market: scheme opens the store app. When no app handles it,
                        // startActivity throws ActivityNotFoundException and the same listing
                        // opens as a web page instead.
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                    + appname)));
                        } catch (ActivityNotFoundException ex) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                                    + appname)));
                        }
                    }
                })
                .setNegativeButton("CANCEL", null).show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        activityContext = MainActivity.this;
        // Initializes the Mobile Ads SDK with the ID kept in string resources before any ad is
        // loaded.
        MobileAds.initialize(activityContext, getResources().getString(R.string.banner_ad));

        AdView adView = (AdView) findViewById(R.id.adView);
        // Registers one device to receive test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        adView.loadAd(adRequest);
        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL); //sets the tabs to equal width
        tabLayout.setTabMode(TabLayout.MODE_FIXED); //set the tabs to be static and not scrollable

        // Each tab uses its own layout, and the view with id icon in that layout gets its own
        // drawable as background.
        final View summaryTab = getLayoutInflater().inflate(R.layout.summary_tab, null);
        final View summaryImage = summaryTab.findViewById(R.id.icon);
        summaryImage.setBackgroundResource(R.drawable.sum3);
        TabLayout.Tab firstTab = tabLayout.newTab().setCustomView(summaryTab);
        // Tabs are added in the order summary, income, expenses, which fixes their positions at 0,
        // 1 and 2 for the pager.
        tabLayout.addTab(firstTab);
        final View incomeTab = getLayoutInflater().inflate(R.layout.income_tab,null);
        final View incomeImage = incomeTab.findViewById(R.id.icon);
        incomeImage.setBackgroundResource(R.drawable.down);
        TabLayout.Tab secondTab = tabLayout.newTab().setCustomView(incomeTab);
        tabLayout.addTab(secondTab);
        final View expensesTab = getLayoutInflater().inflate(R.layout.expenses_tab,null);
        View expensesImage = expensesTab.findViewById(R.id.icon);
        expensesImage.setBackgroundResource(R.drawable.up);
        TabLayout.Tab thirdTab = tabLayout.newTab().setCustomView(expensesTab);
        tabLayout.addTab(thirdTab);
        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        // Created after all tabs are added, so getTabCount passes 3 rather than 0.
        TabPagerAdapter tabAdapter = new TabPagerAdapter(getSupportFragmentManager(),tabLayout.getTabCount());
        pager.setAdapter(tabAdapter);
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout)); //sets the viewPager as the panels for the tabLayout
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() { //Causes the selection of a tab to slide to and open that tab of the viewpager and vice versa.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The tab layout's first child is the strip that lays out the tabs; the instanceof check
        // skips the dividers if that child is not a LinearLayout.
        View slidingTabStrip = tabLayout.getChildAt(0);
        if (slidingTabStrip instanceof LinearLayout ) {
        ((LinearLayout) slidingTabStrip).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable dividerDrawable = new GradientDrawable(); //Generates a divider to separate the tabs.

            dividerDrawable.setColor(getResources().getColor(R.color.seperator));
            // A size of 2 by 1 pixels sets the divider's intrinsic size, giving a 2-pixel line
            // between tabs, inset 10 pixels at each end by the divider padding.
            dividerDrawable.setSize(2, 1);
            ((LinearLayout) slidingTabStrip).setDividerPadding(10);
            ((LinearLayout) slidingTabStrip).setDividerDrawable(dividerDrawable);
    }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Every item returns true, so none falls through to the superclass handler; only arate
        // opens the rating dialog.
        switch (id) {
            case R.id.arate:
                showRateDialog(activityContext);
                break;
        }

        return true;
    }
}
