/*
 * Caches the course home page lists (banners, recent live courses, hot recorded courses and
 * institutes) in four SQLite tables, one Java-serialized object per row. Each list has the same
 * three steps: insertXs clears its table and then writes the items one by one, getX reads every
 * row back and deserializes it, and deleteX clears the table. All calls go through the one shared
 * DBHelper. Each database method gets its own handle from getWritableDatabase and ends by closing
 * it, so the mDatabase field carries no state from one call to the next.
 */
package com.evveno.coschoolbase.domain.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evveno.coschoolbase.vo.BannerVo;
import com.evveno.coschoolbase.vo.HotRecordCourseVo;
import com.evveno.coschoolbase.vo.InstituteVo;
import com.evveno.coschoolbase.vo.LiveRecentCourseVo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程首页保存到数据库
 */
public class CourseMainDao {

    /**
     * Table names shared by the CREATE statements below, which DBHelper.onCreate runs, and by
     * every insert, delete and query here.
     */
    private static final String TABLE_BANNER = "table_banner";
    private static final String TABLE_LIVE_RECENT = "table_live_recent";
    private static final String TABLE_RECORD_HOT = "table_record_hot";
    private static final String TABLE_INSTITUTE = "table_institute";

    //create table sql语句
    public static final String CREATE_TABLE_BANNER = "CREATE TABLE " + TABLE_BANNER
            + " (userId INTEGER primary key," + "banner" + " TEXT);";
    /**
     * Every table has the same two columns. userId is an INTEGER PRIMARY KEY that the inserts
     * never set, so SQLite assigns the rowid. The other column holds one serialized object; its
     * bytes are bound as a blob, and SQLite stores blobs unchanged even in a TEXT column.
     */
    public static final String CREATE_TABLE_LIVE_RECENT = "CREATE TABLE " + TABLE_LIVE_RECENT
            + " (userId INTEGER primary key," + "liveRecent" + " TEXT);";
    public static final String CREATE_TABLE_RECORD_HOT = "CREATE TABLE " + TABLE_RECORD_HOT
            + " (userId INTEGER primary key," + "recordHot" + " TEXT);";
    public static final String CREATE_TABLE_INSTITUTE = "CREATE TABLE " + TABLE_INSTITUTE
            + " (userId INTEGER primary key," + "institute" + " TEXT);";

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile CourseMainDao mInstance;

    /**
     * Reassigned by every database method right before use and closed at its end; no method relies
     * on a handle left here by another.
     */
    private SQLiteDatabase mDatabase;
    private DBHelper mDbHelper;

    /**
     * Public, so extra instances can be built; they still share the one DBHelper that
     * DBHelper.getInstance returns.
     */
    public CourseMainDao(Context context) {
        mDbHelper = DBHelper.getInstance(context);
    }

