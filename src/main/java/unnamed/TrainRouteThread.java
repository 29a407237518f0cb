package unnamed;

final class TrainRouteThread extends Thread {
	private final String trainName;
	private final ResultCommandListener owner;
	
	TrainRouteThread(ResultCommandListener owner, String trainName) {
		this.owner = owner;
		this.trainName = trainName;
	}
	
	/**
	 * Shows the route of the chosen train off the UI thread.
	 */
	public final void run() {
		// The listener's form shows the route list, or an alert when no train is found.
		ResultCommandListener.getOwner(owner).showResults( trainName );
	}
	
}
