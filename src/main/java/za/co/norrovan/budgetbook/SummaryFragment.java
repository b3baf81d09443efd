/*
 * Reads the four income and expense totals from the database summary, adds the monthly and weekly
 * parts of each side as they are, and shows income, expenses and their difference. It also shows
 * the current month and year and a random quote. The difference is coloured by sign.
 * setUserVisibleHint detaches and reattaches the fragment whenever its page becomes visible, so
 * onCreateView runs again and every figure is reread.
 */
package za.co.norrovan.budgetbook;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Main fragment with calculations of income vs expenses
 */
public class SummaryFragment extends Fragment {

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_layout, container, false);
        FragmentActivity mActivity = getActivity();
        // "MMMM" gives the full month name and "yyyy" the four-digit year, and the two are joined
        // with a space for the title.
        String month = (String) DateFormat.format("MMMM", new Date());
        String year = (String) DateFormat.format("yyyy", new Date());
        rootView = view;

        // Locale.US fixes the decimal separator as a dot, so Float.valueOf can parse the formatted
        // difference back below. "#.##" keeps at most two decimals and drops trailing zeros, so
        // 900.0 becomes "900" and 10.256 becomes "10.26".
        DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
        BudgetItemHelper bih = new BudgetItemHelper();
        Map<String, String> totals = bih.getTotals(mActivity, view);

        TextView tt = ((TextView) view.findViewById(R.id.total));
        TextView it = ((TextView) view.findViewById(R.id.in_total));
        TextView et = ((TextView) view.findViewById(R.id.ex_total));
        TextView ttx = ((TextView) view.findViewById(R.id.totalText));
        TextView offical_tips = (TextView)view.findViewById(R.id.tips);
        TextView title_date = (TextView)view.findViewById(R.id.date);
        title_date.setText(month + " " + year);

        String in_pm = totals.get("in_m");
        String in_pw = totals.get("in_w");
        String ex_pm = totals.get("ex_m");
        String ex_pw = totals.get("ex_w");

        // Empty totals become "0" so that Float.valueOf does not throw; a null total would still
        // throw NullPointerException here.
        in_pm = (in_pm.equals(""))?"0":in_pm;
        in_pw = (in_pw.equals(""))?"0":in_pw;
        ex_pm = (ex_pm.equals(""))?"0":ex_pm;
        ex_pw = (ex_pw.equals(""))?"0":ex_pw;

        // Converting a Float to String always gives at least one decimal, so "1000" plus "250"
        // gives "1250.0". That is why the check below compares against "0.0".
        String in_total = String.valueOf(Float.valueOf(in_pm) + Float.valueOf(in_pw));
        in_total = (in_total.equals(""))?"0":in_total;

        String ex_total = String.valueOf((Float.valueOf(ex_pm) + Float.valueOf(ex_pw)));
        String view_total = null;

        // When both sides are zero the difference is formatted straight from 0. Otherwise, for
        // example, 1250.0 minus 350.0 gives 900.0, which is shown as "900".
        if(in_total.equals("0.0") && ex_total.equals("0.0")){
            view_total = df.format(0);
        }else{
            view_total = df.format(Float.valueOf(in_total) - Float.valueOf(ex_total));
        }
        // A zero difference matches neither branch, so the text keeps the colour set in the
        // layout.
        if(Float.valueOf(view_total)>0){
            tt.setTextColor(Color.parseColor("#FF669900"));
            ttx.setTextColor(Color.parseColor("#FF669900"));
        }else  if(Float.valueOf(view_total)<0) {
            tt.setTextColor(Color.parseColor("#FFCC0000"));
            ttx.setTextColor(Color.parseColor("#FFCC0000"));
        }
        //Show a random motivational quote
        String[] quote = bih.getRandomQuote(); // Returns a 2 item array
        String formated_quote = quote[1] + "\n\n" + "~"+quote[0]; //Get item 2 ie quote and get item 1 ie name quoted
        offical_tips.setText(formated_quote);
        tt.setText(view_total);
        it.setText(in_total);
        et.setText(ex_total);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Rebuilding the view reruns onCreateView, which picks up rows added or deleted on the
        // other tabs and draws a new quote.
        if (isVisibleToUser) {
            // Refresh this fragment through a fragment transaction when it becomes visible
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

}
