/*
 * Binds BudgetItem rows to the items_view layout for both the income list and the expense list.
 * getView inflates a row only when no recycled view is offered; otherwise it reuses the
 * ItemViewHolder kept in the row's tag. It then fills in the name, type, id and amount. Each row's
 * menu button opens a popup whose edit and delete choices pass the row's view and id to
 * BudgetItemHelper.
 */
package za.co.norrovan.budgetbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import za.co.norrovan.budgetbook.BudgetItem.ItemViewHolder;

public class BudgetItemAdapter extends ArrayAdapter<BudgetItem> { //Class to manage the lists for both the incomes and the expenses

    /**
     * Holds the convertView passed to the latest getView call, taken before inflation, so it is
     * null when that row was freshly inflated.
     */
    View lastView;

    /**
     * The same list given to the superclass, read by position in getView.
     */
    private ArrayList<BudgetItem> items;

    public BudgetItemAdapter(Context context, int textViewResourceId, ArrayList<BudgetItem> items) {
        super(context, textViewResourceId, items);
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        this.lastView = convertView;
        ItemViewHolder holder; // ItemViewHolder is a structure that holds the views of an item.
        // A null convertView means no row is free for reuse; the holder caches the findViewById
        // results so recycled rows skip those lookups.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.items_view, null);
            holder = new ItemViewHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.itemName);
            holder.typeView = (TextView) convertView.findViewById(R.id.type);
            holder.idView = (TextView) convertView.findViewById(R.id.item_id);
            holder.amountView = (TextView) convertView.findViewById(R.id.itemAmount);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        final BudgetItem item = items.get(position);
        if (item != null) {

            if (holder.nameView != null) {
                holder.nameView.setText(item.getName()); //Set the name text from the database on the listview
             }

            if (holder.typeView != null) {
                holder.typeView.setText(item.getType());  //Set the type (income or expense) from the database to the list view
            }

            if (holder.idView != null) {
                holder.idView.setText(item.getId());  //Set the id from the database to the list view
            }

            if (holder.amountView != null) {
                // The pattern #.## keeps at most two decimals and drops trailing zeros: 12.0 shows
                // as 12 and 3.456 as 3.46.
                DecimalFormat df = new DecimalFormat("#.##");
                String distV = df.format(Float.valueOf(item.getAmount()));
                holder.amountView.setText(distV);
            }
            final ImageButton menu_button = (ImageButton) convertView.findViewById(R.id.menu_button);
            // A new listener is set on every bind, so a recycled row's button always acts on the
            // item now at this position.
            menu_button.setOnClickListener(new View.OnClickListener() {

                ListView listView; //This is the variable that wil hold the activated ListView

                @Override
                public void onClick(View view) {
                    final String type = item.getType();
                    // Type 0 marks income rows, which live in inc_list; any other value is treated
                    // as an expense.
                    if (Integer.valueOf(type).equals(0)) {
                        listView = (ListView) parent.findViewById(R.id.inc_list); //set this variable to the income list
                    } else {
                        listView = (ListView) parent.findViewById(R.id.ex_list); //set this variable to the expense list
                    }
                    final String id = item.getId();
                    // getChildAt counts only visible rows, so the absolute position is shifted by
                    // the first visible one: position 7 with row 5 at the top gives child 2.
                    final int listPosition = position - listView.getFirstVisiblePosition();
                    final View childAt = listView.getChildAt(listPosition);
                    PopupMenu popup = new PopupMenu(getContext(), menu_button);
                    MenuInflater inflater = popup.getMenuInflater();
                    inflater.inflate(R.menu.popup_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            BudgetItemHelper BIH = new BudgetItemHelper();
                            switch (menuItem.getItemId()) {
                                case R.id.edit:
                                    Integer.getInteger(type);
                                    BIH.showEditDialog(childAt, 0, Integer.valueOf(id));
                                    break;
                                case R.id.delete:
                                    BIH.deleteItem(getContext(), childAt, Integer.valueOf(id), type);
                                    break;
                                default:
                                    return onMenuItemClick(menuItem);

                            }
                            return true;
                        }
                    });
                    popup.show();
                }
            });
        }
        return convertView;
    }
}
