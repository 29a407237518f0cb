/*
 * Lazily opens the station index resource and answers lookups from name to index and from index to
 * name.
 */
package unnamed;

public final class StationDatabase {
	private static ResourceIndex database = null;
	
	public static void ensureLoaded() {
		if ( database == null ) {
			database = new ResourceIndex( "s.i" );
		}
	}
	
	public static String getStationName( final int index ) {
		if (database == null) {
			ensureLoaded();
		}
		
		if (database == null) {
			return "";
		}
		
		return database.getEntry(index);
	}
	
	/**
	 * Tries the exact name, then the name with 东, 西, 南 and 北 appended in that order, and returns
	 * the first match. If 徐州 is absent but 徐州东 exists, its index is returned; -1 means none
	 * matched.
	 */
	public static int findStationIndex(final String name) {
		if (database == null) {
			ensureLoaded();
		}
		
		if (database == null) {
			return -1;
		}
		
		int ret = -1;
		ret = database.find(name);
		if ( ret >= 0 ) {
			return ret;
		}
		
		ret = database.find(name + "东");
		if ( ret >= 0 ) {
			return ret;
		}
		ret = database.find(name + "西");
		if ( ret >= 0 ) {
			return ret;
		}
		ret = database.find(name + "南");
		if ( ret >= 0 ) {
			return ret;
		}
		ret = database.find(name + "北");
		return ret;
	}
	
	public static int getStationCount() {
		if (database == null) {
			ensureLoaded();
		}
		
		if (database == null) {
			return 0;
		}
		
		return database.size();
	}
	
	/**
	 * Does not load the index itself, so ensureLoaded or another lookup must have run first.
	 */
	public static byte[] getStationData(int index) {
		 return database.readRecord(index, false);
	}
}
