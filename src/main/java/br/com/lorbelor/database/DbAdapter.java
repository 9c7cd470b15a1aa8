package br.com.lorbelor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;

import br.com.lorbelor.R;
import br.com.lorbelor.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Db-Adapter which contains all the Database-Queries and the Table
 * constructions
 * 
 */
public class DbAdapter {
	/* TAG */
	static final String TAG = "DbAdapter";
	/* KEYS */
	static final String KEY_ID = "_id";

	static final String KEY_RIDEID = "rideId";
	static final String KEY_ITINERARYID = "itineraryId";
	static final String KEY_PLANNEDSTART = "plannedStart";
	static final String KEY_ORIGIN = "origin";
	static final String KEY_DESTINY = "destiny";

	static final String KEY_PASSENGERRIDEID = "passengerrideId";
	static final String KEY_PASSENGERITINERARYID = "passengeritineraryId";
	static final String KEY_INVITE = "invite";
	static final String KEY_USERNAME = "username";
	static final String KEY_USERID = "userID";

	/*Chat */
	static final String KEY_SENDERID = "senderID";
	static final String KEY_FRIENDID = "friendID";
	static final String KEY_PHOTO = "photo";
	static final String KEY_MESSAGE = "message";
	static final String KEY_DATE = "date";
	static final String KEY_EXTRAS= "extras";
	static final String KEY_IMYMESSAGE = "imymessage";
	/* END KEYS */

	/* Table Names */
	static final String ITINERARY_TABLE = "itinerary";
	static final String INVITETABLE_TABLE = "invitetable";
	static final String CHAT_TABLE = "chat";
	/* END Table Names */

	/* PVT HELPER */
	private final DBOpenHelper dbHelper;
	private SQLiteDatabase db;
	private final Context context;
	/* END PVT HELPER */

	/* DB SETTINGS */
	private static final String DATABASE_NAME = "itinerary.db";
	/**
	 * Changing this value makes SQLiteOpenHelper call onUpgrade, which drops all three tables and
	 * their data. Because it is 2, onCreate skips the resource seeding.
	 */
	private static final int DATABASE_VERSION = 2;
	/* END DB SETTINGS */

	/* *** Table Creation *** */
	static final String ITINERARY_TABLE_CREATE = "create table " + ITINERARY_TABLE + " ( "
			+ KEY_ID + " integer primary key autoincrement, "
			+ KEY_RIDEID + " integer,"
			+ KEY_ITINERARYID + " integer unique,"
			+ KEY_PLANNEDSTART + " text,"
			+ KEY_ORIGIN + " text,"
			+ KEY_DESTINY + " text)";
	/* *** END ITINERARY TABLE *** */

	/* *** INVITE TABLE *** */
	static final String INVITETABLE_TABLE_CREATE = "create table "
			+ INVITETABLE_TABLE + " ( "
			+ KEY_ID + " integer primary key autoincrement, "
			+ KEY_PASSENGERRIDEID + " integer,"
			+ KEY_PASSENGERITINERARYID + " integer,"
			+ KEY_INVITE + " integer,"
			+ KEY_USERNAME + " text,"
			+ KEY_USERID + " integer)";
	/* *** END INVITE TABLE *** */
	
	
	/* *** CHAT TABLE *** */
	static final String CHAT_TABLE_CREATE = "create table "
			+ CHAT_TABLE + " ( "
			+ KEY_ID + " integer primary key autoincrement, "
			+ KEY_USERNAME + " text,"
			+ KEY_SENDERID + " integer,"
			+ KEY_FRIENDID + " integer,"
			+ KEY_PHOTO + " text,"
			+ KEY_MESSAGE + " text,"
			+ KEY_DATE + " text,"
			+ KEY_EXTRAS + " text,"
			+ KEY_IMYMESSAGE + " integer)";
	/* *** END CHAT TABLE *** */
	
	/* Table Projections */
	static final String[] itineraryProj = { KEY_ID,
			KEY_RIDEID,
			KEY_ITINERARYID,
			KEY_PLANNEDSTART,
			KEY_ORIGIN,
			KEY_DESTINY };

	static final String[] invitetableProj = { KEY_ID,
			KEY_PASSENGERRIDEID,
			KEY_PASSENGERITINERARYID,
			KEY_INVITE,
			KEY_USERNAME,
			KEY_USERID };
	
