/*
 * Loads income and expense rows from BudgetDatabase into two ListViews, opens an edit dialog for a
 * stored row, deletes rows, fetches the summary totals and picks a random budgeting quote. Income
 * rows carry type "0" and any other type is treated as expense. So every method that refreshes
 * after a change branches on that string, picks the inc_list or ex_list view, and calls
 * loadIncomeList or loadExpenseList. A refresh runs a fresh database query and attaches a new
 * adapter, so the list matches the stored data after each successful change. The class holds no
 * state, and the shown callers make a new instance for each use.
 */
package za.co.norrovan.budgetbook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class BudgetItemHelper {

    /**
     * Returns the number of weeks used for a month's budget, which is always 4
     * @param year year to calculate monthly budget for
     * @param month month to calculate
     */
    public int getWeeksInMonth(int year, int month){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, (month-1));
        calendar.set(Calendar.YEAR, year);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
        //Fixed at four weeks per month
        int weekCount = 4;
        // The value is the constant 4 for every year and month; the Calendar work above does not
        // change it.
        return weekCount;
    }

    /**
     * The cast on the next line requires context to be an Activity, and any other Context throws
     * ClassCastException. rootView must contain inc_list. Passing the ListView itself also works,
     * because a View's findViewById matches its own id first, and that is how showEditDialog and
     * deleteItem call it.
     */
    public void loadIncomeList(Context context, View rootView){
        Activity mActivity = (Activity)context;
        mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        //Gets list and sets adapter
        BudgetDatabase db = BudgetDatabase.getInstance(context);
        // Each call queries the database again and replaces the adapter instead of updating the
        // old one, so refreshing the list just means calling this method again.
        ArrayList<BudgetItem> items =  db.getIncomeItems();
        ListView list = (ListView) rootView.findViewById(R.id.inc_list);
        list.setAdapter(new BudgetItemAdapter(context, R.layout.items_view, items));
    }
    /**
     * Follows the same pattern as loadIncomeList for expense rows and the ex_list view, but
     * without the Activity cast, so any Context is accepted.
     */
    public void loadExpenseList(Context context, View rootView){
        BudgetDatabase db = BudgetDatabase.getInstance(context);
        ArrayList<BudgetItem> items =  db.getExpenseItems();
        ListView list = (ListView) rootView.findViewById(R.id.ex_list);
        list.setAdapter(new BudgetItemAdapter(context, R.layout.items_view, items));
    }
    /**
     * Builds a dialog from the add_item layout, fills it with the stored values for itemID and
     * saves edits through updateItem. The row id and type reach the save handler through the
     * dialog's item_id and type fields, so the handler reads them back from those views rather
     * than from Java variables.
     */
    public void showEditDialog(final View rootView, int position, int itemID){
        final Context context = rootView.getContext();
        final BudgetDatabase databox = BudgetDatabase.getInstance(context);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.add_item);
        dialog.setTitle("Edit Item");
        dialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        //Get views and values
        EditText et = (EditText)dialog.findViewById(R.id.itemName);
        EditText et1 = (EditText)dialog.findViewById(R.id.amount);
        EditText et3 = (EditText)dialog.findViewById(R.id.item_id);
        EditText et4 = (EditText)dialog.findViewById(R.id.type);

        // getItemById must return the keys name, id, amount, type and morw. A missing morw makes
        // the equals call below throw NullPointerException.
        Map<String, String> item = databox.getItemById(itemID);
        et.setText(item.get("name"));
        et3.setText(item.get("id"));
        et1.setText(item.get("amount"));
        et4.setText(item.get("type"));

        final FloatingActionButton addbtn = (FloatingActionButton)dialog.findViewById(R.id.add);
        //Spinner
        String[] items = new String[]{"Payment Period", "Monthly", "Weekly"};
        Spinner periodedt = (Spinner)dialog.findViewById(R.id.morw);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, items) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodedt.setAdapter(adapter);
        String morw = item.get("morw");
        // Stored code "w" selects index 2 (Weekly) and "m" selects index 1 (Monthly). Any other
        // code leaves the hint at index 0, which the save handler then stores as monthly.
        if(morw.equals("w")){
            periodedt.setSelection(2);
        }else if(morw.equals("m")){
            periodedt.setSelection(1);
        }
        //Save changes
        addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Gets the input from edit text fields
                EditText nmet = (EditText)dialog.findViewById(R.id.itemName);
                EditText amt = (EditText)dialog.findViewById(R.id.amount);
                EditText itemID1 = (EditText)dialog.findViewById(R.id.item_id);
                EditText itemType1 = (EditText)dialog.findViewById(R.id.type);
                AppCompatSpinner spinner = (AppCompatSpinner)dialog.findViewById(R.id.morw);

                String name = nmet.getText().toString();
                String amount = amt.getText().toString();
                String morw = spinner.getSelectedItem().toString();
                // Integer.valueOf throws NumberFormatException if the id field holds anything but
                // a whole number, for example when it is empty.
                Integer itemID = Integer.valueOf(itemID1.getText().toString());
                String itemType = itemType1.getText().toString();
                // Weekly amounts are stored as w and monthly amounts as m
                String amountType = null;
                if (morw == "Weekly"){
                    amountType = "w";
                }else{
                    //Default is monthly
                    amountType = "m";
                }
                // The list refreshes and the dialog closes only when updateItem reports success;
                // on false the dialog stays open with the user's input in place.
                if(databox.updateItem(itemID, name, amount, amountType, itemType)){
                    BudgetItemHelper bi = new BudgetItemHelper();
                    // Type "0" means income and anything else means expense. getRootView climbs to
                    // the top of the hierarchy that holds rootView, so the list is found even when
                    // rootView is nested deep inside it.
                    if(itemType.equals("0")) {
                        View listView = rootView.getRootView().findViewById(R.id.inc_list);
                        bi.loadIncomeList(context, listView);
                    }else{
                        View listView = rootView.getRootView().findViewById(R.id.ex_list);
                        bi.loadExpenseList(context, listView);
                    }
                    dialog.dismiss();
                }
            }
        });
        // Cancel only closes the dialog and writes nothing to the database.
        FloatingActionButton cancel = (FloatingActionButton)dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Deletes the record and then refreshes the list
     *
     * @param type type of item ie Expense or Income
     * @param itemId id of an existing item
     */
    public boolean deleteItem(Context context, View rootView, Integer itemId, String type){
        BudgetDatabase databox = BudgetDatabase.getInstance(context);
        if(databox.deleteItem(itemId) == true) {
            BudgetItemHelper bi = new BudgetItemHelper();
            if (type.equals("0")) {
                View rootView1 = rootView.getRootView().findViewById(R.id.inc_list);
                bi.loadIncomeList(context, rootView1);
            }else{
                View rootView1 = rootView.getRootView().findViewById(R.id.ex_list);
                bi.loadExpenseList(context, rootView1);
            }
            return true;
        }else{
            return false;
        }
    }
    /**
     * Gets all the income/ expense totals and returns them as a map
     */
    public Map<String, String> getTotals(Context context, View rootView){
        BudgetDatabase databox = BudgetDatabase.getInstance(context);
        return databox.getSummary();
    }
    /**
     * Returns a two-element array of author, then quote, and the author may be blank. Quotes live
     * in a HashMap keyed by author, so an author put more than once keeps only the last quote, and
     * all entries with a blank author collapse into one. The draw is therefore uniform over
     * distinct keys, not over the lines written.
     */
    public String[] getRandomQuote(){
        Map<String,String> quotes = new HashMap<String,String>();
        quotes.put("Sinclair Lewis", "It isn't what you earn but how spend it that fixes your class.");
        quotes.put("Joe Biden", "Don't tell me what you value, show me your budget, and I'll tell you what you value.");
        quotes.put("George Washington", "We must consult our means rather than our wishes.");
        quotes.put("Leslie Tayne", "Budgeting has only one rule: Do not go over budget.");
        quotes.put("William Feather", "A budget tells us what we can't afford, but it doesn't keep us from buying it.");
        quotes.put("Natalie Pace", "A Debt Problem Is, At Its Core, a Budgeting Problem.");
        quotes.put("", "Make Savings Part of Your Monthly Budget");
        quotes.put("", "Start With Small Debts to Help You Conquer the Big Ones");
        quotes.put("", "Make Bite-Size Money Goals");
        quotes.put("", "Set Specific Financial Goals");
        quotes.put("", "Account for daily personal spending in your budget");
        quotes.put("Kevin Brady", "There is a difficult leap between talking about balancing the budget and actually doing it");
        quotes.put("P.T. Barnum", "Money is a terrible master but an excellent servant. ");
        quotes.put("Dave Ramsey", "A budget is telling your money where to go instead of wondering where it went. ");
        quotes.put("Kevin McCarthy", "Budgets are blueprints and priorities.  ");
        quotes.put("Alexa Von Tobel", "Manage your spending by creating and sticking to a budget.");
        quotes.put("Suze Orman", "Just because you can afford it doesn't mean you should buy it.");
        quotes.put("Dave Ramsey", "Doing a budget means learning an ancient and powerful word: NO.");
        quotes.put("Jean Chatzky", "It's not about having it all. It's about having what you value most.");
        quotes.put("Benjamin Franklin", "Beware of little expenses: a small leak can sink a great ship.");
        quotes.put("Jacob Lew", "The budget is not just a collection of numbers, but an expression of our values and aspirations.");
        quotes.put("Leslie Tayne", "#Budgeting has only one rule: Do not go over budget.");
        quotes.put("Walter Ulbricht", "Any sensible family has a #budget that lays out how much will be spent for household and other purposes. Without such planning, things would quickly go awry.");
        quotes.put("Allan Lokos", "You actions are your only true belongings.");
        quotes.put("Thomas Keneally", "Personal finances are like people’s personal health, crucial and tragic to the sufferer but tedious to the listener.");
        quotes.put("Frank Eberhart", "The goal of retirement is to live off your assets-not on them");
        quotes.put("Steven J. Lee", "Thou shalt not forget that money is only money and not character or fame.");
        quotes.put("Manoj Arora", "You can make EXCUSES and earn SYMPATHY, OR You can make MONEY and earn ADMIRATION. The choice is always yours...");
        quotes.put("Steven J. Lee", "The first rule in making money is not to lose it.");
        quotes.put("Rodolfo Costa", "Many people are so poor that the only thing they have is money");
        quotes.put("John Steinbeck", "Money does not change the sickness, only the symptoms.");
        quotes.put("Ransom Riggs", "It’s easy to say you don’t care about money when you have plenty of it.");
        quotes.put("Nathan W. Morris", "Every time you borrow money, you’re robbing your future self.");
        quotes.put("Manoj Arora", "Money should not dictate how I live my life.. I must take charge and become the master of money, so that I decide what I want to do with my time.");
        quotes.put("Jonathan Swift", "A wise person should have money in their head, but not in their heart.");
        quotes.put("Epictetus", "Wealth consists not in having great possessions, but in having few wants.");
        quotes.put("Ralph Waldo Emerson", "Money often costs too much.");
        quotes.put("David Feherty", "It's how you deal with failure that determines how you achieve success.");
        quotes.put("Benjamin Franklin", "An investment in knowledge pays the best interest. ");
        quotes.put("Thomas Edison", "Opportunity is missed by most people because it is dressed in overalls and looks like work.");
        quotes.put("Jim Rohn", "Formal education will make you a living; self-education will make you a fortune.");
        quotes.put("Charles Jaffe", "It’s not your salary that makes you rich, it’s your spending habits.");
        quotes.put("Idowu Koyenikan", "If you want your income to grow, you too must grow.");
        quotes.put("Dave Ramsey", "You will either tell your money what to do, or the lack of it will always manage you.");
        quotes.put("Thomas Jefferson", "Never spend your money before you have it.");
        quotes.put("Mark Twain", "The secret to getting ahead is getting started.");
        quotes.put("Henry David Thoreau", "I make myself rich by making my wants few.");
        quotes.put("Dave Ramsey", "Personal finance is only 20% head knowledge. It’s 80% behavior!");

        //Generate only one random number using the number of keys
        Random generator = new Random();
        // The keys are copied to an array so that a random index can pick one. nextInt(length)
        // yields 0 to length-1, and the map is never empty here, so the bound is positive.
        Object[] values = quotes.keySet().toArray();
        Object randomKey = values[generator.nextInt(values.length)];
        // Printed to standard output on every call, which Android sends to the log.
        System.out.println("************ Random Value ************ \n" + randomKey + " :: " + quotes.get(randomKey));

        String[] randomItem = new String[]{randomKey.toString(), quotes.get(randomKey)};
        return randomItem;
    }
}
