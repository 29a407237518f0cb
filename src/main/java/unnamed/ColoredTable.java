/*
 * Holds one table row as per-cell labels and int values, plus a background and a foreground
 * colour; callers fill cells by index after construction.
 */
package unnamed;

/**
 * One row or header of a ResultList: a label and an int value (a width) per cell, and the
 * row's colours.
 */
public final class ColoredTable {
    private final String[] labels;
    private int[] values;
    private int background;
    private int foreground;

    public ColoredTable(int size) {
        labels = new String[size];
        values = new int[size];
        // Labels start as empty strings, so getLabel returns "" rather than null before setLabel;
        // values start at zero.
        for (int i = 0; i < size; i++) {
            labels[i] = "";
        }
    }

    public final int size() {
        return labels.length;
    }

    public final void setLabel(int index, String label) {
        labels[index] = label;
    }

    public final String getLabel(int index) {
        return labels[index];
    }

    public final void setValues(int[] values) {
        // The array is stored as given, so its length may differ from size(); getValue and sum
        // then follow the new array.
        this.values = values;
    }

    public final int getValue(int index) {
        return values[index];
    }

    public final void setValue(int index, int value) {
        values[index] = value;
    }

    /**
     * Adds every value in the current array; widths 4, 6 and 5 give 15.
     */
    public final int sum() {
        int total = 0;
        for (int i = 0; i < values.length; i++) {
            total += values[i];
        }
        return total;
    }

    public final void setBackground(int color) {
        background = color;
    }

    public final int getBackground() {
        return background;
    }

    public final void setForeground(int color) {
        foreground = color;
    }

    public final int getForeground() {
        return foreground;
    }
}