	static final String[] chatProj = { KEY_ID,
			KEY_USERNAME,
			KEY_SENDERID,
			KEY_FRIENDID,
			KEY_PHOTO,
			KEY_MESSAGE,
			KEY_DATE,
			KEY_EXTRAS,
			KEY_IMYMESSAGE};
	/* END Table Projections */

	/* Constructor */
	public DbAdapter(Context ctx) {
		Log.d(TAG, "in dbadapter constructor");
		context = ctx;
		// Creating the helper opens no file; the database is created or upgraded on the first
		// getWritableDatabase or getReadableDatabase call in open().
		dbHelper = new DBOpenHelper(context, DATABASE_NAME, null,
				DATABASE_VERSION);
	}

	/* Public Methods */
	public void close() {
		// Requires a prior open(); otherwise db is null.
		db.close();
	}

	/**
	 * Must run before any other method, because db stays null until then. If a writable database
	 * cannot be opened, the read-only one is used, and inserts, updates and deletes on it fail.
	 */
	public void open() throws SQLiteException {
		Log.d(TAG, "In db open");
		try {
			db = dbHelper.getWritableDatabase();
		} catch (SQLiteException ex) {
			db = dbHelper.getReadableDatabase();
		}
	}

	public Cursor doQuery(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy) {
		return db.query(table, columns, selection, selectionArgs, groupBy,
				having, orderBy);
	}

	/**
	 * Only the three known table names get a projection. Any other name returns null without
	 * querying, so callers must check for null.
	 */
	public Cursor getAllRows(String tableName) {
		Cursor result = null;
		Log.d(TAG, "In getAllRows, got tablename:  " + tableName);
		String[] projection = null;
		if (tableName.equals(ITINERARY_TABLE))
			projection = itineraryProj;
		if (tableName.equals(INVITETABLE_TABLE))
			projection = invitetableProj;
		if (tableName.equals(CHAT_TABLE))
			projection = chatProj;

		// The eighth argument is a limit; null means no limit.
		if (projection != null)
			result = db.query(tableName, projection, null, null, null, null,
					null, null);

		return result;
	}

	/* Add new rows */
	public long insertItinerary(long rideId, long itineraryId,
			String plannedStart, String origin, String destiny) {
		/* Create a new row of values to insert */
		ContentValues newValues = new ContentValues();
		/* Assign values for each row */
		newValues.put(KEY_RIDEID, rideId);
		// itineraryId is unique, so inserting a duplicate makes insert return -1 instead of a row
		// id.
		newValues.put(KEY_ITINERARYID, itineraryId);
		newValues.put(KEY_PLANNEDSTART, plannedStart);
		newValues.put(KEY_ORIGIN, origin);
		newValues.put(KEY_DESTINY, destiny);

		/* Now insert the row */
		return db.insert(ITINERARY_TABLE, null, newValues);
	}

	/* Update a row */
	public boolean updateItinerary(long id, long rideId, long itineraryId,
			String plannedStart, String origin, String destiny) {
		/* Create the row of values to update */
		ContentValues updateValues = new ContentValues();
		/* Assign values for each row */
		updateValues.put(KEY_RIDEID, rideId);
		// A duplicate itineraryId belonging to another row violates the unique constraint.
		updateValues.put(KEY_ITINERARYID, itineraryId);
		updateValues.put(KEY_PLANNEDSTART, plannedStart);
		updateValues.put(KEY_ORIGIN, origin);
		updateValues.put(KEY_DESTINY, destiny);
		/* Now update the row */
		return db.update(ITINERARY_TABLE, updateValues, KEY_ID + "=" + id,
				null) > 0;
	}

	/* Returns a Cursor for the specified row */
	public Cursor getRowItinerary(long rowId) {
		Log.d(TAG, "In getRowItinerary, rowId = " + rowId);
		// Distinct query on _id, which is the primary key, so the cursor holds at most one row.
		Cursor result = db.query(true, ITINERARY_TABLE, itineraryProj, KEY_ID
				+ " = " + rowId, null, null, null, null, null);

		return result;
	}
	
	public long insertInvitetable(long passengerrideId, long passengeritineraryId,
			long invite, String username, long userID) {
		/* Create a new row of values to insert */
		ContentValues newValues = new ContentValues();
		/* Assign values for each row */
		newValues.put(KEY_PASSENGERRIDEID, passengerrideId);
		newValues.put(KEY_PASSENGERITINERARYID, passengeritineraryId);
		newValues.put(KEY_INVITE, invite);
		newValues.put(KEY_USERNAME, username);
		newValues.put(KEY_USERID, userID);

		/* Now insert the row */
		return db.insert(INVITETABLE_TABLE, null, newValues);
	}

