package unnamed;

/**
 * Told by the keypad editor (Messages) when a candidate is tapped.
 */
interface Callback {
    /**
     * Called on each tap of a candidate; it carries no data about the candidate.
     */
    void onSelected();
}
