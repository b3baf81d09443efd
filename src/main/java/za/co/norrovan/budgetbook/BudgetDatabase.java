/*
 * Stores budget entries in one SQLite table named budget and hands them to the rest of the app as
 * maps of strings or as BudgetItem lists. Each row has a name, an amount, a type that the queries
 * treat as 0 for income and 1 for expense, and a MORW flag of 'm' or 'w'. getInstance returns one
 * shared helper bound to the application context, though the public constructor can still make
 * others. The writers and getSummary close the database when they finish, while getItemById and
 * the two list readers leave it open for the helper to reuse.
 */
package za.co.norrovan.budgetbook;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BudgetDatabase extends SQLiteOpenHelper {

    /**
     * Shared helper, created on the first getInstance call and returned by every later one.
     */
    private static BudgetDatabase instance = null;

    public BudgetDatabase(Context context) {
        super(context, "BudgetBook.db", null, 1);
    }

    public static BudgetDatabase getInstance(Context context) {

        if (instance == null) {
            // The application context is kept instead of the caller's, so the long-lived static
            // helper does not hold on to an activity.
            instance = new BudgetDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) { //Method to create the table if not already created.
        sqLiteDatabase.execSQL(
                "create table IF NOT EXISTS budget " +
                        "(id integer primary key, name text, amount float,  type integer default 0,  MORW character  default 'm')"
        );

    }

    @Override
    public void onOpen(SQLiteDatabase db){ //Method to create the table if not already created if create has not been called.
        db.execSQL(
                "create table IF NOT EXISTS budget " +
                        "(id integer primary key, name text, amount float,  type integer default 0,  MORW character  default 'm')"
                );  
    }
           /**
            * The schema version is 1 in the constructor and nothing migrates here, so raising the
            * version alone leaves existing tables unchanged.
            */
           @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }


    /**
     * Builds four totals keyed in_m, ex_m, in_w and ex_w, one aggregate query each. SQLite total()
     * gives 0.0 rather than NULL when no rows match, so Float.valueOf always gets a number. Rows
     * marked 'w' are multiplied by the number of weeks in the current month: with weeks = 5 and
     * 'w' incomes of 100 and 50, in_w becomes "750.0". in_m is stored exactly as the cursor
     * returns it, while the other three go through Float.toString.
     */
    public Map<String, String> getSummary() {
        Map<String, String> summaryContainer = new HashMap<String, String>();
       BudgetItemHelper bih = new BudgetItemHelper();
        Calendar loc = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January is passed as 0.
        Integer weeks = bih.getWeeksInMonth(loc.get(Calendar.YEAR),loc.get(Calendar.MONTH));
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("select total(amount) as totalIn from budget where type=0 AND MORW = 'm'", null);
        res.moveToFirst();
        // An aggregate with no GROUP BY returns exactly one row, so each of these loops runs once.
        while (res.isAfterLast() == false) {
            String inc = res.getString(res.getColumnIndex("totalIn"));
            Log.d("FLOAT 1",""+inc);
            summaryContainer.put("in_m",inc);

            res.moveToNext();
        }
        res.close();
        res = db.rawQuery("select total(amount) as totalEx from budget where type=1 AND MORW = 'm'", null);
        res.moveToFirst();
        while (res.isAfterLast() == false) {
            String ex = res.getString(res.getColumnIndex("totalEx"));
            float exM = Float.valueOf(ex);
            summaryContainer.put("ex_m", Float.toString(exM));
            res.moveToNext();
        }
        res.close();

         res = db.rawQuery("select total(amount) as totalIn from budget where type=0 AND MORW = 'w'", null);
        res.moveToFirst();
        while (res.isAfterLast() == false) {
            String inc = res.getString(res.getColumnIndex("totalIn"));
            float incW = Float.valueOf(inc);
            summaryContainer.put("in_w",Float.toString(incW*weeks));
            res.moveToNext();
        }
        res.close();
        res = db.rawQuery("select total(amount) as totalEx from budget where type=1 AND MORW = 'w'", null);
        res.moveToFirst();
        while (res.isAfterLast() == false) {
            String ex = res.getString(res.getColumnIndex("totalEx"));
            float exW = Float.valueOf(ex);
            summaryContainer.put("ex_w", Float.toString(exW*weeks));
            res.moveToNext();
        }
        res.close();
        // Closing here means the next caller's getReadableDatabase opens the file again.
        db.close();

        return summaryContainer;
    }




    /**
     * Returns the row's columns as strings under the keys name, id, amount, type and morw, or an
     * empty map if no row has that id. The id is written into the SQL text, so a null id gives
     * "id=null", which matches nothing.
     */
    public Map<String, String> getItemById(Integer id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Map<String, String> retMap = new HashMap<String, String>();

        Cursor res = db.rawQuery("select * from budget where id="+id, null);
        res.moveToFirst();
        while (res.isAfterLast() == false) {
            String name = res.getString(res.getColumnIndex("name"));
            String amount = res.getString(res.getColumnIndex("amount"));
            String itemId = res.getString(res.getColumnIndex("id"));
            String type = res.getString(res.getColumnIndex("type"));
            String morw = res.getString(res.getColumnIndex("MORW"));
            retMap.put("name",name);
            retMap.put("id",itemId);
            retMap.put("amount",amount);
            retMap.put("type",type);
            retMap.put("morw",morw);
            res.moveToNext();
        }
        res.close();

        return retMap;
    }

    /**
     * Changes the name, amount and MORW of the row with that id and leaves its type column as it
     * was inserted. Returns true whether or not a row matched.
     */
    public boolean updateItem(Integer id, String name, String amount, String morw, String type) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("amount", amount);
        values.put("MORW", morw);
        db.update("budget", values, "id = ? ", new String[]{Integer.toString(id)});
        db.close();
        return true;
    }


    /**
     * The id column is an integer primary key, so SQLite assigns the next rowid. The amount is
     * passed as text, and the column's REAL affinity stores it as a number when it looks numeric.
     */
    public boolean addItem(String name, String amount, String morw, String type){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("amount", amount);
        values.put("MORW", morw);
        values.put("type", type);
        db.insert("budget", null, values);
        db.close();
        return true;
    }




    public ArrayList<BudgetItem>getIncomeItems(){
        ArrayList<BudgetItem> items = new ArrayList<BudgetItem>();
        BudgetItem bi = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // Because amount has REAL affinity, numeric strings were stored as numbers and sort by
        // value, largest first.
        Cursor res = db.rawQuery("select * from budget where type = 0 order by amount desc",null);
        res.moveToFirst();
        while (res.isAfterLast() == false) {
            bi = new BudgetItem(res.getString(res.getColumnIndex("name")),res.getString(res.getColumnIndex("id")),res.getString(res.getColumnIndex("type")),res.getString(res.getColumnIndex("amount")));
            items.add(bi);
            res.moveToNext();
        }
        res.close();

        return items;
    }

    /**
     * Returns true even when no row had that id.
     */
    public boolean deleteItem(Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("budget", "id = ? ", new String[]{Integer.toString(id)});
        db.close();
        return true;
    }

    /**
     * Writes the same four columns as addItem.
     */
    public boolean insertItem(String name, String amount, String morw, String type) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("amount", amount);
        cv.put("MORW", morw);
        cv.put("type",type);
        db.insert("budget", null, cv);
        db.close();
        return true;
    }



    public ArrayList<BudgetItem>getExpenseItems(){
        ArrayList<BudgetItem> items = new ArrayList<BudgetItem>();
        BudgetItem bi = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // Same as getIncomeItems, but for type 1 rows.
        Cursor res = db.rawQuery("select * from budget where type = 1 order by amount desc",null);
        res.moveToFirst();
        while (res.isAfterLast() == false) {
            bi = new BudgetItem(res.getString(res.getColumnIndex("name")),res.getString(res.getColumnIndex("id")),res.getString(res.getColumnIndex("type")),res.getString(res.getColumnIndex("amount")));
            items.add(bi);
            res.moveToNext();
        }
        res.close();

        return items;
    }
}