	/* Update a row */
	public boolean updateInvitetable(long id, long passengerrideId, long passengeritineraryId,
			long invite, String username, long userID) {
		/* Create the row of values to update */
		ContentValues updateValues = new ContentValues();
		/* Assign values for each row */
		updateValues.put(KEY_PASSENGERRIDEID, passengerrideId);
		updateValues.put(KEY_PASSENGERITINERARYID, passengeritineraryId);
		updateValues.put(KEY_INVITE, invite);
		updateValues.put(KEY_USERNAME, username);
		updateValues.put(KEY_USERID, userID);
		/* Now update the row */
		return db.update(INVITETABLE_TABLE, updateValues, KEY_ID + "=" + id,
				null) > 0;
	}

	/* Returns a Cursor for the specified row */
	public Cursor getRowInvitetable(long rowId) {
		Log.d(TAG, "In getRowInvitetable, rowId = " + rowId);
		Cursor result = db.query(true, INVITETABLE_TABLE, invitetableProj, KEY_ID
				+ " = " + rowId, null, null, null, null, null);

		return result;
	}
	
	public long insertChat(String username, long senderID, long friendID,
			String photo, String message,String date, String extras, long imymessage) {
		/* Create a new row of values to insert */
		ContentValues newValues = new ContentValues();
		/* Assign values for each row */
		newValues.put(KEY_USERNAME, username);
		newValues.put(KEY_SENDERID, senderID);
		newValues.put(KEY_FRIENDID, friendID);
		newValues.put(KEY_PHOTO, photo);
		newValues.put(KEY_MESSAGE, message);
		newValues.put(KEY_EXTRAS, extras);
		newValues.put(KEY_DATE, date);
		newValues.put(KEY_IMYMESSAGE, imymessage);

		/* Now insert the row */
		return db.insert(CHAT_TABLE, null, newValues);
	}

	/* Update a row */
	public boolean updateChat(long id, String username, long senderID, long friendID,
			String photo, String message,String date, long imymessage) {
		/* Create the row of values to update */
		ContentValues updateValues = new ContentValues();
		/* Assign values for each row */
		updateValues.put(KEY_USERNAME, username);
		// extras is not written here, so updateChat keeps the stored extras value.
		updateValues.put(KEY_SENDERID, senderID);
		updateValues.put(KEY_FRIENDID, friendID);
		updateValues.put(KEY_PHOTO, photo);
		updateValues.put(KEY_MESSAGE, message);
		updateValues.put(KEY_DATE, date);
		updateValues.put(KEY_IMYMESSAGE, imymessage);
		/* Now update the row */
		return db.update(CHAT_TABLE, updateValues, KEY_ID + "=" + id,
				null) > 0;
	}

	/* Returns a Cursor for the specified row */
	public Cursor getRowChat(long rowId) {
		Log.d(TAG, "In getRowChat, rowId = " + rowId);
		Cursor result = db.query(true, CHAT_TABLE, chatProj, KEY_ID
				+ " = " + rowId, null, null, null, null, null);

		return result;
	}
	
	/**
	 * Drops and recreates all tables through onUpgrade. The 1, 1 arguments only appear in the log
	 * message. With DATABASE_VERSION 2 the tables come back empty.
	 */
	public void nukeDB() {
		dbHelper.onUpgrade(db, 1, 1);
	}

	/* Remove a row */
	public boolean remove(String nameTable, String id) {
		// id is bound as an argument, but nameTable goes straight into the statement, so it must
		// be one of the table names above.
		return db.delete(nameTable, KEY_ID + "=? ", new String[] { String.valueOf(id) }) > 0;
	}
	
