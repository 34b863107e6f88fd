package com.evvenix.sweatwithkayla.Data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import com.crashlytics.android.Crashlytics;
import com.evvenix.sweatwithkayla.entities.SweatImage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Local sweat image database helper class
 *
 */
public final class SweatImageCenter {
    /**
     * Created once per instance in the constructor; every query and write below goes through this
     * helper.
     */
    ImageReaderDbHelper mDbHelper = null;

    public SweatImageCenter(Context c) {
        mContext = c;
        mDbHelper = new ImageReaderDbHelper(c);
    }

    /**
     * Inner (non-static) helper, so it can only be built through a SweatImageCenter. Create and
     * upgrade errors are logged, not thrown, so a failed create leaves no table and later queries
     * fail instead.
     */
    public class ImageReaderDbHelper extends SQLiteOpenHelper {

        // If you change the database schema, you must increment the database version.
        public static final int DATABASE_VERSION = 1;
        public static final String DATABASE_NAME = "SweatImageCenter.db";

        public ImageReaderDbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }
        public void onCreate(SQLiteDatabase db) {
            try {
                db.execSQL(SQL_CREATE_ENTRIES);
            }
            catch (Exception e)
            {
                Crashlytics.logException(e);
            }
        }
        /**
         * Any version change drops the table and recreates it, so every stored image row is lost.
         * Bump DATABASE_VERSION only if that is acceptable.
         */
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            try {
                // Discard the table and start over
                db.execSQL(SQL_DELETE_ENTRIES);
                onCreate(db);
            }
            catch (Exception e)
            {
                Crashlytics.logException(e);
            }
        }
        /**
         * SQLiteOpenHelper's default onDowngrade throws. Routing it through onUpgrade drops and
         * recreates the table instead.
         */
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            onUpgrade(db, oldVersion, newVersion);
        }
    }

    public static abstract class ImageEntry implements BaseColumns {
        public static final String TABLE_NAME = "sweat_image";
        public static final String COLUMN_NAME_PATH = "path";
        public static final String COLUMN_NAME_WEEK = "week";
        public static final String COLUMN_NAME_WEIGHT = "weight";
        public static final String COLUMN_NAME_TYPE = "type";
        public static final String COLUMN_NAME_TIMESTAMP = "timestamp";
    }

    private static final String TEXT_TYPE = " TEXT";
    private static final String COMMA_SEP = ",";
    private static final String INT_TYPE = " INTEGER";
    private static final String FLOAT_TYPE = " FLOAT";

    /**
     * insert never sets timestamp, so the column default fills it. getImages sorts on it, so keep
     * the default if the schema changes.
     */
    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + ImageEntry.TABLE_NAME + " (" +
                    ImageEntry._ID + " INTEGER PRIMARY KEY," +
                    ImageEntry.COLUMN_NAME_PATH + TEXT_TYPE + COMMA_SEP +
                    ImageEntry.COLUMN_NAME_WEEK + INT_TYPE + COMMA_SEP +
                    ImageEntry.COLUMN_NAME_WEIGHT + FLOAT_TYPE + COMMA_SEP +
                    ImageEntry.COLUMN_NAME_TYPE + INT_TYPE + COMMA_SEP +
                    ImageEntry.COLUMN_NAME_TIMESTAMP + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP" +
                    ")";

    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + ImageEntry.TABLE_NAME;

    private static SweatImageCenter instance;

    /**
     * The Context from the first call is kept for the life of the process. Contexts passed on
     * later calls are ignored.
     */
    public static SweatImageCenter getInstance(Context c)
    {
        if(instance==null)
            instance = new SweatImageCenter(c);
        return instance;
    }

    private Context mContext;

    /**
     * The timestamp column is filled by its default. Insert errors are logged and swallowed, so
     * the caller cannot tell whether the row was stored. Opening the database happens outside the
     * try, so open errors still propagate.
     */
    public void insert(String path, int week, float weight, int type)
    {
        // Gets the data repository in write mode
        SQLiteDatabase db = mDbHelper.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();

        values.put(ImageEntry.COLUMN_NAME_PATH, path);
        values.put(ImageEntry.COLUMN_NAME_WEEK, week);
        values.put(ImageEntry.COLUMN_NAME_WEIGHT, weight);
        values.put(ImageEntry.COLUMN_NAME_TYPE, type);

        // Insert the new row
        try
        {
            db.insert(
                    ImageEntry.TABLE_NAME,
                    null,
                    values);
        }
        catch(Exception e)
        {
            Crashlytics.logException(e);
        }
    }

    /**
     * Returns rows oldest first. Rows whose file is missing are skipped but stay in the table. Any
     * error returns an empty list, never a partial one.
     */
    public List<SweatImage> getImages()
    {
        // Gets the data repository in read mode
        SQLiteDatabase db = mDbHelper.getReadableDatabase();

        // Define a projection that specifies which columns from the database
        // you will actually use after this query.
        String[] projection = {
                ImageEntry.COLUMN_NAME_PATH,
                ImageEntry.COLUMN_NAME_WEEK,
                ImageEntry.COLUMN_NAME_WEIGHT,
                ImageEntry.COLUMN_NAME_TYPE
        };

        // How you want the results sorted in the resulting Cursor
        String sortOrder =
                ImageEntry.COLUMN_NAME_TIMESTAMP + " ASC";

        Cursor c = null;
        List<SweatImage> list = new ArrayList<>();
        try {
            // Query cursor
            c = db.query(
                    ImageEntry.TABLE_NAME,  // The table to query
                    projection,               // The columns to return
                    null,                // The columns for the WHERE clause
                    null,            // The values for the WHERE clause
                    null,                     // don't group the rows
                    null,                     // don't filter by row groups
                    sortOrder                 // The sort order
            );

            list = new ArrayList<>();
            while(c.moveToNext()) {
                SweatImage si = new SweatImage();
                si.setPath(c.getString(c.getColumnIndex(ImageEntry.COLUMN_NAME_PATH)));
                si.setWeek(c.getInt(c.getColumnIndex(ImageEntry.COLUMN_NAME_WEEK)));
                si.setWeight(c.getFloat(c.getColumnIndex(ImageEntry.COLUMN_NAME_WEIGHT)));
                si.setType(c.getInt(c.getColumnIndex(ImageEntry.COLUMN_NAME_TYPE)));
                // Stored paths are relative to "<filesDir>/Sweat With Kayla/", e.g. "a.jpg" is
                // checked at "<filesDir>/Sweat With Kayla/a.jpg".
                String path = mContext.getFilesDir() + "/Sweat With Kayla/" + si.getPath();
                File f = new File(path);
                if(f.exists()) // validate first
                    list.add(si);
            }
        }
        catch (Exception e) {
            Crashlytics.logException(e);
            // Drops rows read before the failure, so callers see all or nothing.
            list.clear();
        }
        finally
        {
            // c is still null if query() itself threw.
            if(c!=null)
              c.close();
        }

        return list;
    }

    /**
     * Exact match on the path. Errors are not
     * caught here.
     */
    public void delete(SweatImage si)
    {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        // Delete the rows with this path from the db
        String selection = ImageEntry.COLUMN_NAME_PATH + " = ?";
        // Specify arguments in placeholder order.
        String[] selectionArgs = { si.getPath() };

        // Delete from database call
        db.delete(ImageEntry.TABLE_NAME, selection, selectionArgs);
    }

    /**
     * Exact match on any listed path, one placeholder per image, e.g. three images give "path IN
     * (?,?,?)".
     */
    public void delete(List<SweatImage> si)
    {
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        // Delete the rows with any of these paths from the db
        String selection = ImageEntry.COLUMN_NAME_PATH + " IN (";
        // Specify arguments in placeholder order.
        String[] selectionArgs = new String[si.size()];
        for(int i=0;i<si.size();i++) {
            selection += "?";
            // A comma goes after every placeholder except the last.
            if(i<si.size()-1)
                selection += ",";

            selectionArgs[i] = si.get(i).getPath();
        }
        selection += ")";

        // Delete from database call
        db.delete(ImageEntry.TABLE_NAME, selection, selectionArgs);
    }
}
