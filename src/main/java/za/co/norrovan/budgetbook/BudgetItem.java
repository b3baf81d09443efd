/*
 * Holds one budget row as four strings read straight from the cursor, and nests the view holder
 * that BudgetItemAdapter keeps in each list row's tag.
 */
package za.co.norrovan.budgetbook;

import android.util.Log;
import android.widget.TextView;

public class BudgetItem {

    private String name;// this holds the name that will be displayed in the list
    private String id;
    private String type;
    private String amount;

    public BudgetItem(){

    }
    public BudgetItem(String name, String id, String type, String amount){

        this.name = name;
        this.id = id;
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public String getId(){return id;}

    /**
     * Maps an empty amount to "0" so that the adapter's Float.valueOf parse succeeds for rows
     * saved without an amount.
     */
    public String getAmount(){
        String result;
        if(this.amount.isEmpty()) {
            Log.d("CHECK", this.amount + "");
            result = "0";
        } else {
            result = this.amount;
        }
        return result; }

    public String getName() {

        return name;
    }

    static class ItemViewHolder{ // Implements a holder object to fill the list efficiently
        TextView nameView;
        TextView idView;
        TextView typeView;
        TextView amountView;

    }



}
