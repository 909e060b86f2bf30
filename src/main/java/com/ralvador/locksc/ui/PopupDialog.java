/*
 * A title-less dialog near the top of the screen that lists four menu actions: rate, share,
 * uninstall notice and notification settings. The inner list view and adapter use the outer
 * dialog's activity and adapter field. The adapter's item order fixes the positions the click
 * handler tests, and any tap on a row dismisses the dialog.
 */
package com.ralvador.locksc.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvador.locksc.R;
import com.ralvador.locksc.tracker.AnalyticsTracker;
import com.ralvador.locksc.utils.UiUtils;

import java.util.ArrayList;

public class PopupDialog extends Dialog{

	private Activity context;
	/**
	 * Assigned while DialogActionsView is being built, inside the constructor's setContentView
	 * call.
	 */
	private ItemsAdapter itemsAdapter;
	
	public PopupDialog(Activity context) {
		super(context);
		// This must come before setContentView below, because Android rejects window features
		// requested after content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Sets the window's gravity to the top, with a vertical offset from UiUtils.popupDialogY.
		lp.gravity = Gravity.TOP;
		lp.y = UiUtils.popupDialogY(context);
		this.context = context;
		setCancelable(true);
		setContentView(new DialogActionsView(context));
	}

	private class DialogActionsView extends ListView{
		public DialogActionsView(final Activity context) {
			super(context);

			// Rows are separated by a 1 px divider drawable.
			Drawable lineDrawable = getResources().getDrawable(R.drawable.divider);
			setDivider(lineDrawable);
			setDividerHeight(1);

			this.setDrawingCacheEnabled(true);
			this.setDrawingCacheQuality(ListView.DRAWING_CACHE_QUALITY_HIGH);

			itemsAdapter = new ItemsAdapter(context);
			setAdapter(itemsAdapter);
			itemsAdapter.notifyDataSetChanged();


			setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// Positions follow ItemsAdapter's order: 0 rate, 1 share, 2 uninstall notice,
					// 3 notification settings.
					if(position == 0){
						AnalyticsTracker.trackMenuRate(context);
						// Unlike the rate dialog, this path does not set the rated flag.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+context.getPackageName()));
						try {
							context.startActivity(intent);
						} catch (ActivityNotFoundException e) {
							// No app handles the store link
						}
					}

					else if(position == 1){
						AnalyticsTracker.trackMenuShare(context);
						String chooserTitle = context.getResources().getString(R.string.menu_item_share);
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("text/plain");
						// The shared text is the web store link for this app's package.
						intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id="+context.getPackageName());
						context.startActivity(Intent.createChooser(intent, chooserTitle));
					}
					
					else if(position == 2){
						AnalyticsTracker.trackMenuUninstall(context);
						// The follow-up dialog opens before this popup is dismissed below.
						DialogsBuilder.showUninstallDialog(context);
					}
					else if(position == 3){
						DialogsBuilder.notificationDialog(context);
					}
					// Every tap closes the popup, including one that opened another dialog.
					dismiss();
				}
			});     
		}
	}
	
	private class ItemsAdapter extends BaseAdapter{

		/**
		 * Parallel lists: index i of actions and of imageIds describe the same row, so both must
		 * be filled in the same order.
		 */
		private ArrayList<Integer> imageIds = new ArrayList<Integer>();
		private ArrayList<String> actions = new ArrayList<String>();

		public ItemsAdapter(Context ctx) 
		{
			imageIds.clear();
			actions.clear();

			actions.add(ctx.getResources().getString(R.string.menu_item_rate));
			actions.add(ctx.getResources().getString(R.string.menu_item_share));
			actions.add(ctx.getResources().getString(R.string.menu_uninstall));
			actions.add(ctx.getResources().getString(R.string.menu_item_notification));

			imageIds.add(R.drawable.menu_rate);
			imageIds.add(R.drawable.menu_share);
			imageIds.add(R.drawable.menu_uninstall);
			imageIds.add(R.drawable.menu_notification);


		}

		@Override
		public int getCount() 
		{
			return actions.size();
		}
		@Override
		public Object getItem(int position) 
		{
			return actions.get(position);
		}
		@Override
		public long getItemId(int position) 
		{
			// A row's id is just its position.
			return position;  
		}

		@SuppressLint("InflateParams") @Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View row = convertView;
			// A recycled row is reused; a new one is inflated only when none is offered.
			if(row == null)
			{
				LayoutInflater inflater = LayoutInflater.from(context);
				// With a null root, the layout params of the row's XML root are not applied, and
				// the ListView supplies its own.
				row = inflater.inflate(R.layout.popup_list_row, null);				
			}
			// The background, text and icon are set on every call, so a recycled row shows the
			// current position's data.
			row.setBackgroundColor(Color.WHITE);
			ImageView actionImage = (ImageView) row.findViewById(R.id.imgLeft);
			TextView actionText = (TextView) row.findViewById(R.id.txtLabel);
			actionText.setText(actions.get(position));
			actionImage.setBackgroundResource(imageIds.get(position));
			return row;
		}
	}
}
