/*
 * A ViewPager with only the constructor that layout inflation uses, so it can be inflated from
 * XML.
 */
package norlatro.my_first_flashcards;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the main layout, which MainActivity looks up by R.id.main_viewpager.
 */
public class SmoothViewPager extends ViewPager {
	
	public SmoothViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
