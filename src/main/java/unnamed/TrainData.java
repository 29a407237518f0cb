package unnamed;

import java.util.Vector;

/**
 * The train index "t.i" and the train records, loaded once like StationDatabase.
 */
public final class TrainData {
	/**
	 * Null until the first call; every accessor calls initDatabase first, so the index is opened
	 * on first use.
	 */
	private static ResourceIndex database = null;
	// Train type codes 0-4, as byte 0 of a train record holds them.
	private static final String[] TYPES = {"普快", "快速", "特快", "直达特快", "动车组"};

	public static void initDatabase() {
		if ( database == null ) {
			database = new ResourceIndex( "t.i" );
		}
	}

	public static byte[] loadBytes( final int index ) {
		initDatabase();
		return database.readRecord( index, true );
	}

	public static Vector findTrains( final String key ) {
		initDatabase();
		return database.search( key );
	}

	public static String getTrainName( final int index ) {
		initDatabase();
		return database.getEntry( index );
	}

	/**
	 * @return the train's number in the index, or a negative value when there is none.
	 */
	public static int findTrain( final String name ) {
		initDatabase();
		return database.find( name );
	}

	/**
	 * "" for a code outside the list.
	 */
	public static String describeTrain( final String name, final int type ) {
		// Code 4 gives "动车组", and code 5 gives "".
		if ( type < 0 || type >= TYPES.length ) {
			return "";
		}
		return TYPES[type];
	}
}
