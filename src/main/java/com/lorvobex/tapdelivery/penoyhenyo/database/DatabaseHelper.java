/*
 * Ships a prebuilt SQLite word database as an app asset and serves game words from its word table.
 * createDataBase must run before any query. It probes the database folder with checkDataBase, and
 * when no readable database is there it lets SQLiteOpenHelper create an empty file that
 * copyDataBase then overwrites with the asset bytes. Every query reads columns by position: column
 * 1 is the category, 2 the word and 3 the used flag, and column 0 is never read.
 */
package com.lorvobex.tapdelivery.penoyhenyo.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lorvobex.tapdelivery.penoyhenyo.model.Word;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    //The Android's default system path of your application database.
    String DB_PATH = null;
    private static String DB_NAME = "pinoyhenyodb";
    private static String TB_WORD = "word";
    private SQLiteDatabase myDataBase;
    private final Context myContext;

    public DatabaseHelper(Context context) {

        // Version 12 is compared with the version stored in the file; a file with a lower version
        // makes SQLiteOpenHelper call onUpgrade, which copies the asset again.
        super(context, DB_NAME, null, 12);
        this.myContext = context;
        // The folder where SQLiteOpenHelper stores DB_NAME, so the copy lands on the file it opens.
        this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        Log.e("Path 1", DB_PATH);

    }

    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();

        if (dbExist) {
            // do nothing - database already exist
        } else {
            // By calling this method and empty database will be created into the default system path
            // of your application so we are gonna be able to overwrite that database with our database.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as an Error, so callers that catch only IOException
                // do not intercept it.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Opening read-only is only a probe. A missing or unreadable file throws SQLiteException and
     * yields false, and a file that opens is closed straight away.
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database does not exist yet.
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null ? true : false;
    }

    private void copyDataBase() throws IOException {
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;
        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[10];
        int length;
        // read returns -1 at end of stream, which ends the loop. Each pass writes only the bytes
        // actually read, so a last partial 10-byte chunk is not padded.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void openDataBase() throws SQLException {
        //open the database
        String myPath = DB_PATH + DB_NAME;
        // Kept in myDataBase so close() can release it along with the helper's own connection.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    /**
     * Left empty because the tables come from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            try {
                copyDataBase();
            } catch (IOException e) {
                // A failed recopy is only printed and is not passed on to the caller.
                e.printStackTrace();
            }
        }
    }

    public ArrayList<Word> getWords() {
        ArrayList<Word> words = new ArrayList<>();
        // With no ORDER BY, the six rows come back in the order SQLite scans the table. A smaller
        // table gives a shorter list, and an empty table gives an empty list.
        String selectQuery = "SELECT * FROM " + TB_WORD + " LIMIT 6";
        Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Word mWord = new Word();
                mWord.setCategory(cursor.getString(1));
                mWord.setWord(cursor.getString(2));
                mWord.setUsedflag(cursor.getString(3));
                words.add(mWord);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return words;
    }

    public Word getRamdomWord() {
        Word word = new Word();
        // Picks one random row from every category except EXTREME. It expects at least one such
        // row, because the columns are read right after moveToFirst.
        String selectQuery = "SELECT * FROM  " + TB_WORD + " WHERE category != 'EXTREME' Order BY RANDOM() LIMIT 1";
        Log.i("query", "getRamdomWordExtreme: " + selectQuery);
        Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        word.setCategory(cursor.getString(1));
        word.setWord(cursor.getString(2));
        word.setUsedflag(cursor.getString(3));
        cursor.close();
        return word;
    }

    public Word getRamdomWordExtreme() {
        Word word = new Word();
        // Works like getRamdomWord but draws only from EXTREME rows.
        String selectQuery = "SELECT * FROM  " + TB_WORD + " WHERE category = 'EXTREME' Order BY RANDOM() LIMIT 1";
        Log.i("query", "getRamdomWordExtreme: " + selectQuery);
        Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        word.setCategory(cursor.getString(1));
        word.setWord(cursor.getString(2));
        word.setUsedflag(cursor.getString(3));
        cursor.close();
        return word;
    }

    public Word getRamdomWordByCategory(String category) {
        Word word = new Word();
        // category is bound as a parameter, not concatenated into the SQL
        String selectQuery = "SELECT * FROM  " + TB_WORD + " WHERE category = ? Order BY RANDOM() LIMIT 1";
        Log.i("query", "getRamdomWordExtreme: " + selectQuery);
        // String.valueOf turns a null category into the text "null", which is then matched as a
        // category name.
        Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, new String[]{String.valueOf(category)});
        if (cursor != null) {
            cursor.moveToFirst();
        }
        word.setCategory(cursor.getString(1));
        word.setWord(cursor.getString(2));
        word.setUsedflag(cursor.getString(3));
        cursor.close();
        return word;
    }

    public ArrayList<Word> getAllCategory() {
        ArrayList<Word> words = new ArrayList<>();
        // GROUP BY returns one row per distinct category, so three categories give three Words.
        // The word and flag in each come from one row of that group, chosen by SQLite.
        String selectQuery = "SELECT * FROM  " + TB_WORD + " GROUP by category";
        Cursor cursor = this.getWritableDatabase().rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Word mWord = new Word();
                mWord.setCategory(cursor.getString(1));
                mWord.setWord(cursor.getString(2));
                mWord.setUsedflag(cursor.getString(3));
                words.add(mWord);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return words;
    }
}
