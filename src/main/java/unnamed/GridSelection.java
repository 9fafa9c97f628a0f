package unnamed;

public final class GridSelection {
    public final int columns;
    public final int rows;
    public final boolean[] selected;

    /**
     * Takes rows before columns. selected is stored as given, with no length check.
     */
    public GridSelection(int rows, int columns, boolean[] selected) {
        this.rows = rows;
        this.columns = columns;
        this.selected = selected;
    }
}
