/*
 * Serves quiz rows for one subject from a prepared SQLite file bundled as an asset. Callers must
 * run createDatabase, then openDatabase, then the readers, in that order. createDatabase checks
 * the fixed path through DBexists and copies the asset over the file only when that check fails.
 * openDatabase stores the handle that all six readers share. Each reader selects one column for a
 * given _id and turns a missing row into an empty string.
 */
package com.evrivia.game.quizGame;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class sports extends SQLiteOpenHelper {

    private static final String uid = "_id";

    private static final int version = 1;

    private static final String Database_name = "sports.db";

    private static final String Question = "Question";

    private static final String Table_name = "sports";

    private static final String OptionA = "OptionA";

    private static final String OptionB = "OptionB";

    private static final String OptionC = "OptionC";

    private static final String OptionD = "OptionD";

    private static final String Answer = "Answer";

    /**
     * This fixed directory plus Database_name gives the one path used for probing, copying and
     * opening.
     */
    private static final String Database_path = "/data/data/com.evrivia/databases/";

    private Context context;

    /**
     * Null until openDatabase assigns it; every reader calls rawQuery on it, so an early read
     * throws NullPointerException.
     */
    public SQLiteDatabase sqlite;

    public sports(Context context)
    {
        // Gives the helper the file name and version 1, which getReadableDatabase in createDB
        // relies on.
        super(context,Database_name,null,version);
        this.context = context;
    }

    /**
     * Builds no schema; the tables exist only because the asset file is copied in.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {}

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
    public void createDatabase() {
        createDB();
    }
    private void createDB() {
        if (!DBexists()) {
            // Lets the helper create its own database file, then closes it, so that no open
            // connection or journal is left on the file the asset copy writes over.
            this.getReadableDatabase();
            this.close();
            copyDBfromResource();
        }
    }
    private void copyDBfromResource() {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        String dbFilePath = Database_path + Database_name;

        try {
            // Opens the asset that has the same name as the database file; if no such asset
            // exists, IOException leads to the Error below.
            inputStream = context.getAssets().open(Database_name);
            outputStream = new FileOutputStream(dbFilePath);

            byte[] buffer = new byte[1024];
            int length;
            // Moves the asset in 1024-byte blocks; for example, a 3000-byte file is written as
            // 1024, 1024 and 952 bytes before read returns -1.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
            inputStream.close();
            outputStream.close();
        } catch (IOException e) {
            // Throws an unchecked Error, so a failed copy stops createDatabase rather than leaving
            // a silent partial state to check.
            throw new Error("Problem copying database file:");
        }
    }
    public void openDatabase() throws SQLException {
        String path = Database_path + Database_name;
        // Opens the copied file read-write and throws SQLException if it is not there, so it
        // belongs after createDatabase.
        sqlite = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
    }
    private boolean DBexists() {

        SQLiteDatabase db = null;
        try
        {

            String path = Database_path + Database_name;
            // A failed open here is the signal that the file is missing: the exception is logged
            // below and db stays null.
            db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
            db.setLocale(Locale.getDefault());
            // On a file that does open, records version 1 to match the helper constructor.
            db.setVersion(version);
            db.setLockingEnabled(true);

        }
        catch(SQLException e)
        {
            Log.e("Sqlite","Database not found");
        }
        if(db != null)
        {
            db.close();
        }
        // Answers true only for a successful open, after closing that probe handle.
        return (db != null);
    }
    public String readQuestion(int pid)
    {
        // Concatenates the pid into the query, so pid 4 becomes WHERE _id = 4, and an id with no
        // row leaves the cursor empty.
        Cursor cursor = sqlite.rawQuery("SELECT Question FROM sports WHERE _id = "+pid,null);


        try {
            if(cursor.moveToFirst())
            {
                return cursor.getString(0);
            }else
            {
                // An empty cursor gives an empty string, never null, and the cursor is closed in
                // finally on both paths.
                return "";
            }
        } finally {
            cursor.close();
        }




    }
    public String readOptionA(int pid)
    {

        Cursor cursor = sqlite.rawQuery("SELECT OptionA FROM sports WHERE _id = "+pid,null);



        try {
            if(cursor.moveToFirst())
            {
                return cursor.getString(0);
            }
            else {
                return "" ;
            }
        } finally {
            cursor.close();
        }


    }
    public String readOptionB(int pid)
    {

        Cursor cursor = sqlite.rawQuery("SELECT OptionB FROM sports WHERE _id = "+pid,null);



        try {
            if(cursor.moveToFirst())
            {
                return cursor.getString(0);
            }
            else {
                return "" ;
            }
        } finally {
            cursor.close();
        }


    }
    public String readOptionC(int pid)
    {

        Cursor cursor = sqlite.rawQuery("SELECT OptionC FROM sports WHERE _id = "+pid,null);

        try {
            if(cursor.moveToFirst())
            {
                return cursor.getString(0);
            }
            else {
                return "" ;
            }
        } finally {
            cursor.close();
        }


    }
    public String readOptionD(int pid)
    {

        // Same lookup as the other readers, but reads the OptionD column.
        Cursor cursor = sqlite.rawQuery("SELECT OptionD FROM sports WHERE _id = "+pid,null);


        try {
            if(cursor.moveToFirst())
            {
                return cursor.getString(0);
            }
            else {
                return "" ;
            }
        } finally {
            cursor.close();
        }


    }
    public String readAnswer(int pid)
    {

        // Reads the stored answer text only; checking a player's choice against it is not done
        // here.
        Cursor cursor = sqlite.rawQuery("SELECT Answer FROM sports WHERE _id = "+pid,null);


        try {
            if(cursor.moveToFirst())
            {
                return cursor.getString(0);
            }
            else {
                return "" ;
            }
        } finally {
            cursor.close();
        }


    }

}