	/* carregar o itinerary pelo id do itinerary */
	public Cursor selectItinerary(long idCategoria) throws SQLException
	{
	// Distinct query on the unique itineraryId, so the cursor holds at most one row.
	Cursor mCursor =
	db.query(true, ITINERARY_TABLE, new String[] {
	KEY_DESTINY,
	KEY_ORIGIN,
	KEY_PLANNEDSTART,
	KEY_ID,
	KEY_ITINERARYID,
	KEY_RIDEID
	},
	KEY_ITINERARYID+"=?", new String[]{String.valueOf(idCategoria)},
	null,
	null,
	null,
	null);
	
	// The cursor comes back already positioned on its first row. When nothing matched, moveToFirst
	// returns false and the cursor is empty, so callers check getCount before reading.
	if (mCursor != null) {
	mCursor.moveToFirst();
	}
	
	return mCursor;
	}
	
	/* carregar os convites de uma ride */
	public Cursor selectRideInvite(long rideID) throws SQLException
	{
	Cursor mCursor =
	db.query(true, INVITETABLE_TABLE, new String[] {
	KEY_ID,
	KEY_PASSENGERRIDEID,
	KEY_PASSENGERITINERARYID,
	KEY_INVITE,
	KEY_USERNAME,
	KEY_USERID
	},
	KEY_PASSENGERRIDEID+"=?", new String[]{String.valueOf(rideID)},
	null,
	null,
	null,
	null);
	
	// Same as selectItinerary: positioned on the first row, and empty when the ride has no
	// invites.
	if (mCursor != null) {
	mCursor.moveToFirst();
	}
	
	return mCursor;
	}
	
	/* carregar os convites de uma ride e de um itinerary */
	public Cursor selectItineraryPassager(int itineraryID, int rideID) throws SQLException
	{
	SQLiteQueryBuilder QB = new SQLiteQueryBuilder();
	// The where clause is appended to the table string, so the builder produces "SELECT * FROM
	// invitetable as i where ..."; the null projection and null selection below keep it that way.
	// rideID and itineraryID are ints, so only digits reach the SQL text.
	QB.setTables(""+INVITETABLE_TABLE+" as i " +
			"where i."+KEY_PASSENGERRIDEID+" = "+rideID+" and i."+KEY_PASSENGERITINERARYID+" = "+itineraryID);
	return QB.query(
	db,
	null,
	null,
	null,
	null,
	null,
	null);
	}
	
	/* carregar as mensagens entre o sender e o friend */
	public Cursor selectfriendChat(int senderID, int friendID) throws SQLException
	{
	SQLiteQueryBuilder QB = new SQLiteQueryBuilder();
	QB.setTables(""+CHAT_TABLE+" as c " +
			"where c."+KEY_SENDERID+" = "+senderID+" and c."+KEY_FRIENDID+" = "+friendID);
	return QB.query(
	db,
	null,
	null,
	null,
	null,
	null,
	null);
	}
	
	/* carregar as conversas do sender, agrupadas por friend */
	public Cursor selectfriendLastChat(int senderID) throws SQLException
	{
	SQLiteQueryBuilder QB = new SQLiteQueryBuilder();
	// Grouping by friendID gives one row per conversation partner of this sender. The date column
	// is text, so DESC sorts by string comparison, not by parsed time.
	QB.setTables(""+CHAT_TABLE+" as c " +
			"where c."+KEY_SENDERID+" = "+senderID+" Group by "+KEY_FRIENDID+" Order by "+KEY_DATE+" DESC");
	return QB.query(
	db,
	null,
	null,
	null,
	null,
	null,
	null);
	}
	
	public int removerChat(int senderID, int friendID)
    { 
	   // Deletes only the messages stored with this sender and friend in that direction; rows with
	   // the two ids swapped stay. Returns the number of rows removed, 0 when none matched.
	   int remover =  db.delete(CHAT_TABLE,
	   KEY_SENDERID+" = "+senderID+" and "+KEY_FRIENDID+" = "+friendID, null)   ;
	 return remover ;
    }
	
	/* carregar os convites aceitos de uma ride */
	public Cursor selectRide(int rideID) throws SQLException
	{
	SQLiteQueryBuilder QB = new SQLiteQueryBuilder();
	QB.setTables(""+INVITETABLE_TABLE+" as i " +
			"where i."+KEY_PASSENGERRIDEID+" = "+rideID+" and i."+KEY_INVITE+" = 1");
	return QB.query(
	db,
	null,
	null,
	null,
	null,
	null,
	null);
	}
	
