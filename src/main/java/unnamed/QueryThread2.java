package unnamed;

final class QueryThread2 extends Thread {
	private final String stationName;
	private final ResultCommandListener owner;
	
	QueryThread2(ResultCommandListener owner, String stationName) {
		this.owner = owner;
		this.stationName = stationName;
	}
	
	/**
	 * Runs the owner's station query off the UI thread.
	 */
	public final void run() {
		((QueryForm)ResultCommandListener.getOwner(owner)).showResults( stationName );
	}
	
}
