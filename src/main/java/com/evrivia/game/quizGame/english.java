/*
 * Provides quiz rows for one topic from a prebuilt SQLite file in the app's assets. createDatabase
 * first checks whether the file opens at a fixed path and copies the asset there if the open
 * fails. openDatabase then opens it read-write into the public sqlite field. Each read method
 * selects one column of the row with the given _id. Reads can only work after openDatabase, since
 * sqlite is null before it runs.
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

public class english extends SQLiteOpenHelper {

/**
 * Connection behind all the read methods; openDatabase assigns it, and it is null until then.
 */
public SQLiteDatabase sqlite;

private Context context;

/**
 * Doubles as the asset name to copy and the file name on disk, so the bundled file needs exactly
 * this name.
 */
private static final String Database_name = "english.db";

private static final String Database_path = "/data/data/com.evrivia/databases/";

private static final String Table_name = "english";

/**
 * These column names go straight into the query strings and must match the bundled file's schema.
 */
private static final String uid = "_id";

private static final String Question = "Question";

private static final String OptionA = "OptionA";

private static final String OptionB = "OptionB";

private static final String OptionC = "OptionC";

private static final String OptionD = "OptionD";

private static final String Answer = "Answer";

private static final int version = 1;

public english(Context context)
{
super(context,Database_name, null, version);
this.context = context;
}

@Override
public void onCreate(SQLiteDatabase database) {
}

@Override
public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
}

public void createDatabase() {

	createDB();
}

private void createDB() {

	// A file that opens is kept, so the asset is copied only when no usable file is found.
	boolean DBexists = DBexists();

	if (!DBexists) {

		// creates the databases directory, and closes the helper's database again so that no open
		// connection or journal is left on the file the bundled copy replaces
		this.getReadableDatabase();
		this.close();

		copyDBfromResource();

	}

}

// copies the prebuilt database from the assets into the databases directory
private void copyDBfromResource(){
    
		InputStream inputStream = null;
		OutputStream outStream = null;

		try {

		    inputStream = context.getAssets().open(Database_name);
			outStream = new FileOutputStream(Database_path+Database_name);

	        byte[] buffer = new byte[1024];
	        int length;
	        // Reading stops once read returns -1 at end of stream, and each write copies only the
	        // length bytes actually filled.
	        while ((length = inputStream.read(buffer)) > 0){
	       	outStream.write(buffer, 0, length);
	        }

        	outStream.flush();
        	inputStream.close();
        	outStream.close();
        

		} catch (IOException e) {
			// Wrapping the IOException in an unchecked Error lets it pass out of createDatabase
			// without being declared.
			throw new Error("Problem copying database file:");
		}
}

/**
 * Expects createDatabase to have placed the file; opening a missing file read-write throws
 * SQLException.
 */
public void openDatabase() throws SQLException {

	String DBpath = Database_path+Database_name;
	sqlite = SQLiteDatabase.openDatabase(DBpath, null, SQLiteDatabase.OPEN_READWRITE);

}

private boolean DBexists() {

	String DBpath = Database_path+Database_name;

	SQLiteDatabase checkDB = null;

	try{
	        // Existence is decided by this open, and a caught SQLException signals that the file
	        // is absent.
	        checkDB = SQLiteDatabase.openDatabase(DBpath, null, SQLiteDatabase.OPEN_READWRITE);
	        checkDB.setLocale(Locale.getDefault());
	        checkDB.setVersion(version);
	        checkDB.setLockingEnabled(true);
	      

	} catch(SQLException e){

		Log.e("Sqlite", "Database not found");

	}
	if(checkDB != null){

		checkDB.close();

	}

	// true only if the open succeeded; the test connection is closed before returning.
	return checkDB != null ? true : false;
}

public String readQuestion(int UID){
    
    // With UID 2 this runs SELECT Question FROM english WHERE _id = 2.
    Cursor c=sqlite.rawQuery("SELECT "+Question+" FROM "+Table_name+" WHERE "+uid+" = "+UID,null);
       String buffer="";
     // moveToFirst returns false for an empty result, so an unknown id yields ""; with several
     // matching rows, only the first is read.
     if (c.moveToFirst()) {
     buffer= c.getString(0);
     } 
     c.close();
    return buffer;
  }

public String readOptionA(int UID){
    
    Cursor c=sqlite.rawQuery("SELECT "+OptionA+" FROM "+Table_name+" WHERE "+uid+" = "+UID,null);
       String buffer="";
     if (c.moveToFirst()) {
     buffer= c.getString(0);
     } 
     c.close();
    return buffer;
  }

public String readOptionB(int UID){
    
    Cursor c=sqlite.rawQuery("SELECT "+OptionB+" FROM "+Table_name+" WHERE "+uid+" = "+UID,null);
       String buffer="";
     if (c.moveToFirst()) {
     buffer= c.getString(0);
     }
     c.close();
    return buffer;
  }

public String readOptionC(int UID){
    
    Cursor c=sqlite.rawQuery("SELECT "+OptionC+" FROM "+Table_name+" WHERE "+uid+" = "+UID,null);
       String buffer="";
     if (c.moveToFirst()) {
     buffer= c.getString(0);
     }
     c.close();
    return buffer;
  }

public String readOptionD(int UID){
    
    Cursor c=sqlite.rawQuery("SELECT "+OptionD+" FROM "+Table_name+" WHERE "+uid+" = "+UID,null);
       String buffer="";
     if (c.moveToFirst()) {
     buffer= c.getString(0);
     }
     c.close();
    return buffer;
  }

public String readAnswer(int UID){
    
    Cursor c=sqlite.rawQuery("SELECT "+Answer+" FROM "+Table_name+" WHERE "+uid+" = "+UID,null);
       String buffer="";
     if (c.moveToFirst()) {
     buffer= c.getString(0);
     } 
     c.close();
    return buffer;
  }

}