	/* carregar os convites aceitos de um itinerary */	
	public Cursor selectItineraryWhithPassenger(int itineraryID) throws SQLException
	{
	SQLiteQueryBuilder QB = new SQLiteQueryBuilder();
	// Matches on the passenger itinerary id and invite = 1 only, with no ride filter.
	QB.setTables(""+INVITETABLE_TABLE+" as i " +
			"where i."+KEY_PASSENGERITINERARYID+" = "+itineraryID+" and i."+KEY_INVITE+" = 1");
	return QB.query(
	db,
	null,
	null,
	null,
	null,
	null,
	null);
	}
	
	
	
	
	public Cursor selectRideAll(int rideID) throws SQLException
	{
	SQLiteQueryBuilder QB = new SQLiteQueryBuilder();
	// Same query as selectRide without the invite = 1 filter, so every invite of the ride is
	// returned.
	QB.setTables(""+INVITETABLE_TABLE+" as i " +
			"where i."+KEY_PASSENGERRIDEID+" = "+rideID);
	return QB.query(
	db,
	null,
	null,
	null,
	null,
	null,
	null);
	}
	
	/* carregar todos os convites de um itinerary */	
	public Cursor selectItineraryWhithPassengerAll(int itineraryID) throws SQLException
	{
	SQLiteQueryBuilder QB = new SQLiteQueryBuilder();
	QB.setTables(""+INVITETABLE_TABLE+" as i " +
			"where i."+KEY_PASSENGERITINERARYID+" = "+itineraryID);
	return QB.query(
	db,
	null,
	null,
	null,
	null,
	null,
	null);
	}

	/* Nested Classes */

	/* Class to get information about the database structure */
	public static class DBUtils {

		/* Gets the column names of a given table in a database */
		public static List<String> GetColumns(SQLiteDatabase db, String tableName) {

			List<String> colList = null;
			Cursor c = null;

			try { // try everything for debugging
				// limit 1 is enough, because the column names come from the query even when the
				// table is empty.
				c = db.rawQuery("select * from " + tableName + " limit 1", null);

				if (c != null) {
					colList = new ArrayList<String>(Arrays.asList(c
							.getColumnNames()));
				}

				// colList is null when the query fails, since any exception is printed and
				// swallowed. The cursor is closed in every case.
				return colList;
			} catch (Exception e) {
				e.printStackTrace();
				return colList;
			} finally {
				if (c != null) {
					c.close();
				}
			}
		}

	} // end class DBUtils

	/* Implement SQLiteOpenHelper */
	private static class DBOpenHelper extends SQLiteOpenHelper {
		private Context context;
		/**
		 * Kept so onCreate can decide whether to seed, since SQLiteOpenHelper does not pass the
		 * version to onCreate.
		 */
		private int version;

