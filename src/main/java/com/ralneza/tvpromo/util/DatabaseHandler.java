/*
 * SQLite helper for the file Caravan.db, which is created with a single banner table. AddBanner
 * inserts one BannerModel row, geBanner reads every row back into BannerModel objects by column
 * position, and deleteBannerProgram empties the table. Each of these methods opens the database
 * and closes it before returning, so no connection is held between calls. Column order in
 * CreateBanner and the indexes in geBanner must be kept in step.
 */
package com.ralneza.tvpromo.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.ralneza.tvpromo.model.BannerModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    static String TAG = "DataBaseHandler";
    private static final String DATABASE_NAME = "Caravan.db";


    /**
     * The table name is the exact string "bannerTabel". Databases already on a device use that
     * name, so changing it without raising DATABASE_VERSION leaves queries aimed at a table that
     * does not exist.
     */
    private static final String BannerTable = "bannerTabel";
    private static final String TABLE_UPCOMING = "upcoming";
    private static final String TABLE_ONGOING= "ongoing";
    private static final String TABLE_NEXT = "next";
    private static final String TABLE_PROGRAMS = "programs";
    private static final String TABLE_SERIALS = "serials";
    private static final String TABLE_MOVIE = "movies";


    private static final String PROGRAM_ID = "program_id";
    private static final String CHANNEL_LOGO = "channel_logo";
    private static final String PROMO_IMAGE = "promo_image";
    private static final String PROMO_DATE = "promo_date";
    private static final String PROMO_TIME = "promo_time";
    private static final String OVERALL_RATING = "overall_rating";
    private static final String TOTAL_LIKE = "total_likes";
    private static final String TOTAL_DISLIKE = "total_dislikes";
    private static final String USER_LIKE_DISLIKE = "user_like_dislike";
    /**
     * The column is named "ratfing" as written. Existing databases already have that column, so
     * renaming it needs a schema upgrade.
     */
    private static final String RATING = "ratfing";
    private static final String FAVOURITE = "favourite";
    private static final String REMAINDER = "remainder";
    private static final String NOWPLAYING = "nowplaying";
    private static final String TITLE = "title";




    /**
     * Of all the table names declared here, onCreate creates only the banner table.
     */
    private static final String TABLE_DISCOUNT = "table_discount";
    private static final String TABLE_REASON = "table_reason";
    private static final String TABLE_MAP_SKU_STORE = "table_mapsku_category";
    private static final String TABLE_SKU_DETAILS = "table_sku_details";
    private static final String TABLE_RETAILER_HISTORY = "table_retailer_history";
    private static final String TABLE_RETAILER_INFO = "table_retailer_info";
    private static final String TABLE_SALES_USERINFO = "table_sales_userinfo";
    private static final String TABLE_SALES_PRINTINVOICE = "table_sales_printinvoice";
    private static final String TABLE_SALES_INVOICE = "table_sales_invoice";
    private static final String TABLE_SALES_CATEGORY = "table_sales_category";
    private static final String TABLE_SALES_SUBCATEGORY = "table_sales_subcategory";
    private static final String TABLE_SALES_BRAND = "table_sales_brand";
    private static final String TABLE_SALES_STOCK = "table_sales_stock";
    private static final String TABLE_SALES_RETURN = "table_sales_return";
    private static final String TABLE_SALES_ORDERSUMMARY = "table_sales_ordersummary";
    private static final String TABLE_SALES_TEMP = "table_sales_temp";

    /**
     * Raising this value makes SQLiteOpenHelper run onUpgrade on existing installs, which drops
     * and rebuilds the banner table and loses its rows.
     */
    private static final int DATABASE_VERSION = 1;



    /**
     * Column order fixes the positions geBanner reads: 0 program_id, 1 title, 2 channel_logo, and
     * on to 13 nowplaying. Inserting or reordering a column shifts every later index.
     */
    String CreateBanner = "CREATE TABLE " + BannerTable + "("
            + PROGRAM_ID + " INTEGER  PRIMARY KEY,"
            + TITLE + " TEXT,"
            + CHANNEL_LOGO + " TEXT,"
            + PROMO_IMAGE + " TEXT,"
            + PROMO_DATE + " TEXT,"
            + PROMO_TIME + " TEXT,"
            + OVERALL_RATING + " TEXT,"
            + USER_LIKE_DISLIKE + " TEXT,"
            + TOTAL_LIKE + " TEXT,"
            + TOTAL_DISLIKE + " TEXT,"
            + RATING + " TEXT,"
            + FAVOURITE + " TEXT,"
            + REMAINDER + " TEXT,"
            + NOWPLAYING + " TEXT"
            + ")";



    /**
     * The database file is not opened here; SQLiteOpenHelper opens it on the first
     * getWritableDatabase call and runs onCreate then if the file is new.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, not on every open.
        db.execSQL(CreateBanner);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // The upgrade path keeps no data: the table is dropped and recreated empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + BannerTable);

        onCreate(sqLiteDatabase);
    }


    public void AddBanner(BannerModel bannerModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // program_id is INTEGER PRIMARY KEY. A numeric string such as "42" is stored as the
        // integer 42, but a duplicate or non-integer id makes db.insert return -1 instead of
        // throwing.
        values.put(PROGRAM_ID, bannerModel.getId());
        values.put(TITLE, bannerModel.getTitle());
        values.put(CHANNEL_LOGO, bannerModel.getChannel_logo());
        values.put(PROMO_IMAGE, bannerModel.getPromo_image());
        values.put(PROMO_DATE, bannerModel.getPromo_date());
        values.put(PROMO_TIME, bannerModel.getPromo_time());
        values.put(OVERALL_RATING, bannerModel.getOverall_rating());
        values.put(USER_LIKE_DISLIKE,bannerModel.getUser_like_dislike());
        values.put(TOTAL_LIKE,bannerModel.getTotal_likes());
        values.put(TOTAL_DISLIKE,bannerModel.getTotal_dislikes());
        values.put(RATING,bannerModel.getRating());
        values.put(FAVOURITE,bannerModel.getFavourite());
        values.put(REMAINDER,bannerModel.getRemainder());
        values.put(NOWPLAYING,bannerModel.getNow_playing());

        // Inserting Row
        db.insert(BannerTable, null, values);
        Log.i("DBHelper", "Store details Record saved successfully");
        // After close, the next call to getWritableDatabase reopens the file, so each public
        // method works on a fresh connection.
        db.close(); // Closing database connection
    }

    /**
     * Returns an empty list when the table has no rows, because moveToFirst is then false. The
     * query has no ORDER BY, so row order is whatever SQLite returns.
     */
    public List<BannerModel> geBanner() {
        Log.i("getall userinfo", "getall userinfo:");
        List<BannerModel> bannerList = new ArrayList<BannerModel>();
        // Select All Query

        String selectQuery = "SELECT  * FROM " + BannerTable;

        // A writable handle is opened even though this method only reads.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BannerModel banner = new BannerModel();
                // The primary key always holds an integer, so for example 42 reads as "42", parses
                // to 42 and becomes "42" again. A key beyond the int range would make parseInt
                // throw NumberFormatException.
                banner.setId(String.valueOf(Integer.parseInt(cursor.getString(0))));
                // Indexes 1 to 13 follow the column order in CreateBanner exactly.
                banner.setTitle(cursor.getString(1));
                banner.setChannel_logo(cursor.getString(2));
                banner.setPromo_image(cursor.getString(3));
                banner.setPromo_date(cursor.getString(4));
                banner.setPromo_time(cursor.getString(5));
                banner.setOverall_rating(cursor.getString(6));
                banner.setUser_like_dislike(cursor.getString(7));
                banner.setTotal_likes(cursor.getString(8));
                banner.setTotal_dislikes(cursor.getString(9));
                banner.setRating(cursor.getString(10));
                banner.setFavourite(cursor.getString(11));
                banner.setRemainder(cursor.getString(12));
                banner.setNow_playing(cursor.getString(13));
                Log.i("Program details", "id" + banner.getId());
                // Adding banner to list
                bannerList.add(banner);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database it reads from.
        cursor.close();
        db.close();


        // return banner list
        return bannerList;
    }
    public void deleteBannerProgram() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row but keeps the table, so later AddBanner calls need no recreation.
        db.execSQL("delete from " + BannerTable);
        db.close();
    }


}
