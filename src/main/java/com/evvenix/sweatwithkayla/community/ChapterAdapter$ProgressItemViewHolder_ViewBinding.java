/*
 * Wires the progress header holder's circle, two text views and dismiss icon to views looked up by
 * id, failing if any is absent or of another type. unbind releases those references and clears
 * target, so a second call throws IllegalStateException.
 */
package com.evvenix.sweatwithkayla.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.evvenix.sweatwithkayla.R;

public class ChapterAdapter$ProgressItemViewHolder_ViewBinding
    implements Unbinder
{
    private ChapterAdapter.ProgressItemViewHolder target;

    public ChapterAdapter$ProgressItemViewHolder_ViewBinding( ChapterAdapter.ProgressItemViewHolder target, View source )
    {
        this.target = target;

        // The quoted field names only appear in the exception message when a lookup fails.
        target.progressCircle = Utils.findRequiredViewAsType( source, R.id.progress_circle, "field 'progressCircle'", CircularProgressBar.class );
        target.progress = Utils.findRequiredViewAsType( source, R.id.progress, "field 'progress'", TextView.class );
        target.progressDetail = Utils.findRequiredViewAsType( source, R.id.progress_detail, "field 'progressDetail'", TextView.class );
        target.dismissIcon = Utils.findRequiredViewAsType( source, R.id.progress_dismiss_icon, "field 'dismissIcon'", ImageView.class );
    }

    @Override
    public void unbind()
    {
        ChapterAdapter.ProgressItemViewHolder target = this.target;
        if ( target == null )
        {
            throw new IllegalStateException( "Bindings already cleared." );
        }
        this.target = null;

        target.progressCircle = null;
        target.progress = null;
        target.progressDetail = null;
        target.dismissIcon = null;
    }
}