		public DBOpenHelper(Context ctx, String name,
				SQLiteDatabase.CursorFactory factory, int dbVersion) {
			super(ctx, name, factory, dbVersion);
			this.context = ctx;
			this.version = dbVersion;
		}
		@Override
		public void onCreate(SQLiteDatabase db) {
			Log.d(TAG, "In DBOpenHelper - oncreate ");
			// onUpgrade drops the tables and then calls this method, so a new table must be
			// created here and dropped there.
			db.execSQL(ITINERARY_TABLE_CREATE);
			db.execSQL(INVITETABLE_TABLE_CREATE);
			db.execSQL(CHAT_TABLE_CREATE);

			/* seed data from the resources only for database version 1 */
			if (this.version == 1)
				initdb(db);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// This message uses its own tag, not TAG.
			Log.w("TaskDBAdapter", "Upgrading from version " + oldVersion
					+ " to " + newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS " + ITINERARY_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + INVITETABLE_TABLE);
			db.execSQL("DROP TABLE IF EXISTS " + CHAT_TABLE);
			onCreate(db);
		}

		

		private void initdb(SQLiteDatabase db) {

			Log.d(TAG, "Initialising Database");
			/* read the specified resource */
			/* values can contain colseparators or lineseparators */
			/* colseparators are rows of values which are separated by something we
			 * don't have inside our values, I used ##COL## for this
			 * similar for lineseparators. we don't use linesperators here */

			String COLSEPARATOR = "##COL##"; // like this: value1##COL##value2##COL##value3
			/* let's create an arraylist from the ids of columns which contain numbers
			which should be put/insert into the database. the other columns are inserted
			as strings*/
			List<Integer> longsAsList = Arrays.asList(
					new Integer[] { 1, 2}

			);

			/*begin itinerary*/
			/* add our initialisation values from our resource R.array.inititinerary 
			 * this represents an array of strings, this means an array of rows */
			String[] initValues = context.getResources().getStringArray(
					R.array.inititinerary);

			/* We now create the seperate lines for insertion */
			ContentValues initCV = new ContentValues();
			/* separate the entries of each row for insert into the itinerary table */
			for (final String iv : initValues) {

				// The ##COL## separator has no regex metacharacters, so split treats it literally.
				// String.split drops trailing empty strings, so a row ending in an empty value
				// gives fewer fields.
				String[] splitValues = iv.split(COLSEPARATOR);
				/* loop through resulting values, ordered like the projection
	             * without the _id column */
				for (int j = 0; j < splitValues.length; j++) {

					// j + 1 skips _id, so a resource row may hold at most projection length minus
					// one fields (5 for itinerary). One more field throws
					// ArrayIndexOutOfBoundsException.
					Log.d(TAG, "ITINERARY_TABLE: Now inserting key/value "
							+ itineraryProj[j + 1] + " : " + splitValues[j]);
					/* numeric values are inserted as numbers */
					if (longsAsList.contains(j + 1)) {
						initCV.put(itineraryProj[j + 1], Double
								.valueOf(splitValues[j]));
					} else {
						/* other values are inserted as strings */
						initCV.put(itineraryProj[j + 1], splitValues[j]);
					}
				}
				/*end itinerary*/

				/*
				 * Now insert the row For each table
				 */
				db.insert(ITINERARY_TABLE, null, initCV);
			} /* end loop line of initValues */

			/*begin invitetable*/
			longsAsList = Arrays.asList(
					new Integer[] { 1, 2, 3, 5}

			);

			/* add our initialisation values from our resource R.array.initinvitetable 
			 * this represents an array of strings, this means an array of rows */
			initValues = context.getResources().getStringArray(
					R.array.initinvitetable);

			/* We now create the seperate lines for insertion */
			ContentValues initInviteCV = new ContentValues();
			/* separate the entries of each row for insert into the invite table */
			for (final String iv : initValues) {

				String[] splitValues = iv.split(COLSEPARATOR);
				/* loop through resulting values, ordered like the projection
	             * without the _id column */
				for (int j = 0; j < splitValues.length; j++) {

					Log.d(TAG, "INVITETABLE_TABLE: Now inserting key/value "
							+ invitetableProj[j + 1] + " : " + splitValues[j]);
					/* numeric values are inserted as numbers */
					if (longsAsList.contains(j + 1)) {
						initInviteCV.put(invitetableProj[j + 1], Double
								.valueOf(splitValues[j]));
					} else {
						/* other values are inserted as strings */
						initInviteCV.put(invitetableProj[j + 1], splitValues[j]);
					}
				}
				/*end invitetable*/

				/*
				 * Now insert the row For each table
				 */
				db.insert(INVITETABLE_TABLE, null, initInviteCV);
			} /* end loop line of initValues */
			
			/*begin chat*/
			longsAsList = Arrays.asList(
					new Integer[] { 2, 3, 8 }

			);

			/* add our initialisation values from our resource R.array.initchat 
			 * this represents an array of strings, this means an array of rows */
			initValues = context.getResources().getStringArray(
					R.array.initchat);

			/* We now create the seperate lines for insertion */
			ContentValues initChatCV = new ContentValues();
			/* separate the entries of each row for insert into the chat table */
			for (final String iv : initValues) {

				String[] splitValues = iv.split(COLSEPARATOR);
				/* loop through resulting values, ordered like the projection
	             * without the _id column */
				for (int j = 0; j < splitValues.length; j++) {

					Log.d(TAG, "CHAT_TABLE: Now inserting key/value "
							+ chatProj[j + 1] + " : " + splitValues[j]);
					/* numeric values are inserted as numbers */
					if (longsAsList.contains(j + 1)) {
						initChatCV.put(chatProj[j + 1], Double
								.valueOf(splitValues[j]));
					} else {
						/* other values are inserted as strings */
						initChatCV.put(chatProj[j + 1], splitValues[j]);
					}
				}
				/*end chat*/

				/*
				 * Now insert the row For each table
				 */
				db.insert(CHAT_TABLE, null, initChatCV);
			} /* end loop line of initValues */
		} /* end initdb method */

	} /* end DBOpenHelper */

	/* END Nested Classes */

} /* end DbAdapter */
