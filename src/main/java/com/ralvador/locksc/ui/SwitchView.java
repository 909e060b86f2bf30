/*
 * Builds a white settings row of fixed height with a square icon on the left, an upper-cased
 * single-line label, and a square on/off switch image on the right. Subclasses supply the icon,
 * label text and starting state by overriding the getters. The constructor calls those getters, so
 * they run before the subclass's own fields are initialized. Touching the switch flips its state
 * and image, then passes the new state to onSwitched. The label's pixel size is computed once by
 * measureTextSize so the text fits between the icon and the switch.
 */
package com.ralvador.locksc.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvador.locksc.R;
import com.ralvador.locksc.utils.UiUtils;

public class SwitchView extends RelativeLayout {

	protected Activity context;

	@SuppressLint("InflateParams")
	public SwitchView(Activity context) {
		super(context);
		this.context = context;
		
		setBackgroundColor(Color.WHITE);

		// Row height is a fifth of the screen height left after the menu bar and the service view;
		// the icon and switch are squares of this size.
		int rowHeight = UiUtils.actionsListViewHeight(context);

		boolean isEnabled = isSwitchEnabled();
		
		// Switch button
		AbstractSwitchButton switchButton = new AbstractSwitchButton(context,isEnabled) {

			@Override
			public void doAction() {
				onSwitched(this.isPressed);

			}
		};
		// The ids let the label's RIGHT_OF and LEFT_OF rules refer to the icon and the switch.
		switchButton.setId(26);
		switchButton.setMaxHeight(rowHeight);
		switchButton.setMaxWidth(rowHeight);
		switchButton.setMinimumHeight(rowHeight);
		switchButton.setMinimumWidth(rowHeight);
		RelativeLayout.LayoutParams switchLp = new RelativeLayout.LayoutParams(
		        rowHeight,
		        rowHeight);
		switchLp.setMargins(0, 0, 0, 0);
		switchLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		addView(switchButton, switchLp);
		
		// Icon
		ImageView leftIcon = new ImageView(context);
		leftIcon.setId(36);
		leftIcon.setBackgroundResource(getLeftIconId());
		leftIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		leftIcon.setMaxHeight(rowHeight);
		leftIcon.setMaxWidth(rowHeight);
		leftIcon.setMinimumHeight(rowHeight);
		leftIcon.setMinimumWidth(rowHeight);
		RelativeLayout.LayoutParams imageLp = new RelativeLayout.LayoutParams(
		        rowHeight,
		        rowHeight);
		imageLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		addView(leftIcon, imageLp);
		
		// Label
		int maxTextWidth = (int) (UiUtils.screenWidth(context) - rowHeight*2.2);
		float textSize = measureTextSize(context,rowHeight,maxTextWidth);
		
		TextView label = new TextView(context);
		label.setId(22);
		
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		label.setTextColor(UiUtils.LABEL_TEXT_COLOR);
		label.setText(context.getResources().getString(getTextId()).toUpperCase());
		label.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		label.setSingleLine(true);
		RelativeLayout.LayoutParams labelLp = new RelativeLayout.LayoutParams(
				maxTextWidth,
		        rowHeight);
		labelLp.setMargins(0, 0, 0, 0);
		labelLp.addRule(RelativeLayout.RIGHT_OF, leftIcon.getId());
		labelLp.addRule(RelativeLayout.LEFT_OF,switchButton.getId());
		addView(label, labelLp);
	}

	/**
	 * Starts at 1 px and grows the size in 0.1 steps while the longer of the two option strings
	 * (text2 on a tie) stays under 80% of maxWidth and its line height stays under half of
	 * maxHeight. With maxWidth 640 and maxHeight 200, it stops once the text reaches 512 px wide
	 * or 100 px tall. The returned size is one step above the last size actually measured.
	 */
	private float measureTextSize(Context context, int maxHeight, int maxWidth) {
		
		String text = context.getResources().getString(R.string.home_only);
		String text2 = context.getResources().getString(R.string.center_only);
		if (text.length()<=text2.length()) text = text2;

		Paint textPaint = new Paint();
		float textSize = 1;
		textPaint.setTypeface(Typeface.DEFAULT);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);

		while (textPaint.measureText(text) < maxWidth * 0.8 &&
				 (textPaint.descent() - textPaint.ascent()) < maxHeight*0.5)
		{
			textPaint.setTextSize(textSize);
			textSize += 0.1;
		}
		
		return textSize;
	}

	/**
	 * Implement this method to do your action when switch is switched on or off
	 * @param switchedOn
	 */
	protected void onSwitched(boolean switchedOn)
	{
		
	}
	
	/**
	 * Must implement and return drawable resource for the left icon
	 * of the view
	 * @return
	 */
	protected int getLeftIconId()
	{
		return -1;
	}
	
	/**
	 * Must implement and return the label text resource
	 * 
	 * @return
	 */
	protected int getTextId()
	{
		return -1;

	}
	
	protected boolean isSwitchEnabled()
	{
		return false;

	}
	
	/**
	 * On-Off Switch button
	 * 
	 * 
	 *
	 */
	private abstract class AbstractSwitchButton extends ImageView implements OnTouchListener {

		/**
		 * Current switch state, seeded from the constructor argument and flipped on each touch
		 * down.
		 */
		protected boolean isPressed = false;

		public AbstractSwitchButton(Context context, boolean enabled) {
			super(context);
			this.setOnTouchListener(this);
			this.setScaleType(ScaleType.CENTER_INSIDE);
			isPressed = enabled;
			setBackgroundResource(isPressed ? R.drawable.switch_on : R.drawable.switch_off);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_DOWN)
			{
				isPressed = !isPressed;
				setBackgroundResource(isPressed ? R.drawable.switch_on : R.drawable.switch_off);
				doAction();	
			}		
			return true;
		}
		
		public abstract void doAction();

	}

}
