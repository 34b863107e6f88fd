/*
 * Stand-in for LocalLinkMovementMethod of html-textview (org.sufficientlysecure:html-textview), which
 * no registry here serves. A tap that ends on a link span runs that span's onClick; any other touch
 * is left to the text view, so a text view with links still scrolls and passes plain taps to its
 * parent.
 */
package org.sufficientlysecure.htmltextview;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LocalLinkMovementMethod extends LinkMovementMethod {

    private static LocalLinkMovementMethod instance;

    public static LocalLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new LocalLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();

            Layout layout = widget.getLayout();
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
                if (links.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget);
                    }
                    return true;
                }
            }
        }
        return Touch.onTouchEvent(widget, buffer, event);
    }
}
