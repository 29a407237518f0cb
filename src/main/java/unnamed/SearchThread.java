package unnamed;

/**
 * Runs the transfer query on its own thread so the command callback returns at once and the busy
 * page can be shown.
 */
final class SearchThread extends Thread {

    private final PromptListener args;

    SearchThread(PromptListener promptlistener) {
        args = promptlistener;
    }

    public final void run() {
        TrainQueryForm.runTransferQuery(PromptListener.getForm(args), PromptListener.getFirstParam(args), PromptListener.getSecondParam(args));
    }
}
