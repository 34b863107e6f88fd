/*
 * Wires the four view fields of a ChapterAdapter chapter-row holder to views found by id in the
 * row layout, and nulls them again on unbind. Each lookup throws if the id is missing or the view
 * has a different type. unbind may run only once: the first call clears target, so a second call
 * throws.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvenix.sweatwithkayla.R;

public class ChapterAdapter$ChapterItemViewHolder_ViewBinding
    implements Unbinder
{
    private ChapterAdapter.ChapterItemViewHolder target;

    public ChapterAdapter$ChapterItemViewHolder_ViewBinding( ChapterAdapter.ChapterItemViewHolder target, View source )
    {
        this.target = target;

        target.image = Utils.findRequiredViewAsType( source, R.id.chapter_icon, "field 'image'", ImageView.class );
        target.title = Utils.findRequiredViewAsType( source, R.id.chapter_title, "field 'title'", TextView.class );
        target.completed = Utils.findRequiredViewAsType( source, R.id.chapter_completed, "field 'completed'", TextView.class );
        target.status = Utils.findRequiredViewAsType( source, R.id.chapter_status, "field 'status'", TextView.class );
    }

    @Override
    public void unbind()
    {
        ChapterAdapter.ChapterItemViewHolder target = this.target;
        if ( target == null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        // Clearing target first lets a repeated unbind reach the throw above instead of nulling
        // fields twice.
        this.target = null;

        target.image = null;
        target.title = null;
        target.completed = null;
        target.status = null;
    }
}
