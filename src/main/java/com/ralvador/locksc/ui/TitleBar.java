/*
 * Builds the top bar: a colored strip as wide as the screen and as tall as UiUtils.menuBarHeight,
 * with the launcher icon in a square on the left and a square menu button on the right that opens
 * a PopupDialog. The app name is not a child view; onDraw paints it centered, using the Paint that
 * measureText sizes once. The constructor must set titleText, bar_width and bar_height before
 * calling measureText, because the sizing reads all three.
 */
package com.ralvador.locksc.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvador.locksc.R;
import com.ralvador.locksc.utils.UiUtils;

public class TitleBar extends RelativeLayout {
	protected int bar_width;
	protected int bar_height;
	protected String titleText;
	protected Activity context;

	protected ImageView imgLogo;

	// Title text
	protected Paint textPaint;
	protected float textSize;

	public int getPreferedHeight() {
		return bar_height;
	}

	/**
	 * Returns the MATCH_PARENT flag rather than a pixel count, for use directly as a layout width.
	 */
	public int getPreferedWidth() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public TitleBar(Activity context) {
		super(context);
		titleText = context.getResources().getString(R.string.app_name);
		this.setPadding(0, 0, 0, 0);
		bar_width = UiUtils.screenWidth(context);
		bar_height = UiUtils.menuBarHeight(context);
		this.context = context;
		
		this.setBackgroundColor(UiUtils.TITLE_BAR_COLOR);

		// Measure optimum title font
		measureText();

		// Logo image
		imgLogo = new ImageView(context);
		imgLogo.setImageResource(R.mipmap.ic_launcher);
		imgLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imgLogo.setMinimumHeight(bar_height);
		imgLogo.setMaxHeight(bar_height);
		imgLogo.setMinimumWidth(bar_height);
		imgLogo.setMaxWidth(bar_height);
		imgLogo.setFocusable(false);
		imgLogo.setFocusableInTouchMode(false);
		RelativeLayout.LayoutParams imgLp = new RelativeLayout.LayoutParams(
		        bar_height,
		        bar_height);
		imgLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		addView(imgLogo,imgLp);

		// Menu button
		MenuButton btnMenu = new MenuButton(context);
		btnMenu.setMinimumWidth(bar_height);
		btnMenu.setMaxWidth(bar_height);
		btnMenu.setMinimumHeight(bar_height);
		btnMenu.setMaxHeight(bar_height);
		RelativeLayout.LayoutParams menuLp = new RelativeLayout.LayoutParams(
				bar_height,
				bar_height);
		menuLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		addView(btnMenu,menuLp);

	}

	/**
	 * Steps the title size up from 1 in 0.1 increments while the title stays under 80% of the bar
	 * width and its line height under half the bar height. textSize ends one step above the last
	 * size applied to textPaint.
	 */
	private void measureText() {

		textPaint = new Paint();
		textPaint.setColor(Color.WHITE);
		textSize = 1;
		textPaint.setTypeface(Typeface.DEFAULT);
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);
		final float title_width = bar_width * 0.8f;
		final float title_height = bar_height * 0.5f;

		while (textPaint.measureText(titleText) < title_width && (textPaint.descent() - textPaint.ascent()) < title_height)
		{
			textPaint.setTextSize(textSize);
			textSize += 0.1;
		}

	}

	/**
	 * Draw the title bar
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		
		// Draw text
		int xPos = (int) ((bar_width - textPaint.measureText(titleText)) / 2);
		// Puts the baseline so the text is centered on the bar's midline (ascent is negative),
		// then nudges it down by 2% of the height. With bar_height 100, ascent -40 and descent 10,
		// this gives 50 + 15 + 2 = 67.
		int yPos = (int) ((bar_height*0.5) - ((textPaint.ascent() + textPaint.descent()) / 2) + (bar_height*0.02));
		// xPos centers the title across the full bar width, without regard to the logo or the menu
		// button.
		canvas.drawText(titleText, xPos, yPos, textPaint);

	}

	/**
	 * Menu button
	 */
	private class MenuButton extends ImageView implements OnTouchListener {
		
		public MenuButton(Context context) {
			super(context);
			this.setOnTouchListener(this);
			this.setScaleType(ScaleType.CENTER_INSIDE);
			this.setBackgroundResource(R.drawable.menu_dots);
		}

		@Override
		public boolean onTouch(View view, MotionEvent event) {

			// Each touch down creates and shows a new PopupDialog, and every event is consumed.
			if (event.getAction() == MotionEvent.ACTION_DOWN ) {
				doAction();
			}

			return true;

		}
		
		protected void doAction() {
			
			PopupDialog dialog = new PopupDialog(TitleBar.this.context);
			dialog.show();

		}
	}

}
