/*
 * Runs TrainQueryForm.runTransferQuery on its own thread, using the form and both station strings
 * held by the PromptListener.
 */
package unnamed;

final class SearchThread extends Thread {

    private final PromptListener owner;

    SearchThread(PromptListener listener) {
        owner = listener;
    }

    public final void run() {
        TrainQueryForm.runTransferQuery(PromptListener.getForm(owner), PromptListener.getFirstParam(owner), PromptListener.getSecondParam(owner));
    }
}
