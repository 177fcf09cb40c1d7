/*
 * A TextView whose two-argument setTypeface ignores both the typeface and the style it is given
 * and sets a font read from the app's assets instead. Every other override here only passes the
 * call to TextView, so apart from the font it behaves like a plain TextView.
 */
package speedy.sounds;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class HaloweenCustomButtonWithTypeFace extends TextView {

	 
	@Override
	public boolean didTouchFocusSelect() {
	    return super.didTouchFocusSelect();
	}
	 
	@Override
	public void append(CharSequence text, int start, int end) {
	    super.append(text, start, end);
	}
	 
	@Override
	public void cancelLongPress() {
	    super.cancelLongPress();
	}
	 
	@Override
	public int getCompoundPaddingEnd() {
	    return super.getCompoundPaddingEnd();
	}
	 
	@Override
	public CharSequence getError() {
	    return super.getError();
	}
	 
	@Override
	public int getMaxWidth() {
	    return super.getMaxWidth();
	}
	 
	@Override
	public boolean getIncludeFontPadding() {
	    return super.getIncludeFontPadding();
	}

	@Override
	public void setTypeface(final Typeface typeface, final int style) {
		super.setTypeface(Typeface.createFromAsset(
				super.getContext().getAssets(), "ARCENA.ttf"));
	}

	/**
	 * The constructors pass straight to TextView, so the font changes only when the two-argument
	 * setTypeface is called.
	 */
	public HaloweenCustomButtonWithTypeFace(final Context context,
			final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	public HaloweenCustomButtonWithTypeFace(final Context context,
			final AttributeSet attrs) {
		super(context, attrs);
	}

	public HaloweenCustomButtonWithTypeFace(final Context context) {
		super(context);
	}
}
