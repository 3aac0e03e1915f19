/*
 * Feeds LeaderboardInfo rows to a ListView, drawing rank, user name, city and high score into a
 * reused or newly inflated row view. add puts each entry both into the ArrayAdapter and into a
 * private list. getCount reports the private list's size, while getView fetches its item from the
 * ArrayAdapter.
 */
package com.bradenor.apertain.leaderboard;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradenor.apertain.R;
import com.bradenor.apertain.util.ApertainUtil;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardListAdapter extends ArrayAdapter<LeaderboardInfo> {
	private Context context = null;
	private List<LeaderboardInfo> leaderboardList = new ArrayList<LeaderboardInfo>();

	public LeaderboardListAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		this.context = context;
		}

	public void destroy() {
		super.clear();
		}
	
	public int getCount() {
		return this.leaderboardList.size();
		}
	
	/**
	 * The rank column is 10% of 80% of the display width in integer pixels: a 1080-pixel display
	 * gives 864, then 86.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int dispWidth = ApertainUtil.GetDisplayWidth(display);
		int currentWidth = dispWidth * 80 / 100;
		
		LeaderboardInfo lbInfo = getItem(position);
		
		// A recycled row is reused as it is, so every field below is set again for each position.
		View row = convertView;
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.leaderboard_list_view_item, parent, false);
			}
		TextView rank = (TextView) row.findViewById(R.id.lb_rank);
		RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams) rank.getLayoutParams();
		pm.width = currentWidth * 10 / 100;
		TextView name = (TextView) row.findViewById(R.id.lb_name);
		TextView place = (TextView) row.findViewById(R.id.lb_area);
		TextView score = (TextView) row.findViewById(R.id.lb_score);
		
		rank.setText("" + lbInfo.getLeaderboardRank());
		name.setText(lbInfo.getUserName());
		place.setText(lbInfo.getLocationCity());
		String scoreStr = "" + lbInfo.getHighScore();
		score.setText(scoreStr);
		return row;
		}
	
	public void add(LeaderboardInfo object) {
		this.leaderboardList.add(object);
		super.add(object);
		}
		
}
