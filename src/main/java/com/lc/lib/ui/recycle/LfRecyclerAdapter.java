/*
 * Extends the footer-aware base adapter and makes getItemCount final for its subclasses.
 */
package com.lc.lib.ui.recycle;

public abstract class LfRecyclerAdapter<M, VH extends LfRecyclerHolder>
        extends LfRecyclerBaseAdapter<M, VH> {

    @Override
    public final int getItemCount() {
        throw null;
    }
}