    /**
     * The first call fixes the instance, and later calls ignore their context. The application
     * context is stored rather than the caller's, so the singleton does not keep an Activity
     * alive.
     */
    public static CourseMainDao getInstance(Context context) {
        if (mInstance == null) {
            synchronized (CourseMainDao.class) {
                if (mInstance == null) {
                    mInstance = new CourseMainDao(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }


    //课程首页Banner
    public void insertBanners( List<BannerVo> banners){
        // Clearing first makes the table mirror exactly the given list. An empty list leaves it
        // empty; a null list clears it and then throws on size().
        deleteBanner();//插入之前先将以前的删除
        // Each item is written in its own insertBanner call, in list order. An item that fails to
        // serialize or insert is logged and skipped, and the rest are still stored.
        for (int i=0;i<banners.size();++i){
            insertBanner( banners.get(i));
        }
    }

    private void insertBanner( BannerVo banner) {
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(arrayOutputStream);
            out.writeObject(banner);
            // flush pushes the object stream's buffered bytes into arrayOutputStream; without it,
            // toByteArray could miss the end of the object.
            out.flush();
            byte[] train = arrayOutputStream.toByteArray();
            out.close();
            arrayOutputStream.close();
            mDatabase = mDbHelper.getWritableDatabase();
            // The ? placeholder binds the byte array as a blob, and only the banner column is
            // named. With the table just cleared, three banners get userId 1, 2 and 3, because
            // SQLite gives the next rowid as the largest existing one plus one.
            mDatabase.execSQL("insert into " + TABLE_BANNER + "(banner) values(?)", new Object[]{train});
            mDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteBanner(){
        mDatabase = mDbHelper.getWritableDatabase();
        // Clears the banner rows so that insertBanners replaces the cached list instead of adding
        // to it.
        mDatabase.delete(TABLE_BANNER, "", new String[]{});
        mDatabase.close();
    }

    /**
     * Returns an empty list, never null, when the table has no rows. Rows come back in whatever
     * order SQLite returns them, since the query has no ORDER BY.
     */
    public List<BannerVo> getBanner() {
        List<BannerVo> list = new ArrayList<>();
        // A writable handle is opened although this method only reads; it is closed after the
        // cursor below.
        mDatabase = mDbHelper.getWritableDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from " + TABLE_BANNER, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // The column is looked up by name, so the read does not depend on the column order
                // of select *.
                byte[] train = cursor.getBlob(cursor.getColumnIndex("banner"));
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(train);
                ObjectInputStream inputStream = null;
                try {
                    inputStream = new ObjectInputStream(byteArrayInputStream);
                    // The cast matches what insertBanner wrote. If BannerVo changed incompatibly
                    // after a row was stored, readObject throws and the catch below skips that
                    // row.
                    BannerVo banner = (BannerVo) inputStream.readObject();
                    inputStream.close();
                    byteArrayInputStream.close();
                    list.add(banner);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
           cursor.close();
        }
        mDatabase.close();
        return list;
    }



    //首页最近直播课程
    public void insertLiveRecents(List<LiveRecentCourseVo> courses) {
        // Same replace-all flow as insertBanners, for the liveRecent table.
        deleteLiveRecent();
        for (int i=0;i<courses.size();++i){
            insertLiveRecent(courses.get(i));
        }
    }

    private void insertLiveRecent( LiveRecentCourseVo course) {
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(arrayOutputStream);
            out.writeObject(course);
            out.flush();
            byte[] train = arrayOutputStream.toByteArray();
            out.close();
            arrayOutputStream.close();
            mDatabase = mDbHelper.getWritableDatabase();
            mDatabase.execSQL("insert into " + TABLE_LIVE_RECENT + "(liveRecent) values(?)", new Object[]{train});
            mDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteLiveRecent(){
        mDatabase = mDbHelper.getWritableDatabase();
        mDatabase.delete(TABLE_LIVE_RECENT, "", new String[]{});
        mDatabase.close();
    }

    public List<LiveRecentCourseVo> getLiveRecent() {
        List<LiveRecentCourseVo> list = new ArrayList<>();
        mDatabase = mDbHelper.getWritableDatabase();
        // Same read path as getBanner, keyed on the liveRecent column; rows that cannot be read
        // are skipped.
        Cursor cursor = mDatabase.rawQuery("select * from " + TABLE_LIVE_RECENT, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                byte[] train = cursor.getBlob(cursor.getColumnIndex("liveRecent"));
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(train);
                ObjectInputStream inputStream = null;
                try {
                    inputStream = new ObjectInputStream(byteArrayInputStream);
                    LiveRecentCourseVo course = (LiveRecentCourseVo) inputStream.readObject();
                    inputStream.close();
                    byteArrayInputStream.close();
                    list.add(course);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        mDatabase.close();
        return list;
    }



    //首页热门课程
    public void insertRecordHots(List<HotRecordCourseVo> courses) {
        // Same replace-all flow, for the recordHot table.
        deleteRecordHot();
        for (int i=0;i<courses.size();++i){
            insertRecordHot(courses.get(i));
        }
    }

    private void insertRecordHot( HotRecordCourseVo course) {
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(arrayOutputStream);
            out.writeObject(course);
            out.flush();
            byte[] train = arrayOutputStream.toByteArray();
            out.close();
            arrayOutputStream.close();
            mDatabase = mDbHelper.getWritableDatabase();
            mDatabase.execSQL("insert into " + TABLE_RECORD_HOT + "(recordHot) values(?)", new Object[]{train});
            mDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteRecordHot(){
        mDatabase = mDbHelper.getWritableDatabase();
        mDatabase.delete(TABLE_RECORD_HOT, "", new String[]{});
        mDatabase.close();
    }

    public List<HotRecordCourseVo> getRecordHot() {
        List<HotRecordCourseVo> list = new ArrayList<>();
        mDatabase = mDbHelper.getWritableDatabase();
        // Read path mirrors getBanner, using the recordHot column.
        Cursor cursor = mDatabase.rawQuery("select * from " + TABLE_RECORD_HOT, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                byte[] train = cursor.getBlob(cursor.getColumnIndex("recordHot"));
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(train);
                ObjectInputStream inputStream = null;
                try {
                    inputStream = new ObjectInputStream(byteArrayInputStream);
                    HotRecordCourseVo course = (HotRecordCourseVo) inputStream.readObject();
                    inputStream.close();
                    byteArrayInputStream.close();
                    list.add(course);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        mDatabase.close();
        return list;
    }


    //机构
    public void insertInstitutes(List<InstituteVo> institutes) {
        // deleteInstitute is private, so institute rows are cleared only through this call, just
        // before the new list is written.
        deleteInstitute();
        for (int i=0;i<institutes.size();++i){
            insertInstitute(institutes.get(i));
        }
    }

    private void insertInstitute( InstituteVo institute) {
        ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(arrayOutputStream);
            out.writeObject(institute);
            out.flush();
            byte[] train = arrayOutputStream.toByteArray();
            out.close();
            arrayOutputStream.close();
            mDatabase = mDbHelper.getWritableDatabase();
            mDatabase.execSQL("insert into " + TABLE_INSTITUTE + "(institute) values(?)", new Object[]{train});
            mDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteInstitute(){
        mDatabase = mDbHelper.getWritableDatabase();
        mDatabase.delete(TABLE_INSTITUTE, "", new String[]{});
        mDatabase.close();
    }

    /**
     * Same read path as getBanner for the institute column; an empty table yields an empty list.
     */
    public List<InstituteVo> getInstitue() {
        List<InstituteVo> list = new ArrayList<>();
        mDatabase = mDbHelper.getWritableDatabase();
        Cursor cursor = mDatabase.rawQuery("select * from " + TABLE_INSTITUTE, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                byte[] train = cursor.getBlob(cursor.getColumnIndex("institute"));
                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(train);
                ObjectInputStream inputStream = null;
                try {
                    inputStream = new ObjectInputStream(byteArrayInputStream);
                    InstituteVo institute = (InstituteVo) inputStream.readObject();
                    inputStream.close();
                    byteArrayInputStream.close();
                    list.add(institute);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        mDatabase.close();
        return list;
    }




}
