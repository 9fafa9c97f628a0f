package unnamed;

public final class DitherGrid {
    public final int height;
    public final int width;
    public final boolean[] dots;

    /**
     * Takes width before height. dots is stored as given, row by row, with no length check.
     */
    public DitherGrid(int width, int height, boolean[] dots) {
        this.width = width;
        this.height = height;
        this.dots = dots;
    }
}
