/*
 * Feeds a ViewPager with onboarding pages built from parallel arrays handed to the constructor.
 * getItem packs every array plus the page position into a Bundle and chooses the fragment type.
 * instantiateItem and destroyItem keep a position-keyed map of the fragments currently attached,
 * which getRegisteredFragment reads. Returning POSITION_NONE makes each data-set change rebuild
 * all pages through getItem.
 */
package com.bradenor.apertain.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.HashMap;

public class NewCardUIPagerAdapter extends FragmentStatePagerAdapter {
	/**
	 * Holds only attached pages, so getRegisteredFragment returns null for positions the pager has
	 * destroyed or not yet built.
	 */
	private SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
	private HashMap<Integer, String> mFragmentTags = null;
	private int noOfCards = 0;
	private String TAG = "NewCardUIPagerAdapter";
	private Activity activity = null;
	private FragmentActivity fragmentActivity = null;
	private int[] bgImagesLandscapeArray = null;
	private int[] bgImagesPortraitArray = null;
	private String[] bgColors = null;
	private String[] titleText = null;
	private String[] descText = null;
	private int[] bgColorsRes = null;
	private int[] titleTextRes = null;
	private int[] descTextRes = null;
	private int[] modeArr = null;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

   	@Override
	public int getCount() {
		// Set only by the full constructor; the one-argument constructor leaves it 0, which means
		// no pages.
		return noOfCards;
	}

	@Override
	public int getItemPosition(Object object) {
		// The pager treats every existing page as gone on notifyDataSetChanged, so all pages are
		// recreated rather than reused.
		return POSITION_NONE;
	}

   	@Override
	public android.support.v4.app.Fragment getItem(int position) {

       	Bundle bundle = new Bundle();
       	// Each page gets the whole arrays and picks its own entry by this position.
       	bundle.putInt("position", position);
       	
       	bundle.putIntArray("bgImagesLandscape", bgImagesLandscapeArray);
       	bundle.putIntArray("bgImagesPortrait", bgImagesPortraitArray);
       	// The resource-id colour array goes under the "bgColors" key; the String colour array is
       	// never sent.
       	bundle.putIntArray("bgColors", bgColorsRes);
       	
       	bundle.putStringArray("titleText", titleText);
       	bundle.putStringArray("descriptionText", descText);
       	bundle.putIntArray("imageMode", modeArr);
       	int tempMode = 0;
       	// When modeArr is non-empty it needs at least getCount() entries or this lookup throws;
       	// mode 1 only changes the log line.
       	if(modeArr != null && modeArr.length>0) tempMode = modeArr[position];
       	if(tempMode == 1) Log.d(TAG,"Mode is Bottom");
       	else Log.d(TAG,"Mode is Top");
		
		Fragment f;
		// Chosen for the whole pager, not per page: any non-empty description array makes every
		// page a CardUIFragment.
		if(descText != null && descText.length > 0) {
			f = new CardUIFragment();
		} else {
			f = new UserOnBoardingUI();
		}
		f.setArguments(bundle);
		return f;
	}

	public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }

	@Override
    public Object instantiateItem(ViewGroup container, int position) {
		// The base class either reuses a restored fragment or calls getItem; either way the result
		// is recorded here.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

	public NewCardUIPagerAdapter(FragmentManager fm) {
		super(fm);
	}

   	public NewCardUIPagerAdapter(final FragmentManager fm, Activity act, int tmpCount, 
		int[] imagesLandscapeResArr, int[] imagesPortraitResArr, int[] colorsArr,
		String[] titles, String[] descriptions, int[] mode) {
		super(fm);
		this.noOfCards = tmpCount;
		mFragmentTags = new HashMap<Integer, String>();
		this.activity = act;
		bgImagesLandscapeArray = imagesLandscapeResArr;
		bgImagesPortraitArray = imagesPortraitResArr;
		bgColorsRes = colorsArr;
		titleText = titles;
		descText = descriptions;
		modeArr = mode;
	}
}
