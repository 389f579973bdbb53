/*
 * Single-method test of whether an adapter position is a header.
 */
package app.stickyheader;

public interface HeaderPredicate {
    public boolean isHeaderPosition(int position);
}
