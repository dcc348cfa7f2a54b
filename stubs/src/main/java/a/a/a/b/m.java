/*
 * Stand-in for the item animator of a recyclerview animation library that is not served for the
 * support library: recyclerview's own default animations.
 */
package a.a.a.b;

import android.support.v7.widget.DefaultItemAnimator;

public class m extends DefaultItemAnimator {
}
