package com.evvenix.sweatwithkayla.ui.widget;

import android.graphics.Typeface;

/**
 * Rows of a TableView. getType picks how a row is drawn (see the TableView.TYPE_ constants), and
 * the other methods give the row what that type shows; a row only asks for what its type needs.
 */
public abstract class TableViewAdapter {

    /**
     * A piece of text with its own look. Unset fields keep the table's look: a null typeface,
     * a size of 0 and a colour of 0 mean "as the table draws it".
     */
    public static class Content {
        public String dim;
        public Typeface typeface;
        public int size;
        public int color;
    }

    public abstract int getCount();

    public int getType(int position) {
        return TableView.TYPE_DIM;
    }

    public String getTitle(int position) {
        return "";
    }

    /**
     * The value of a TYPE_CONTENT row, shown before its dim text.
     */
    public String getContent(int position) {
        return "";
    }

    /**
     * The right-hand text of TYPE_DIM and TYPE_CONTENT rows, and the starting text of a
     * TYPE_EDIT row.
     */
    public Content getDimContent(int position) {
        return new Content();
    }

    /**
     * The only text of a TYPE_NORMAL row.
     */
    public Content getNormalContent(int position) {
        return new Content();
    }

    public String getImageUrl(int position) {
        return null;
    }

    /**
     * A TYPE_IMAGE row shows a spinner in place of its image while this is true.
     */
    public boolean isLoading(int position) {
        return false;
    }

    /**
     * Whether the switch of a TYPE_SWITCH row is on.
     */
    public boolean getStatus(int position) {
        return false;
    }

    public boolean isClickable(int position) {
        return true;
    }

    public CarouselAdapter getCarouselAdapter(int position) {
        return null;
    }
}
