// Stand-in for the support library's SwipeRefreshLayout: a container; nothing here starts a refresh.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SwipeRefreshLayout extends LinearLayout {

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the library calls it on a swipe.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
