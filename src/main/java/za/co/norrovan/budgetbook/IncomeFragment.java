/*
 * Shows the income tab: onCreateView inflates income_layout, fills inc_list through
 * BudgetItemHelper and opens showAddDialog from the floating button. The inflated view is saved in
 * rootView so the save handler can find inc_list again once a row is stored. Rows added here are
 * always written with type "0", the code the helper reads as income.
 */
package za.co.norrovan.budgetbook;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

public class IncomeFragment extends Fragment {

    /**
     * Assigned in onCreateView; the add dialog's save handler uses it to reload inc_list.
     */
    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.income_layout, container, false);
        FragmentActivity act = getActivity();
        rootView = view;

        //Instatiating new helper class
        BudgetItemHelper bh = new BudgetItemHelper();
        bh.loadIncomeList(act, view);

        FloatingActionButton inFab = (FloatingActionButton) view.findViewById(R.id.in_fab);
        inFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button goes in as the dialog's rootView only to supply a Context; the
                // Snackbar shows at the same moment.
                showAddDialog(view, 0);
                Snackbar.make(view, "Replace with add Income", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });


        return view;
    }


    /**
     * Builds a blank add_item dialog and, on a successful add, stores an income row and reloads
     * the list.
     */
    public void showAddDialog(View rootView, int itemID) {
        final Context context = rootView.getContext();
        final BudgetDatabase databox = BudgetDatabase.getInstance(context);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.add_item);
        dialog.setTitle("Add Item");
        dialog.getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        final FloatingActionButton addbtn = (FloatingActionButton) dialog.findViewById(R.id.add);
        //Spinner
        String[] items = new String[]{"Payment Period", "Monthly", "Weekly"};
        Spinner periodedt = (Spinner) dialog.findViewById(R.id.morw);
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
                // Disabling position 0 means the hint can't be chosen again once the drop-down is
                // opened.
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodedt.setAdapter(adapter);

        //Add Income
        addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Gets the input from edit text fields
                EditText nmet = (EditText) dialog.findViewById(R.id.itemName);
                EditText amt = (EditText) dialog.findViewById(R.id.amount);
                AppCompatSpinner spinner = (AppCompatSpinner) dialog.findViewById(R.id.morw);

                String name = nmet.getText().toString();
                String amount = amt.getText().toString();
                String morw = spinner.getSelectedItem().toString();
                // Weekly amounts are stored as w and monthly amounts as m
                String amountType = null;
                // Any selection not matched as Weekly, including the starting hint, ends up as
                // monthly "m".
                if (morw == "Weekly") {
                    amountType = "w";
                } else {
                    //Default is monthly
                    amountType = "m";
                }
                // "0" marks the row as income. Only a true result reloads the list and closes the
                // dialog; otherwise the dialog stays open.
                if (databox.addItem(name, amount, amountType, "0")) {
                    FragmentActivity act = getActivity();
                    BudgetItemHelper bh = new BudgetItemHelper();
                    // The parameter named rootView is the clicked button, so the fragment's saved
                    // layout is used to reach inc_list.
                    bh.loadIncomeList(act, IncomeFragment.this.rootView);
                    dialog.dismiss();
                }
            }
        });
        FloatingActionButton cancel = (FloatingActionButton) dialog.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
