/*
 * Stand-in for the aboomy banner library's HolderCreator (com.to.aboomy.banner): makes the view of one
 * banner page from its item.
 */
package com.to.aboomy.banner;

import android.content.Context;
import android.view.View;

public interface HolderCreator {

    View createView(Context context, int position, Object item);
}
